/*
 * Loose helpers: number text for display, today's date and weekday in Chinese, a text watermark on
 * a bitmap, saving a bitmap as JPEG, checking whether a package is installed, and launching the
 * system installer for a downloaded APK. The static methods need no state. The watermark, save,
 * install-check and install methods are reached through a lazily created shared instance, which
 * keeps no fields.
 */
package com.ellelor.csms.business.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.ellelor.csms.business.config.ConfigAppPath;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 数值、日期、图片和应用安装的杂项工具
 */
public class CommUtil {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, so the order must start at Sunday.
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static CommUtil instance;

    public static synchronized CommUtil getInstance() {
        if (instance == null) {
            instance = new CommUtil();
        }
        return instance;
    }

    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 去掉小数末尾的0，例如 5.0 得 "5"，5.50 得 "5.5"
     */
    public static String getDoubleString(double value) {
        // Going through String.valueOf avoids the binary expansion that new BigDecimal(double)
        // would give; 1.0E10 comes out as 10000000000. NaN or infinity makes BigDecimal throw
        // NumberFormatException.
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }

    /**
     * 各项按数字解析后的最大值；某项不是数字时抛NumberFormatException
     */
    public static double getMaxNum(String[] data) {
        // data must hold at least one item, or reading element 0 throws.
        double max = Double.parseDouble(data[0]);
        for (int i = 1; i < data.length; i++) {
            max = Math.max(max, Double.parseDouble(data[i]));
        }
        return max;
    }

    public static double getMinNum(String[] data) {
        double min = Double.parseDouble(data[0]);
        for (int i = 1; i < data.length; i++) {
            min = Math.min(min, Double.parseDouble(data[i]));
        }
        return min;
    }

    /**
     * 今天的日期，如 "2020年03月05日"
     */
    public static String haveDate() {
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
    }

    /**
     * 今天是星期几，如 "星期四"
     */
    public static String haveWeek() {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which gives indices 0 to 6.
        return WEEK_DAYS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 在图片左下角写一行水印文字，返回新的位图，原图不变
     */
    public Bitmap addTextWaterBitmap(Activity activity, Bitmap src, String text) {
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // Text size follows image width, so a 1000 px wide image gets 40 px text.
        paint.setTextSize(result.getWidth() / 25f);
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        float margin = dp2px(activity, 10);
        // x and y give the baseline, so the text starts one margin in from the left and its
        // baseline sits one margin above the bottom; at density 3 the margin is 30 px.
        canvas.drawText(text == null ? "" : text, margin, result.getHeight() - margin, paint);
        return result;
    }

    /**
     * 以JPEG存到 dirPath/fileName，目录不存在时先建好
     */
    public void saveBitmap(Bitmap bitmap, String dirPath, String fileName) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(new File(dir, fileName)));
            // Quality is 100. Errors are printed, not thrown, so the caller cannot tell that a
            // save failed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean isInstalled(Activity activity, String packageName) {
        // A null name returns false before the package manager is asked.
        if (packageName == null) {
            return false;
        }
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 打开系统安装界面安装下载目录里的 appName.apk；7.0起经FileProvider（authority为 包名.fileprovider）给出文件
     */
    public void installApk(Activity activity, String appName) {
        // Without the file, the method returns silently.
        File apk = new File(ConfigAppPath.downLoadPath, appName + ".apk");
        if (!apk.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK starts the installer in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared in the manifest, and the file must
            // lie in one of its configured paths; otherwise getUriForFile throws
            // IllegalArgumentException.
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }
}
