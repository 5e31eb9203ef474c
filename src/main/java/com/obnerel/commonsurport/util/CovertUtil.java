/*
 * Static, stateless conversion helpers in several groups: arrays and lists, maps to lists,
 * Drawable and Bitmap, list reversal, appending and deep copying, and IPv4 values between text and
 * numbers. In the IP group, byte2int and int2long widen signed values to unsigned ones. str2Ip,
 * ip2long and long2ip build on these.
 */
package com.obnerel.commonsurport.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import com.obnerel.commonsurport.MLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 
 * <br>
 * 类描述: 转化工具<br>
 */
public class CovertUtil
{
    
    private static final String TAG = "CovertUtil";
    
    // ArrayList转换为String[]数组
    public static String[] list2Arr(ArrayList<String> array)
    {
        // Returns null, not an empty array, for input that NullUtil.isNull flags.
        if (NullUtil.isNull(array))
        {
            return null;
        }
        String[] str = new String[array.size()];
        
        for (int i = 0, size = array.size(); i < size; i++)
        {
            str[i] = array.get(i);
        }
        return str;
    }
    
    public static ArrayList<String> array2ArrayList(String[] STR)
    {
        ArrayList<String> list = new ArrayList<String>();
        list.addAll(Arrays.asList(STR));
        return list;
    }
    
    public static ArrayList<File> array2ArrayList(File[] STR)
    {
        ArrayList<File> list = new ArrayList<File>();
        list.addAll(Arrays.asList(STR));
        return list;
    }
    
    /**
     * 把Map转换成ArrayList
     * 
     * @param map
     * @return
     */
    public static ArrayList<String> map2ArrayList(Map<String, String> map)
    {
        ArrayList<String> list = new ArrayList<String>();
        // Values are collected in the order the map's key set iterates, skipping entries whose key
        // NullUtil.isNull flags. The keys themselves are not copied.
        Iterator<String> ita = map.keySet()
            .iterator();
        while (ita.hasNext())
        {
            String key = ita.next();
            if (!NullUtil.isNull(key))
            {
                list.add(map.get(key));
            }
        }
        return list;
    }
    
    /**
     * LinearLayout的背景转换为Bitmap
     * 
     * @param layout
     * @return
     */
    public static Bitmap drawableToBitmap(LinearLayout layout)
    {
        // The cast throws ClassCastException when the background is not a BitmapDrawable. The
        // Drawable overload below follows the same rule.
        BitmapDrawable bd = (BitmapDrawable)layout.getBackground();
        return bd.getBitmap();
    }
    
    public static Bitmap drawableToBitmap(Drawable mdrawable)
    {
        BitmapDrawable bd = (BitmapDrawable)mdrawable;
        return bd.getBitmap();
    }
    
    public static Bitmap drawableToBitmap(Context context, int resId)
    {
        // 先获得图片对象的引用
        Resources res = context.getResources();
        return BitmapFactory.decodeResource(res, resId);
    }
    
    public static Drawable bitmapToDrawable(Bitmap bitmap)
    {
        return new BitmapDrawable(bitmap);
    }
    
    /**
     * 把车站倒序转换
     * 
     * @param list
     * @return
     */
    public static <E> List<E> getRevertStations(List<E> list)
    {
        // Always builds a new list, so the input is untouched. Input that NullUtil.isNull flags
        // gives an empty list. Example: [A, B, C] becomes [C, B, A].
        List<E> result_list = new ArrayList<E>();
        
        if (!NullUtil.isNull(list))
        {
            for (int i = list.size() - 1; i >= 0; i--)
            {
                result_list.add(list.get(i));
            }
        }
        
        return result_list;
    }
    
    /**
     * 将源List中的元素全部复制到目标List,有别于Collection.copy() 不需要dest长度必须大于或等于src,也不需要dst.addAll全部清空再添加
     * 
     * @param src
     * @param dst
     */
    public static void baseCopyByAdd(List src, List dst)
    {
        // Elements are appended, so whatever dst already holds stays in front of them.
        for (int i = 0; i < src.size(); i++)
        {
            dst.add(src.get(i));
        }
    }
    
    /**
     * @brief 通过序列化实现对象的深clone，注意：只能clone实现了Serializable接口的对象。
     *        序列化实现,需要实现clone的类实现Serializable,不需要重写clone(),只要会调用readObject,writeObject即可.
     * @param list
     *            需要深clone的List
     * @return 深clone后的List，失败时返回null
     */
    @SuppressWarnings("rawtypes")
    public static List deepCopyBySerialize(List list)
    {
        // 产生字节流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try
        {
            // The whole list is written to an in-memory byte array and read back, so every element
            // must be Serializable. A write failure is only logged, and whatever bytes were
            // produced are still read.
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(list);
        }
        catch (IOException e)
        {
            MLog.w(TAG, "", e);
        }
        // 将字节流分装成bais
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        try
        {
            // 读模式
            ObjectInputStream ois = new ObjectInputStream(bais);
            return (List)ois.readObject();
        }
        catch (OptionalDataException e)
        {
            MLog.w(TAG, "", e);
        }
        catch (ClassNotFoundException e)
        {
            MLog.w(TAG, "", e);
        }
        catch (IOException e)
        {
            MLog.w(TAG, "", e);
        }
        // Reached only when reading the copy back fails.
        return null;
    }
    
    public static int byte2int(byte b)
    {
        // Keeps the low seven bits, then restores bit 7 for negative bytes, giving the unsigned
        // value 0 to 255. Example: b = -1 gives 127 | 128 = 255.
        int i = (b & 127);
        if (b < 0)
        {
            i = i | 128;
        }
        return i;
    }
    
    public static long int2long(int i)
    {
        // Same widening for an int: the low 31 bits, plus bit 31 when negative, giving 0 to
        // 4294967295. Example: i = -1 gives 2147483647 | 2147483648 = 4294967295.
        long l = i & 2147483647L;
        if (i < 0)
        {
            l = l | 2147483648L;
        }
        return l;
    }
    
    /** 点分格式ip转为int型 */
    public static int str2Ip(String ipaddr)
        throws java.net.UnknownHostException
    {
        // getByName also accepts a host name and resolves it. Only the first four bytes of the
        // returned address are used.
        InetAddress address = InetAddress.getByName(ipaddr);
        byte[] bs = address.getAddress();
        // Packs the four octets in big-endian order. Example: octets 200, 0, 0, 1 give 3355443201,
        // which as a signed int is -939524095.
        return ((byte2int(bs[0]) << 24) | (byte2int(bs[1]) << 16) | (byte2int(bs[2]) << 8) | (byte2int(bs[3])));
    }
    
    /** 将点分格式ip转为long型 */
    public static long ip2long(String ipaddr)
        throws java.net.UnknownHostException
    {
        // Widening the signed int restores the unsigned value. Example: -939524095 becomes
        // 3355443201.
        return int2long(str2Ip(ipaddr));
    }
    
    /** 将Long型ip转为点分格式 */
    public static String long2ip(long ip)
    {
        int[] b = new int[4];
        // Each octet is shifted down and masked to eight bits, so any bits above 32 are ignored.
        // Example: 3355443201 gives the octets 200, 0, 0, 1.
        b[0] = (int)((ip >> 24) & 0xff);
        b[1] = (int)((ip >> 16) & 0xff);
        b[2] = (int)((ip >> 8) & 0xff);
        b[3] = (int)(ip & 0xff);
        StringBuffer sb = new StringBuffer();
        sb.append(Integer.toString(b[0]));
        sb.append(".");
        sb.append(Integer.toString(b[1]));
        sb.append(".");
        sb.append(Integer.toString(b[2]));
        sb.append(".");
        sb.append(Integer.toString(b[3]));
        return sb.toString();
    }
    
}
