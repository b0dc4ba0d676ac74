/*
 * Maps file kinds to drawable resource IDs for file icons. One entry point takes a chat file
 * message, reclassifies it from its name and stores the result on the message. Another takes a
 * FileType directly. A third takes a bare extension. The mappings match, except that the extension
 * path gives PNG files their own image icon.
 */
package com.velbevan.workplus.utils;

import com.velbevan.workplus.ui.component.R;
import com.selnotro.atwork.infrastructure.model.file.FileData;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;

public class FileMediaTypeUtil {

    /**
     * Has a side effect: it overwrites fileTransferMessage.fileType with the type derived from the
     * message name before looking up the icon. The message must not be null.
     */
    public static int getFileTypeIcon(FileTransferChatMessage fileTransferMessage) {
        fileTransferMessage.fileType = FileData.getFileType(fileTransferMessage.name);
        return getFileTypeIcon(fileTransferMessage.fileType);
    }

    public static int getFileTypeIcon(FileData.FileType fileType) {
        // The constant is on the left of each equals, so a null fileType falls through every
        // branch to the unknown icon.
        if (FileData.FileType.File_RAR.equals(fileType)) {
            return R.mipmap.icon_doc_archive;

        } else if (FileData.FileType.File_Image.equals(fileType)) {
            return R.mipmap.icon_doc_image;

        } else if (FileData.FileType.File_Gif.equals(fileType)) {
            return R.mipmap.icon_doc_gif;

        } else if (FileData.FileType.File_Audio.equals(fileType)) {
            return R.mipmap.icon_doc_audio;

        } else if (FileData.FileType.File_Excel.equals(fileType)) {
            return R.mipmap.icon_doc_xls;

        } else if (FileData.FileType.File_HTML.equals(fileType)) {
            // HTML files share the text-document icon.
            return R.mipmap.icon_doc_txt;

        } else if (FileData.FileType.File_Pdf.equals(fileType)) {
            return R.mipmap.icon_doc_pdf;

        } else if (FileData.FileType.File_Txt.equals(fileType)) {
            return R.mipmap.icon_doc_txt;

        } else if (FileData.FileType.File_Word.equals(fileType)) {
            return R.mipmap.icon_doc_docx;

        } else if (FileData.FileType.File_Video.equals(fileType)) {
            return R.mipmap.icon_doc_video;

        } else if (FileData.FileType.File_Ppt.equals(fileType)) {
            return R.mipmap.icon_doc_ppt;

        } else if (FileData.FileType.File_APK.equals(fileType)) {
            return R.mipmap.icon_doc_apk;

        } else {
            // Covers any FileType not listed above, and also null.
            return R.mipmap.icon_doc_unknown;
        }
    }


    /**
     * Despite its name, this returns an icon resource ID and not a file type. Apart from PNG, it
     * uses the same icon mapping as getFileTypeIcon.
     */
    public static int getFileTypeByExtension(String extension) {
        FileData.FileType fileType = FileData.getFileTypeByExtension(extension);
        if (FileData.FileType.File_RAR.equals(fileType)) {
            return R.mipmap.icon_doc_archive;

        } else if (FileData.FileType.File_Image.equals(fileType)) {
            // The comparison ignores case. For example, when "PNG" is classified as an image it
            // gets the PNG icon, while any other image extension gets the generic image icon.
            if (extension.equalsIgnoreCase("png")) {
                return R.mipmap.icon_doc_image_png;
            } else {
                return R.mipmap.icon_doc_image;
            }

        } else if (FileData.FileType.File_Gif.equals(fileType)) {
            return R.mipmap.icon_doc_gif;

        } else if (FileData.FileType.File_Audio.equals(fileType)) {
            return R.mipmap.icon_doc_audio;

        } else if (FileData.FileType.File_Excel.equals(fileType)) {
            return R.mipmap.icon_doc_xls;

        } else if (FileData.FileType.File_HTML.equals(fileType)) {
            return R.mipmap.icon_doc_txt;

        } else if (FileData.FileType.File_Pdf.equals(fileType)) {
            return R.mipmap.icon_doc_pdf;

        } else if (FileData.FileType.File_Txt.equals(fileType)) {
            return R.mipmap.icon_doc_txt;

        } else if (FileData.FileType.File_Word.equals(fileType)) {
            return R.mipmap.icon_doc_docx;

        } else if (FileData.FileType.File_Video.equals(fileType)) {
            return R.mipmap.icon_doc_video;

        } else if (FileData.FileType.File_Ppt.equals(fileType)) {
            return R.mipmap.icon_doc_ppt;

        } else if (FileData.FileType.File_APK.equals(fileType)) {
            return R.mipmap.icon_doc_apk;

        } else {
            // Used for extensions that FileData places in none of the listed types.
            return R.mipmap.icon_doc_unknown;
        }
    }
    

}
