package com.pellemex.sprout.banner.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;

/**
 * Miscellaneous file utility methods.
 *
 */
public class FileUtils {
    /**
     * Get the contents of a file as a string.
     *
     * @param folder the folder containing the file
     * @param name   the name of the file
     * @return the contents of the file as a string, or an empty string if it could not be read
     */
    public static String fileContents(File folder, String name) {
        // The path is the folder's absolute path and the name joined with "/", so the name may
        // include subfolders.
        File file = new File(folder.getAbsolutePath() + "/" + name);
        // Any IOException prints a stack trace and returns this empty string, so an unreadable
        // file looks the same as an empty one.
        String contents = "";
        try {
            FileInputStream is = new FileInputStream(file);
            contents = StreamUtils.readInputStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return contents;
    }
    
    /**
     * Get the last updated date for a file or directory. If recurse is true then
     * the date is that of the most recent file in the directory or it's descendants.
     *
     * @param file the file or directory to get the date for
     * @param recurse get most recent date for directory if true
     * @return the update date for the file or directory, or epoch if not exists
     */
    public static Date getUpdatedDate(File file, boolean recurse) {
        // A plain file uses its own modification time and never recurses.
        if (file.isFile()) return new Date(file.lastModified());
        if (file.isDirectory()) {
            Date date = new Date(file.lastModified());
            if (recurse) {
                File[] files = file.listFiles();
                Date d;
                // listFiles gives null when the directory cannot be listed; the loop then keeps
                // the directory's own date.
                for (int n = 0; files != null && n < files.length; n++) {
                    d = getUpdatedDate(files[n], true);
                    // Only a strictly later date replaces the current one, so entries that return
                    // the epoch never win.
                    if (d.after(date)) date = d;
                }
            }
            return date;
        }
        // Anything that is neither a file nor a directory, such as a missing path, gives the
        // epoch.
        return new Date(0);
    }
}
