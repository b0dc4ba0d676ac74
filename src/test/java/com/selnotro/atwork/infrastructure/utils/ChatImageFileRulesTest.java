/*
 * Checks that ImageShowHelper stores chat images in files keyed by message id and reads them back,
 * and that GifChatHelper recognises a gif by the file's first bytes rather than its name.
 */
package com.selnotro.atwork.infrastructure.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.selnotro.atwork.api.sdk.ApiDbTestApplication;
import com.selnotro.atwork.infrastructure.utils.file.FileStreamHelper;
import com.selnotro.atwork.utils.GifChatHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;

/**
 * Where chat images are kept per message, and how a gif is told from other images.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApiDbTestApplication.class)
public class ChatImageFileRulesTest {

    @Test
    public void imagesAreKeptAndReadBackUnderTheMessageId() {
        Context context = RuntimeEnvironment.getApplication();
        byte[] thumb = {1, 2, 3};

        // The returned path points at a real file, and reading by the same message id gives the
        // same bytes back.
        String path = ImageShowHelper.saveThumbnailImage(context, "msg-1", thumb);

        assertTrue(new File(path).exists());
        assertArrayEquals(thumb, ImageShowHelper.getThumbnailImage(context, "msg-1"));
        // No original was saved for msg-1, so reading it gives null; saving null bytes for msg-2
        // gives a null path.
        assertNull(ImageShowHelper.getOriginalImage(context, "msg-1"));
        assertNull(ImageShowHelper.saveOriginalImage(context, "msg-2", null));
    }

    @Test
    public void gifIsToldByItsHeader() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // The names are swapped on purpose: a.img holds a GIF89a header and b.gif holds bytes
        // without it, so only a check on content passes.
        String gif = new File(dir, "a.img").getPath();
        String jpg = new File(dir, "b.gif").getPath();
        FileStreamHelper.saveFile(false, gif, "GIF89a....".getBytes(StandardCharsets.US_ASCII));
        FileStreamHelper.saveFile(false, jpg, new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0, 0, 0, 0});

        assertTrue(GifChatHelper.isGif(gif));
        assertFalse(GifChatHelper.isGif(jpg));
        // A null path gives false.
        assertFalse(GifChatHelper.isGif(null));
    }
}
