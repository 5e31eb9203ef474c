/*
 * Thin wrappers over FileUtil that build each path from a directory and a file name, adding
 * existence checks around read, delete and rename.
 */
package com.ellelor.csms.business.common.utils;

import com.obnerel.commonsurport.util.FileUtil;

import java.io.File;

/**
 * 离线数据文件的读写，文件都按"目录 + 文件名"给出，目录末尾有无分隔符都可以
 */
public class FileUtils {

    /**
     * 读出整个文本文件；文件不存在时返回""
     */
    public static String readTxtFile(String dirPath, String fileName) {
        File file = new File(dirPath, fileName);
        if (!file.exists()) {
            return "";
        }
        return FileUtil.readFile(file.getPath());
    }

    /**
     * 覆盖写入，目录不存在时先建好
     */
    public static void writeFile(String dirPath, String fileName, String content) {
        FileUtil.saveAsFile(content, new File(dirPath, fileName).getPath());
    }

    /**
     * 源文件不存在时什么也不做
     */
    public static void copyFile(String srcPath, String destPath) {
        FileUtil.copyFile(srcPath, destPath);
    }

    public static boolean deleteFile(String dirPath, String fileName) {
        File file = new File(dirPath, fileName);
        // Returns false both when the file is missing and when the delete fails.
        return file.exists() && file.delete();
    }

    /**
     * 同一目录下改名，已有同名的新文件会被替换
     */
    public static boolean renameFile(String dirPath, String oldName, String newName) {
        File oldFile = new File(dirPath, oldName);
        if (!oldFile.exists()) {
            // A missing source returns false and leaves any file named newName alone.
            return false;
        }
        File newFile = new File(dirPath, newName);
        // The existing target is removed first because File.renameTo behaves differently across
        // platforms when the destination exists.
        if (newFile.exists()) {
            newFile.delete();
        }
        return oldFile.renameTo(newFile);
    }
}
