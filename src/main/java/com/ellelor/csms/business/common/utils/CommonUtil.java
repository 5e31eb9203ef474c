/*
 * Collects static and singleton helpers for dates, bitmaps, files and list labels, with no state
 * shared between calls apart from the lazily created instance. Date methods parse a string with
 * one fixed SimpleDateFormat pattern and re-format it with a pattern chosen by a type key; on a
 * parse failure they return "" or -1. Image methods turn an EXIF orientation into a degree value
 * in the form rotateBitmapByDegree takes, and write JPEG data back to disk, either scaled down by
 * pixel count or re-encoded at falling quality. The view helpers set text and a mutated
 * GradientDrawable color on a TextView, and getSelectSingleList builds fixed filter lists whose
 * first entry has an empty id.
 */
package com.ellelor.csms.business.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelor.csms.business.config.ConfigPath;
import com.ellelor.csms.model.entity.SelectEntity;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CommonUtil {
    /**
     * Created on first call to getInstance; the non-static methods below are only reachable
     * through it.
     */
    private static CommonUtil instance;

    /**
     * Synchronized so that concurrent first calls cannot build two instances.
     */
    public synchronized static CommonUtil getInstance() {
        if (null == instance) {
            instance = new CommonUtil();
        }
        return instance;
    }

    /**
     * Compares only the time of day as a six-digit number; the calendar dates are ignored. For
     * example 09:05:30 gives 90530 and 13:00:00 gives 130000, so a 09:05:30 first argument returns
     * false. Equal times also return false.
     */
    public static boolean startAfter(Date date1, Date date2) {
        SimpleDateFormat format = new SimpleDateFormat("HHmmss");
        return Integer.parseInt(format.format(date1).toString()) >
                Integer.parseInt(format.format(date2).toString());
    }

    /**
     * Returns 0 for normal, flipped or transposed orientations, for a missing tag, and when the
     * file can't be read (the IOException is only printed).
     */
    public static int getBitmapDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    //根据相对路径返回bitmap
    public Bitmap getBitmap(String filePath) {
        Bitmap bitmap = null;
        try {
            // Any exception from the loader is swallowed, so callers must handle a null result.
            bitmap = Bimp.revitionImageSize(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Rotates the bitmap by the specified degree.
     * If a new bitmap is created, the original bitmap is recycled.
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap b = null;
        try {
            // Bitmap.createBitmap may hand back the source object itself, which is why identity is
            // checked before recycling below.
            b = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(),
                    matrix, true);
        } catch (OutOfMemoryError e) {
        }
        // On OutOfMemoryError the original, unrotated bitmap is returned.
        if (b == null) {
            b = bitmap;
        }
        // Once a rotated copy exists the input is recycled, so callers must switch to the returned
        // bitmap and stop using the one they passed in.
        if (bitmap != b) {
            bitmap.recycle();
        }
        return b;
    }

    /**
     * 保存方法
     */
    public static File saveFile(Bitmap bm, String dirPath, String picName) throws IOException {
        // mkdir creates one level only, so the root is made first; dirPath must be a direct child
        // of an existing folder or its mkdir fails and the stream open below throws.
        File rootFile = new File(ConfigPath.demsPath);
        if (!rootFile.exists()) {
            rootFile.mkdir();
        }
        File dirFile = new File(dirPath);  //目录转化成文件夹
        if (!dirFile.exists()) {              //如果不存在，那就建立这个文件夹
            dirFile.mkdir();
        }                            // 将要保存图片的路径
        File myCaptureFile = new File(dirPath, picName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        // Writes at quality 100, and the returned File points at the written JPEG.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        bos.flush();
        bos.close();
        Log.i("SaveBitmap", "已经保存");
        return myCaptureFile;
    }

    //根据照片地址生成图片名称，先把路径中的"\"统一替换成"/"
    public static String getPicNameFromPath(String path) {
        String picName = "";
        // Backslashes become slashes first, so Windows-style and Unix-style paths split the same
        // way.
        String system = path.replaceAll("\\\\", "/");
        String[] split = system.split("/");
        // A path with no separator splits into one element and yields "". "/x.jpg" splits into ""
        // and "x.jpg" and yields "x.jpg". A trailing separator is dropped by split, so "a/b/"
        // yields "b".
        if (split.length > 1) {
            picName = split[split.length - 1];
        } else {
            picName = "";
        }
        return picName;
    }


    //根据像素进行压缩
    public void compressImageByPixel(String imagePath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // 只读取图片尺寸，不加载像素
        opts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // loaded.
        Bitmap bmp = BitmapFactory.decodeFile(imagePath, opts);
        opts.inJustDecodeBounds = false;
        int w = opts.outWidth;
        int h = opts.outHeight;
        int size = 0;
        float MAX_SIZE = 880;
        // The longer side is divided by 880 and truncated. For example 2000x1000 gives 2, and a
        // square or small image falls to 1.
        if (w > h && w > MAX_SIZE) {
            size = (int) (opts.outWidth / MAX_SIZE);
        } else if (w < h && h > MAX_SIZE) {
            size = (int) (opts.outHeight / MAX_SIZE);
        } else {
            size = 1;
        }
        // One is added, so the sample size is at least 2 even for small or square images. The
        // 2000x1000 case decodes with a sample size of 3.
        opts.inSampleSize = size + 1;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        // The second decode loads the reduced pixels, which then overwrite the original file as
        // quality-100 JPEG.
        bmp = BitmapFactory.decodeFile(imagePath, opts);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        FileOutputStream fos;
        try {

            fos = new FileOutputStream(new File(imagePath));
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //根据大小进行压缩保存
    public static void compressImage(Bitmap bitmap, String url) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int options = 100;
        // The >4MB check below overrides this branch, so a bitmap over 8MB ends with quality 20,
        // not 10. Sizes come from BitmapUtils.getBitmapSize. For example 5MB gives 20, 2MB gives
        // 50 and 0.5MB keeps 100.
        if (BitmapUtils.getBitmapSize(bitmap) > 8 * 1024 * 1024) {
            options = 10;
        } else {
            options = 100;
        }
        if (BitmapUtils.getBitmapSize(bitmap) > 4 * 1024 * 1024) {
            options = 20;
        } else if (BitmapUtils.getBitmapSize(bitmap) > 3 * 1024 * 1024) {
            options = 30;
        } else if (BitmapUtils.getBitmapSize(bitmap) > 1024 * 1024) {
            options = 50;
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // 循环判断如果压缩后图片是否大于100KB,大于继续压缩
        while (baos.toByteArray().length / 1024 > 100) {
            // 重置baos即清空baos
            baos.reset();
            // 每次都减少10
            options -= 10;
            if (options < 0) {
                options = 0;
            }
            // 这里压缩options%，把压缩后的数据存放到baos中
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            // Quality is clamped at 0 and the loop stops there, so a bitmap that can't reach the
            // limit is still written at quality 0.
            if (options == 0) {
                break;
            }
        }
        FileOutputStream fos;
        try {

            fos = new FileOutputStream(new File(url));
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns today's date as yyyy-MM-dd by delegating to getDate.
     */
    public String initStartRunningTime() {
        Calendar calendar = Calendar.getInstance();

        return getDate(calendar);
    }

    public String getDate(Calendar calendar) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(calendar.getTime());
    }

    /***
     * 删除目录下的文件及目录本身
     *
     * @param dirPath
     */
    public void deleteDir(String dirPath) {
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) return;
        // Only plain files inside are deleted; if a subdirectory remains, the final delete leaves
        // the directory in place.
        if (dirFile.isDirectory()) {
            File[] files = dirFile.listFiles();
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
            dirFile.delete();
        }
    }

    /**
     * (将px像素数值转成dp或dip数值)
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest dp. For example 31px
        // at density 2.0 gives 15.5+0.5, which is 16.
        return (int) (pxValue / scale + 0.5f);
    }

    public String getDayTime(String time, String timeType) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // The input must match yyyy-MM-dd HH:mm:ss; otherwise the method returns "". An
            // unknown timeType falls back to yyyy-MM-dd HH:mm.
            Date date = sdf.parse(time);
            SimpleDateFormat format;
            if (StringUtils.equals(timeType, "date")) {
                format = new SimpleDateFormat("MM月dd日");
            } else if (StringUtils.equals(timeType, "dayTime")) {
                format = new SimpleDateFormat("HH:mm");
            } else if (StringUtils.equals(timeType, "timeType4")) {
                format = new SimpleDateFormat("yyyy-MM-dd");
            } else if (StringUtils.equals(timeType, "timeType5")) {
                format = new SimpleDateFormat("MM月dd日 HH:mm");
            } else {
                format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            }
            return format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 根据巡检类型设置文字和背景颜色
     *
     * @param patrolEntity
     */
    public void setPatrolType(SelectEntity patrolEntity, TextView tv_patrol) {
        String patrolType = patrolEntity.getName();
        if (!StringUtils.isEmpty(patrolType)) {
            // Shows at most the first two characters; a null or empty name leaves the existing
            // text unchanged.
            if (patrolType.length() > 1) {
                tv_patrol.setText(patrolType.substring(0, 2));
            } else {
                tv_patrol.setText(patrolType);
            }
        }
        // The background must be a GradientDrawable or the cast throws. mutate() keeps the color
        // change from reaching other views that share the same drawable resource.
        GradientDrawable gd = (GradientDrawable) tv_patrol.getBackground().mutate();
        if (patrolEntity.getBackgroundColor() != null) {
            // The entity color goes through Color.parseColor, so it must be a format that method
            // accepts; null selects the fixed fallback color.
            gd.setColor(Color.parseColor(patrolEntity.getBackgroundColor()));
        } else {
            gd.setColor(Color.parseColor("#FD9426"));
        }
    }

    /**
     * 根据工程类型设置文字和背景颜色
     *
     * @param patrolEntity
     */
    public void setPPsType(SelectEntity patrolEntity, TextView tv_pps) {
        String patrolType = patrolEntity.getName();
        if (!StringUtils.isEmpty(patrolType)) {
            // The name is cut to four characters, then split after the second onto two lines.
            // "ABCDE" shows as "AB\nCD" and "ABC" as "AB\nC"; two characters or fewer show
            // unchanged.
            if (patrolType.length() > 3) {
                patrolType = patrolType.substring(0, 4);
            }
            if (patrolType.length() > 2) {
                tv_pps.setText(patrolType.substring(0, 2) + "\n" + patrolType.substring(2, patrolType.length()));
            } else {
                tv_pps.setText(patrolType);
            }
        }
        GradientDrawable gd = (GradientDrawable) tv_pps.getBackground().mutate();
        if (patrolEntity.getBackgroundColor() != null) {
            gd.setColor(Color.parseColor(patrolEntity.getBackgroundColor()));
        } else {
            gd.setColor(Color.parseColor("#FD9426"));
        }
    }

    /**
     * 设置整改单的类型文字和背景颜色
     *
     * @param type_repair
     */
    public void setRepairType(String type_repair, TextView tv_type) {
        GradientDrawable gd = (GradientDrawable) tv_type.getBackground().mutate();
        // Codes "1" to "5" each get a fixed label and color, and codes 4 and 5 use a two-line
        // label. Any other code, including null, leaves both text and color untouched.
        if (StringUtils.equals(type_repair, "1")) {
            tv_type.setText("日检");
            gd.setColor(Color.parseColor("#59B9F3"));
        } else if (StringUtils.equals(type_repair, "2")) {
            tv_type.setText("周检");
            gd.setColor(Color.parseColor("#FFA84D"));
        } else if (StringUtils.equals(type_repair, "3")) {
            tv_type.setText("月检");
            gd.setColor(Color.parseColor("#61D597"));
        } else if (StringUtils.equals(type_repair, "4")) {
            tv_type.setText("专项\n检查");
            gd.setColor(Color.parseColor("#FD6461"));
        } else if (StringUtils.equals(type_repair, "5")) {
            tv_type.setText("其他\n类型");
            gd.setColor(Color.parseColor("#7AA1BF"));
        }
    }

    //获取日期是所在月份的第几周，解析失败返回-1
    public int getWeekOfMonth(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(time);
            Calendar c = Calendar.getInstance();
            // Weeks begin on Monday, so a Sunday on the 1st is week 1 and Monday the 2nd is week
            // 2. The result also depends on the calendar's minimal days in the first week, which
            // is not set here.
            c.setFirstDayOfWeek(Calendar.MONDAY);//一周的第一天是星期一
            c.setTime(date);//c为某年某月某日
            return c.get(Calendar.WEEK_OF_MONTH);//计算c为所在月中的第几周
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public String getDateFormat(String time, String timeType) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(time);
            SimpleDateFormat format;
            // After a yyyy-MM-dd parse, "month" gives a two-digit month such as "03", the form
            // getQuarter expects. An unknown type returns the date in the input pattern.
            if (StringUtils.equals(timeType, "year_month")) {
                format = new SimpleDateFormat("yyyy年MM月");
            } else if (StringUtils.equals(timeType, "year_month_date")) {
                format = new SimpleDateFormat("yyyy年MM月dd日");
            } else if (StringUtils.equals(timeType, "year")) {
                format = new SimpleDateFormat("yyyy年");
            } else if (StringUtils.equals(timeType, "month")) {
                format = new SimpleDateFormat("MM");
            } else if (StringUtils.equals(timeType, "date")) {
                format = new SimpleDateFormat("dd");
            } else {
                format = new SimpleDateFormat("yyyy-MM-dd");
            }
            return format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 根据月份获取季度
     *
     * @param month
     * @return
     */
    public String getQuarter(String month) {
        String quarter = "";
        // Only zero-padded months "01" to "12" match, so "3" or null returns "". The result is
        // just the ordinal prefix, not a full quarter label.
        if (StringUtils.equals(month, "01") || StringUtils.equals(month, "02") || StringUtils.equals(month, "03")) {
            quarter = "第一";
        } else if (StringUtils.equals(month, "04") || StringUtils.equals(month, "05") || StringUtils.equals(month, "06")) {
            quarter = "第二";
        } else if (StringUtils.equals(month, "07") || StringUtils.equals(month, "08") || StringUtils.equals(month, "09")) {
            quarter = "第三";
        } else if (StringUtils.equals(month, "10") || StringUtils.equals(month, "11") || StringUtils.equals(month, "12")) {
            quarter = "第四";
        }
        return quarter;
    }


    public View getViewByPosition(int pos, ListView listView) {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        // Visible rows span first..first+childCount-1. With first 10 and 5 children, pos 12 maps
        // to child index 2.
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;
        if (pos < firstListItemPosition || pos > lastListItemPosition) {
            // A row outside the visible range is built fresh by the adapter with no convertView,
            // so the returned view is not one of the list's attached children.
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }

    /**
     * 获取select列表
     *
     * @param type
     * @return
     */
    public List<SelectEntity> getSelectSingleList(String type) {
        // Each known type yields a first "all" entry with an empty id, followed by status entries
        // with fixed ids, all unselected. An unknown type yields an empty list.
        List<SelectEntity> list = new ArrayList<>();
        if (StringUtils.equals(type, "record_repair")) {
            SelectEntity patrolEntity = new SelectEntity();
            patrolEntity.setId("");
            patrolEntity.setName("全部");
            patrolEntity.setSelect(false);
            list.add(patrolEntity);
            patrolEntity = new SelectEntity();
            patrolEntity.setId("37");
            patrolEntity.setName("整改中");
            patrolEntity.setSelect(false);
            list.add(patrolEntity);
            patrolEntity = new SelectEntity();
            patrolEntity.setId("38");
            patrolEntity.setName("整改暂存");
            patrolEntity.setSelect(false);
            list.add(patrolEntity);
            patrolEntity = new SelectEntity();
            patrolEntity.setId("39");
            patrolEntity.setName("复查中");
            patrolEntity.setSelect(false);
            list.add(patrolEntity);
            patrolEntity = new SelectEntity();
            patrolEntity.setId("40");
            patrolEntity.setName("已通过");
            patrolEntity.setSelect(false);
            list.add(patrolEntity);
            patrolEntity = new SelectEntity();
            patrolEntity.setId("41");
            patrolEntity.setName("未通过");
            patrolEntity.setSelect(false);
            list.add(patrolEntity);
            patrolEntity = new SelectEntity();
            patrolEntity.setId("42");
            patrolEntity.setName("未通过已重发");
            patrolEntity.setSelect(false);
            list.add(patrolEntity);
        } else if (StringUtils.equals(type, "record_score")) {
            SelectEntity patrolEntity = new SelectEntity();
            patrolEntity.setId("");
            patrolEntity.setName("全部");
            patrolEntity.setSelect(false);
            list.add(patrolEntity);
            patrolEntity = new SelectEntity();
            patrolEntity.setId("43");
            patrolEntity.setName("待评分");
            patrolEntity.setSelect(false);
            list.add(patrolEntity);
            patrolEntity = new SelectEntity();
            patrolEntity.setId("44");
            patrolEntity.setName("已暂存");
            patrolEntity.setSelect(false);
            list.add(patrolEntity);
            patrolEntity = new SelectEntity();
            patrolEntity.setId("45");
            patrolEntity.setName("联签中");
            patrolEntity.setSelect(false);
            list.add(patrolEntity);
            patrolEntity = new SelectEntity();
            patrolEntity.setId("46");
            patrolEntity.setName("已签章");
            patrolEntity.setSelect(false);
            list.add(patrolEntity);
        } else if (StringUtils.equals(type, "record_acceptance")) {
            SelectEntity patrolEntity = new SelectEntity();
            patrolEntity.setId("");
            patrolEntity.setName("全部");
            patrolEntity.setSelect(false);
            list.add(patrolEntity);
            patrolEntity = new SelectEntity();
            patrolEntity.setId("27");
            patrolEntity.setName("未验收");
            patrolEntity.setSelect(false);
            list.add(patrolEntity);
            patrolEntity = new SelectEntity();
            patrolEntity.setId("28");
            patrolEntity.setName("已暂存");
            patrolEntity.setSelect(false);
            list.add(patrolEntity);
            patrolEntity = new SelectEntity();
            patrolEntity.setId("29");
            patrolEntity.setName("联签中");
            patrolEntity.setSelect(false);
            list.add(patrolEntity);
            patrolEntity = new SelectEntity();
            patrolEntity.setId("30");
            patrolEntity.setName("已完成");
            patrolEntity.setSelect(false);
            list.add(patrolEntity);
        } else if (StringUtils.equals(type, "record_patrol")) {
            SelectEntity patrolEntity = new SelectEntity();
            patrolEntity.setId("");
            patrolEntity.setName("全部");
            patrolEntity.setSelect(false);
            list.add(patrolEntity);
            patrolEntity = new SelectEntity();
            patrolEntity.setId("33");
            patrolEntity.setName("待检查");
            patrolEntity.setSelect(false);
            list.add(patrolEntity);
            patrolEntity = new SelectEntity();
            patrolEntity.setId("34");
            patrolEntity.setName("已暂存");
            patrolEntity.setSelect(false);
            list.add(patrolEntity);
            patrolEntity = new SelectEntity();
            patrolEntity.setId("35");
            patrolEntity.setName("联签中");
            patrolEntity.setSelect(false);
            list.add(patrolEntity);
            patrolEntity = new SelectEntity();
            patrolEntity.setId("36");
            patrolEntity.setName("已签章");
            patrolEntity.setSelect(false);
            list.add(patrolEntity);
        }
        return list;
    }
}
