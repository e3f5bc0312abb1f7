/*
 * A FileItem is built either from its fields or from a File through fromFile(), which takes the
 * type code from the name's suffix. Identity is the path alone: equals and hashCode use only path,
 * so two items for the same file match in sets and maps whatever their other fields hold. The
 * bookmark flag is private and changes only through updateFavorite, which keeps favoriteTime in
 * step with it.
 */
package model;

import java.io.File;
import java.io.Serializable;
import java.util.Locale;

/**
 * One document (or folder) of the app: what the index, the lists, the viewers and the records share.
 * Type codes: -1 unsupported, 1 pdf, 2 word, 3 excel, 4 ppt, 5 txt, 6 image, 7 rtf; 100 marks an
 * ad or loading row that holds no file. For a folder, size holds the number of entries.
 */
public class FileItem implements Serializable {

    public String name;
    public String path;
    public int type;
    public long size;
    public long modified;
    public long createdTime;
    public long lastOpened;
    public long favoriteTime;
    public boolean selected;
    private boolean favorite;

    public FileItem() {
    }

    public FileItem(String name, String path, int type, long size, long modified) {
        this.name = name;
        this.path = path;
        this.type = type;
        this.size = size;
        this.modified = modified;
        this.createdTime = modified;
    }

    public static FileItem fromFile(File file) {
        long size;
        if (file.isDirectory()) {
            String[] names = file.list();
            // File.list() returns null on an I/O error, and that case counts as 0 entries.
            size = names == null ? 0 : names.length;
        } else {
            size = file.length();
        }
        return new FileItem(file.getName(), file.getAbsolutePath(), getTypeOfFile(file), size, file.lastModified());
    }

    public static int getTypeOfFile(File file) {
        return getTypeOfName(file.getName());
    }

    public static int getTypeOfName(String name) {
        if (name == null) {
            return -1;
        }
        int dot = name.lastIndexOf('.');
        // Only the text after the last dot counts, lower-cased with the root locale so letter case
        // never changes the result. For example, "Report.Final.PDF" gives "pdf" and type 1, while
        // "README", with no dot, gives an empty suffix and -1.
        String suffix = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        switch (suffix) {
            case "pdf":
                return 1;
            case "doc":
            case "docx":
                return 2;
            case "xls":
            case "xlsx":
                return 3;
            case "ppt":
            case "pptx":
                return 4;
            case "txt":
                return 5;
            case "jpg":
            case "jpeg":
            case "png":
            case "webp":
            case "gif":
            case "bmp":
                return 6;
            case "rtf":
                return 7;
            default:
                return -1;
        }
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void updateFavorite(boolean favorite) {
        updateFavorite(favorite, System.currentTimeMillis());
    }

    /** Sets the bookmark flag; the time is kept only while bookmarked. */
    public void updateFavorite(boolean favorite, long time) {
        this.favorite = favorite;
        // Removing the bookmark resets favoriteTime to 0, so a stored time always belongs to a
        // current bookmark.
        this.favoriteTime = favorite ? time : 0L;
    }

    public boolean exists() {
        return path != null && new File(path).exists();
    }

    public boolean isSupported() {
        // Only codes 1 to 7 count as supported, so both -1 and 100 are excluded.
        return type >= 1 && type <= 7;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FileItem)) {
            return false;
        }
        String otherPath = ((FileItem) other).path;
        return path == null ? otherPath == null : path.equals(otherPath);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
