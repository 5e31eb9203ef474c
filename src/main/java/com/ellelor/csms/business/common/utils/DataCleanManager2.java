/*
 * Measures and clears the app's cache across four locations: the external cache directory, the
 * download database file, and two download directories. getTotalCacheSize sums getFolderSize over
 * them and formats the total with getFormatSize. clearAllCache first clears the ACache from
 * AppContext, then recursively deletes the same locations with deleteDir. Both skip all file work
 * when external storage is not mounted, in which case the size reads "0KB".
 */
package com.ellelor.csms.business.common.utils;

import android.content.Context;
import android.os.Environment;

import com.ellelor.csms.business.config.ConfigAppPath;
import com.ellelor.csms.business.config.ConfigPath;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.downloaddb.DBHelper;

import java.io.File;
import java.math.BigDecimal;

public class DataCleanManager2 {

    /*****************获取缓存**************/
    public static String getTotalCacheSize(Context context) throws Exception {
        File appDownloadDir = new File(ConfigAppPath.downLoadPath);
        File portraitDir = new File(ConfigPath.downLoadPortraitPath);
        long cacheSize = 0;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize = getFolderSize(context.getExternalCacheDir()) + getFolderSize(context.getDatabasePath(DBHelper.DB_NAME)) + getFolderSize(appDownloadDir) + getFolderSize(portraitDir);
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清空缓存
     */
    public static void clearAllCache(Context context) {
        AppContext.getACache().clear();
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
            deleteDir(context.getDatabasePath(DBHelper.DB_NAME));
            // 离线库 ssms.db 和离线包、待上传图片的目录里有未上传的离线数据，不算缓存，不清除
            deleteDir(new File(ConfigAppPath.downLoadPath));
            deleteDir(new File(ConfigPath.downLoadPortraitPath));
        }
    }

    /**
     * Deletes children depth-first and returns false at the first child that can't be deleted,
     * leaving the rest in place. A plain file, such as the database path, skips the loop and is
     * deleted directly.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        if (dir == null) return false;
        return dir.delete();
    }

    /**
     * 获取文件大小
     *
     * @param file
     * @return
     * @throws Exception
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            if (file == null || !file.exists()) {
                return size;
            }
            // A plain file counts as its own length; directories are summed recursively. Any
            // exception is printed and the size gathered so far is returned.
            if (file.isFile()) {
                return file.length();
            }
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化单位
     *
     * @param size
     * @return
     */
    public static String getFormatSize(double size) {
        // Each step divides by 1024 and the first unit under 1 is kept, rounded half-up to two
        // places. For example 1536 bytes gives 1.5, printed as "1.50KB"; anything under 1024 bytes
        // prints "0KB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0KB";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString keeps BigDecimal from carrying the double's full
            // binary expansion into the rounding.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }
}
