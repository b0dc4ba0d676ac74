/*
 * Unpacks a zip archive into a directory, and packs a directory into a zip archive. upZipFile
 * checks that each entry's canonical output path stays inside the canonical target directory, then
 * copies the entry's bytes in 1 KB chunks. On an I/O failure it deletes the target directory and
 * rethrows. zipFolder opens the output stream and hands it to the recursive zipFiles, which names
 * each entry relative to the source folder.
 */
package com.selnotro.atwork.infrastructure.utils;

import com.file.zip.ZipEntry;
import com.file.zip.ZipFile;
import com.file.zip.ZipOutputStream;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

public class ZipUtil {
    /**
     * 解压 zip 文件, 条目名按 GBK 编码读取
     */
    public static boolean upZipFile(String zipPath, String descDir, boolean needDeleteBeforeUnZip) throws IOException {
        // A missing archive returns false before descDir is touched.
        if (!FileUtil.isExist(zipPath)) {
            return false;
        }

        if (needDeleteBeforeUnZip) {
            FileUtil.deleteFile(new File(descDir), true);
        }

        ZipFile zip = null;
        try {
            File pathFile = new File(descDir);
            if (!pathFile.exists()) {
                pathFile.mkdirs();
            }

            // Canonical form resolves ".." and links, so the containment check below compares real
            // locations.
            String basePath = pathFile.getCanonicalPath();

            zip = new ZipFile(zipPath, "GBK");
            for (Enumeration<?> entries = zip.getEntries(); entries.hasMoreElements(); ) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String zipEntryName = entry.getName();
                InputStream in = null;
                OutputStream out = null;

                // Entry names are appended to descDir directly, so descDir needs a trailing
                // separator: "/out/" + "a/b.txt" gives "/out/a/b.txt", while "/out" + "a.txt"
                // gives "/outa.txt", which the check below rejects.
                File outFile = new File(descDir + zipEntryName);
                String outPath = outFile.getCanonicalPath();
                // Adding the separator to the prefix stops "/out2/x" from passing as inside
                // "/out"; an entry such as "../x" resolves to "/x" and aborts the whole
                // extraction.
                if (!outPath.equals(basePath) && !outPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator)) {
                    throw new IOException("zip entry is outside of the target dir: " + zipEntryName);
                }
                if (entry.isDirectory()) {
                    if (!outFile.exists()) {
                        outFile.mkdirs();
                    }
                } else {
                    if (!outFile.exists()) {
                        File parentFile = outFile.getParentFile();
                        if (parentFile != null && !parentFile.exists()) {
                            outFile.getParentFile().mkdirs();
                        }
                        outFile.createNewFile();
                    }
                    in = zip.getInputStream(entry);
                    try {
                        out = new BufferedOutputStream(new FileOutputStream(outFile));
                        byte[] buffer = new byte[1024];
                        int len = in.read(buffer);
                        // read returns -1 at end of stream, so a non-positive count ends the copy.
                        while (len > 0) {
                            out.write(buffer, 0, len);
                            len = in.read(buffer);
                        }
                        out.flush();
                    } finally {
                        try {
                            if (out != null) {
                                out.close();
                            }
                        } finally {
                            in.close();
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Deleting the target on failure means a partial extraction is not left behind; the
            // caller still receives the exception.
            FileUtil.deleteFile(new File(descDir), true);

            Logger.e("unzip", "upZipFile -> " + e.getLocalizedMessage());

            throw e;
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        }

        return true;
    }

    public static void zipFolder(String srcFolder, String destZipFile) throws Exception {
        ZipOutputStream zip = null;
        File file = new File(destZipFile);
        // The parent directory and an empty file are created first, so the stream can open in a
        // folder that did not exist yet.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        zip = new ZipOutputStream(new FileOutputStream(destZipFile));
        try {
            File folder = new File(srcFolder);
            String rootFolder = folder.getAbsolutePath() + File.separator;
            // Starting from the parent with the folder's own name makes the first zipFiles call
            // handle the folder itself.
            String folderName = folder.getParent() + File.separator;// 其中file.separator就是文件夹间的分割，如windows下是\\,Linux下是/
            zipFiles(rootFolder, folderName, folder.getName(), zip);

            // finish writes the archive's closing records; close in the finally block releases the
            // file even when zipping fails.
            zip.finish();
        } finally {
            zip.close();
        }
    }

    private static void zipFiles(String rootFolder, String folderName, String fileName, ZipOutputStream zip) throws Exception {
        LogUtil.i("[zip] zip-> rootFolder : " + rootFolder);
        LogUtil.i("[zip] zip-> folderName : " + folderName);
        LogUtil.i("[zip] zip-> fileName : " + fileName);

        if (zip == null) {
            return;
        }
        File file = new File(folderName + fileName);
        // 条目名相对于根目录; 根目录之外的文件夹不写入条目
        if (folderName.startsWith(rootFolder)) {
            folderName = folderName.substring(rootFolder.length()) + fileName;
        } else if (file.isFile()) {
            // When srcFolder is a single file, its bare name becomes the only entry.
            folderName = fileName;
        } else {
            folderName = null;
        }
        if (file.isFile()) {
            ZipEntry zipEntry = new ZipEntry(folderName);
            FileInputStream inputStream = new FileInputStream(file);
            try {
                zip.putNextEntry(zipEntry);
                byte[] bufffer = new byte[1024];
                int len;
                while ((len = inputStream.read(bufffer)) != -1) {
                    zip.write(bufffer, 0, len);
                }
                zip.closeEntry();
            } finally {
                inputStream.close();
            }
        } else {
            if (folderName != null) {
                // A trailing separator marks the entry as a directory, so empty folders still
                // appear in the archive.
                ZipEntry zipEntry = new ZipEntry(folderName + File.separator);
                zip.putNextEntry(zipEntry);
                zip.closeEntry();
            }

            // list returns null for a path it cannot read as a directory, and that path is
            // skipped.
            String[] subFolderList = file.list();
            if (subFolderList != null) {
                for (String part : subFolderList) {
                    // Passing the path with a trailing separator keeps the startsWith test above
                    // matching rootFolder at every level.
                    zipFiles(rootFolder, file.getPath() + File.separator, part, zip);
                }
            }
        }
    }
}
