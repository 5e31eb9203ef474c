/*
 * Produces a stable device identifier by checking shared preferences first, then a backup file on
 * external storage named after the phone's IMEI, and finally a random UUID. getAndSaveDevice_id
 * drives the lookup. It reads the file through getDevice_idFromSD and writes back through
 * saveDevice_id, which updates preferences synchronously and the file on a new background thread.
 * Both stores are located by the constants below, so changing them means previously stored ids are
 * no longer found.
 */
package com.obnerel.commonsurport.uuid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class DevicesHelperUtils {

    private static final String TAG = "Caiyun AOEHelperUtil";

    public static final String DEVICE_CONFIG = "halo_device_config";
    public static final String DEVICE_UNIQUE_ID = "halo_device_unique_id";
    /**
     * Ids read from the file that are longer than this are treated as unusable and replaced; a
     * UUID string is 36 characters, so generated ids fit.
     */
    public static final int DEVICE_UNIQUE_ID_MAX_LENGTH = 40; // 设备唯一ID 最大长度
    /**
     * Resolved once when the class loads, so a later change in the external storage location is
     * not picked up.
     */
    public static final String UUID_BACKUP_PATH = Environment
            .getExternalStorageDirectory().toString() + "/data/";

    @SuppressWarnings("deprecation")
    public static SharedPreferences getSharedPreferences(Context context,
                                                         String name, int mode) {
        // Above API 10 the preferences are opened in multi-process mode so other processes see the
        // stored id; the mode argument is ignored in both branches.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            return context.getSharedPreferences(name,
                    Context.MODE_MULTI_PROCESS);
        } else {
            return context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }

    /**
     * 获取设备唯一标示
     */
    public static String getDeviceId(Context context) {
        return getAndSaveDevice_id(context);
    }

    /**
     * 优先得到SharedPreferences中的device_id 然后是SD中的device_id 再则通过Random随机获取
     * 并将device_id存储到SD和SharedPreferences中
     */
    public static String getAndSaveDevice_id(Context context) {
        // 1. share中取出id
        boolean resave2sd_or_save2shared = false;
        // The empty-string default means a missing key and a stored empty value are handled the
        // same way.
        String device_id = getSharedPreferences(context, DEVICE_CONFIG,
                Context.MODE_PRIVATE).getString(DEVICE_UNIQUE_ID, "");
        File device_id_sd_file_obj = getDevice_ID_SDFileObj(context);
        //SharedPreferences中已有id时只需重新保存文件
        if (device_id == null || device_id.equals("")) {
            //如果未获取设备号，则在SD中获取
            // sdcard是否可用
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                try {
                    // When the file is missing, an empty placeholder file is created now and the
                    // id is regenerated below, so the later background write only has to fill it.
                    if (!device_id_sd_file_obj.exists()) {
                        // 2. sd中无此文件
                        resave2sd_or_save2shared = true;
                        // 2.1 文件路径不存在则创建
                        device_id_sd_file_obj.getParentFile().mkdirs();
                        device_id_sd_file_obj.createNewFile();
                    } else {
                        // 3. sd中有此文件,读取后判断可用性（长度）
                        device_id = getDevice_idFromSD(context);
                        // Example: file content of 50 characters exceeds the limit and a new UUID
                        // replaces it; a 36-character id passes, is copied into preferences, and
                        // the file is left unchanged.
                        if(device_id == null || device_id.equals("") || device_id.length() > DEVICE_UNIQUE_ID_MAX_LENGTH){
                            resave2sd_or_save2shared = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    resave2sd_or_save2shared = true;
                    // 失败就用uuid代替
                }
                // 需要重新生成时生成uuid并保存于sd和share中
                if (resave2sd_or_save2shared) {
                    device_id = UUID.randomUUID().toString();
                    Log.d(TAG, "getAoiJsonObj(), UUID="
                            + device_id);
                }
            }else{
                // Without mounted storage the file is never consulted and resave2sd_or_save2shared
                // stays false, so the new id goes only to preferences.
                device_id = UUID.randomUUID().toString();
                Log.d(TAG, "not mount and no share getAoiJsonObj(), UUID="
                        + device_id);
            }
            // 保存至SharedPreferences和SD卡

            saveDevice_id(true, resave2sd_or_save2shared, device_id,
                    device_id_sd_file_obj, context);

        } else {
            //SharedPreferences中已有id，重新保存文件
            saveDevice_id(false, true, device_id, device_id_sd_file_obj,
                    context);
        }
        // The first branch always writes preferences; when preferences already held an id, only
        // the file is rewritten, in the background.
        return device_id;
    }

    /**
     * 获取设备SD文件对象，地址为：
     * 外部存储/data/com.chinamobile.contacts.im/IMEI
     */
    public static File getDevice_ID_SDFileObj(Context context) {
        // The path depends on the getIMEI result at each call, so readers and writers find the
        // same file only while that result stays the same.
        return new File(UUID_BACKUP_PATH + "com.chinamobile.contacts.im/"
                + getIMEI(context));
    }

    /**
     * 获取IMEI
     *
     * @return Device的IMEI
     */
    public static String getIMEI(Context context) {
        // Needs the phone-state permission; without it, or where the system refuses the id, this
        // gives null. The result becomes part of the backup file path.
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }

    /**
     * 从SD中获取device_id
     *
     * @return String:device_id
     */
    public static String getDevice_idFromSD(Context context) {
        // Any failure, such as a missing file, returns an empty string, which the caller treats as
        // needing a new id.
        StringBuffer sbuff = new StringBuffer();
        FileInputStream fis = null;
        try {
            File device_id_sd_file_obj = getDevice_ID_SDFileObj(context);
            fis = new FileInputStream(device_id_sd_file_obj);
            byte[] buff = new byte[128];
            int len = 0;
            while ((len = fis.read(buff)) != -1) {
                sbuff.append(new String(buff, 0, len));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return sbuff.toString();
    }

    /**
     * 分别写入device_id到SD与shread中
     *
     * @param save2shared          是否保存到SharedPreferences中
     * @param save2sd              是否保存到SD
     * @param tempstr              device_id字符串
     * @param device_id_sd_file_obj 设备SD文件对象
     */
    private static void saveDevice_id(boolean save2shared, boolean save2sd,
                                      String tempstr, File device_id_sd_file_obj, Context context) {
        String device_id = tempstr;
        Log.d(TAG, "saveDevice_id = save2shared" + save2shared);
        if (save2shared) {
            Log.d(TAG, "saveDevice_id = device_id" + device_id);
            // commit writes synchronously, so the id is in preferences before getAndSaveDevice_id
            // returns.
            getSharedPreferences(context, DEVICE_CONFIG,
                    android.content.Context.MODE_PRIVATE).edit()
                    .putString(DEVICE_UNIQUE_ID, device_id).commit();
        }
        // The file write runs on a new thread that nobody waits for, so this method returns before
        // the id reaches storage, and write errors are dropped without a trace.
        if (save2sd) {
            // 文件写入
            new Thread() {
                @Override
                public void run() {
                    FileOutputStream f = null;
                    try {
                        if (!device_id_sd_file_obj.exists()) {
                            // 文件路径不存在
                            device_id_sd_file_obj.getParentFile().mkdirs();
                            device_id_sd_file_obj.createNewFile();
                        }
                        f = new FileOutputStream(device_id_sd_file_obj);
                        f.write(tempstr.getBytes());
                    } catch (Exception e) {
                    } finally {
                        if (f != null) {
                            try {
                                f.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                }
            }.start();

        }
    }

}
