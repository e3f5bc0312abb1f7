/*
 * Pairs each supported document, image and text type with its MIME type and its file name suffix,
 * which includes the leading dot. The pairs are fixed in the declarations and read through the two
 * getters.
 */
package com.lanlevio.document.reader.my.pdf.utils;

public enum FileMimeTypeEnum {
    PDF("application/pdf", ".pdf"),
    XLSX("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", ".xlsx"),
    XLS("application/vnd.ms-excel", ".xls"),
    XLSM("application/vnd.ms-excel.sheet.macroenabled.12", ".xlsm"),
    XLTM("application/vnd.ms-excel.template.macroenabled.12", ".xltm"),
    XLTX("application/vnd.openxmlformats-officedocument.spreadsheetml.template", ".xltx"),
    DOCX("application/vnd.openxmlformats-officedocument.wordprocessingml.document", ".docx"),
    DOC("application/msword", ".doc"),
    DOTX("application/vnd.openxmlformats-officedocument.wordprocessingml.template", ".dotx"),
    DOTM("application/vnd.ms-word.template.macroenabled.12", ".dotm"),
    RTF("application/rtf", ".rtf"),
    /**
     * RTF and RTF_2 share the .rtf suffix with different MIME types, as TXT and TXT_2 do for .txt,
     * so a search by suffix can match two constants.
     */
    RTF_2("text/rtf", ".rtf"),
    /**
     * PPT, PPS and POT share one MIME type and differ only by suffix, so a search by MIME type
     * alone cannot tell them apart.
     */
    PPT("application/vnd.ms-powerpoint", ".ppt"),
    PPS("application/vnd.ms-powerpoint", ".pps"),
    POT("application/vnd.ms-powerpoint", ".pot"),
    PPTX("application/vnd.openxmlformats-officedocument.presentationml.presentation", ".pptx"),
    PPTM("application/vnd.ms-powerpoint.presentation.macroenabled.12", ".pptm"),
    PPSX("application/vnd.openxmlformats-officedocument.presentationml.slideshow", ".ppsx"),
    PPSM("application/vnd.ms-powerpoint.slideshow.macroenabled.12", ".ppsm"),
    PPAM("application/vnd.ms-powerpoint.addin.macroenabled.12", ".ppam"),
    POTX("application/vnd.openxmlformats-officedocument.presentationml.template", ".potx"),
    POTM("application/vnd.ms-powerpoint.template.macroenabled.12", ".potm"),
    JPEG("image/jpeg", ".jpeg"),
    PNG("image/png", ".png"),
    WEBP("image/webp", ".webp"),
    DNG("image/x-adobe-dng", ".dng"),
    TXT("text/plain", ".txt"),
    TXT_2("application/txt", ".txt");

    private final String mimeType;
    private final String nameSuffix;

    /**
     * Each constant's two fields are set once here and never change afterwards.
     */
    FileMimeTypeEnum(String mimeType, String nameSuffix) {
        this.mimeType = mimeType;
        this.nameSuffix = nameSuffix;
    }

    public final String getMimeType() {
        return this.mimeType;
    }

    public final String getNameSuffix() {
        return this.nameSuffix;
    }
}
