package com.daldavia.mylibrary.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * File helpers for the cache screen: folder size, readable size, recursive delete.
 */
public class FileTools {
    private static final FileTools instance = new FileTools();

    private FileTools() {
    }

    public static FileTools getInstance() {
        return instance;
    }

    /**
     * Deletes everything under path; the folder itself only when deleteThisPath is true.
     */
    public void deleteFolderFile(String path, boolean deleteThisPath) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolderFile(child.getAbsolutePath(), true);
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }

    /**
     * Total size in bytes of a file, or of every file under a folder.
     */
    public long getFileSizes(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFileSizes(child);
        }
        return size;
    }

    /**
     * Readable size, e.g. 0 gives "0B" and 1536 gives "1.50KB".
     */
    public String formatFileSize(long size) {
        if (size <= 0) {
            return "0B";
        }
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
