// Small replacement for the PDF pager library (not served): file names of downloads.
package es.voghdev.pdfviewpager.library.util;

public class FileUtil {

    public static String extractFileNameFromURL(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
