/*
 * Each key maps to one file in cacheDir, named after the key's hashCode. Every put rewrites the
 * whole file, and every read loads the whole file into memory. get hands out one instance per
 * directory, and every public method is synchronized on that instance, so calls from different
 * threads run one at a time. I/O errors are printed, not thrown, so a failed write leaves no sign
 * for the caller.
 */
package com.ellelor.csms.business.storage;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * 键值缓存，每个键一个文件，放在应用缓存目录的ACache子目录里。
 * put(String, String) 存的是文本，put(String, Serializable) 存的是序列化的对象；
 * 用 getAsObject 读文本键时读不出对象，返回null（页面用 put(key, "") 清掉列表类的缓存即靠这一点）。
 */
public class ACache {

    private static final String DIR_NAME = "ACache";
    /**
     * Instances are keyed by the absolute path of the cache directory.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<String, ACache>();

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        if (!cacheDir.exists()) {
            // The result of mkdirs is not checked here; write checks for the directory again
            // before each save.
            cacheDir.mkdirs();
        }
    }

    /**
     * 同一个缓存目录只有一个实例
     */
    public static synchronized ACache get(Context ctx) {
        // The directory lives under the app's internal cache directory.
        File dir = new File(ctx.getCacheDir(), DIR_NAME);
        ACache cache = INSTANCES.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            INSTANCES.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    public synchronized void put(String key, String value) {
        // A null value is stored as an empty file. For example, put(key, "") writes 0 bytes, so a
        // later getAsObject(key) sees length 0 and returns null.
        write(key, value == null ? new byte[0] : value.getBytes(Charset.forName("UTF-8")));
    }

    public synchronized void put(String key, Serializable value) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            oos.close();
            // The file is written only after serialization has finished, so a failed writeObject
            // leaves the previous value in place.
            write(key, baos.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 没有这个键、或存的不是对象时返回null
     */
    public synchronized Object getAsObject(String key) {
        byte[] data = read(key);
        // A missing file gives null from read, and an empty file gives a zero-length array; both
        // return null.
        if (data == null || data.length == 0) {
            return null;
        }
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(new ByteArrayInputStream(data));
            // Text bytes do not start with a Java serialization header, so the constructor above
            // throws. The catch below turns that, and a class that cannot be found, into null.
            return ois.readObject();
        } catch (Exception e) {
            return null;
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public synchronized boolean remove(String key) {
        // This returns false when no file exists for the key.
        return newFile(key).delete();
    }

    /**
     * 删除所有缓存
     */
    public synchronized void clear() {
        // Only the files directly in cacheDir are deleted; this class never creates
        // subdirectories.
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private File newFile(String key) {
        // For example, the key "a" has hashCode 97, so its file is cacheDir/97.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    private void write(String key, byte[] data) {
        // The directory is created again in case it was removed after the constructor ran.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            // Opening the stream empties any existing file, so the new bytes replace the old value
            // completely.
            out = new FileOutputStream(newFile(key));
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private byte[] read(String key) {
        File file = newFile(key);
        if (!file.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The file is read in 4096-byte chunks, and any size up to available memory collects
            // in baos.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            return baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
