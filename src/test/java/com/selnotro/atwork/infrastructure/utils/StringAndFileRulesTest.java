/*
 * Checks string and file helpers used on screens: a word count that weights Chinese characters as
 * two, middle ellipsis of long file names, random codes, size formatting, picking a free file
 * name, and adding query parameters to URLs.
 */
package com.selnotro.atwork.infrastructure.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/**
 * Text limits, file names and sizes that screens show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringAndFileRulesTest {

    @Test
    public void wordCountCountsChineseAsTwo() {
        // Three Latin letters count 3, three Chinese characters count 6, and null counts 0.
        assertEquals(3, StringUtils.getWordCount("abc"));
        assertEquals(6, StringUtils.getWordCount("群名称"));
        assertEquals(0, StringUtils.getWordCount(null));
    }

    @Test
    public void longFileNamesKeepHeadTailAndExtension() {
        assertEquals("short.txt", StringUtils.middleEllipse("short.txt", 26, 6, 4, 7));
        // Only long names are shortened: the 26-letter base keeps its first 6 letters, three dots
        // and its last 4, then the extension.
        assertEquals("abcdef...wxyz.docx", StringUtils.middleEllipse("abcdefghijklmnopqrstuvwxyz.docx", 26, 6, 4, 7));
    }

    @Test
    public void randomCodeUsesRequestedAlphabet() {
        // With these flags the code is exactly 32 characters, all digits.
        String code = StringUtils.random(32, false, true);
        assertEquals(32, code.length());
        assertTrue(code.matches("[0-9]+"));
    }

    @Test
    public void sizesAreShownInTheLargestFittingUnit() {
        // Sizes below 1024 stay in bytes, 1536 shows as 1.5KB, and exactly 1048576 shows as 1MB
        // with no decimal part.
        assertEquals("0B", FileUtil.formatFromSize(0));
        assertEquals("1023B", FileUtil.formatFromSize(1023));
        assertEquals("1.5KB", FileUtil.formatFromSize(1536));
        assertEquals("1MB", FileUtil.formatFromSize(1024 * 1024));
    }

    @Test
    public void savedFileNameAvoidsExistingFiles() throws Exception {
        File dir = Files.createTempDirectory("files").toFile();
        // An unused name is returned as is; with a.txt and a(1).txt taken, the next free path is
        // a(2).txt.
        assertEquals("a.txt", FileUtil.getFileInfoByChecking("a.txt", dir.getAbsolutePath()).fileName);
        assertTrue(new File(dir, "a.txt").createNewFile());
        assertTrue(new File(dir, "a(1).txt").createNewFile());
        assertEquals(new File(dir, "a(2).txt").getAbsolutePath(), FileUtil.getFileInfoByChecking("a.txt", dir.getAbsolutePath()).filePath);
    }

    @Test
    public void urlParamsAreAppendedAndEncoded() {
        // A URL without a query gets ?, and one with a query gets & before the new pair. The space
        // is percent-encoded as %20 and the #top fragment stays at the end. getValueOrNull decodes
        // the value back to a b.
        assertEquals("https://h/p?type=user", UrlHandleHelper.addParam("https://h/p", "type", "user"));
        assertEquals("https://h/p?a=1&name=a%20b#top", UrlHandleHelper.addParam("https://h/p?a=1#top", "name", "a b"));
        assertEquals("a b", UrlHandleHelper.getValueOrNull(UrlHandleHelper.addParam("https://h/p", "name", "a b"), "name"));
    }
}
