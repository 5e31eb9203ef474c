/*
 * Asks the server for an offline period's size before any download starts, and prepares the file
 * it will be written to. run posts the period id with the same session headers DownloadThread
 * uses, reads just the start of the response and decodes a length from it. With a positive length
 * it creates the directory chain under ConfigPath, sizes the file to that length, stores the
 * length on periodBean and posts an EventMessage of type 1. DownloadService answers that event by
 * creating a DownloadTask. Any exception or a length that is not positive posts type 6 instead.
 */
package com.ellelor.csms.business.common.downloaoffline.thread;

import com.ellelor.csms.business.common.downloaoffline.event.EventMessage;
import com.ellelor.csms.business.config.ConfigPath;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.offline.OfflinePeriodInfo;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;

/**
 * 下载之前  初始化   准备文件  需要下载的文件的路径  --   从OfflinePeriodInfo中 拿到
 */

public class InitThread extends Thread{

    private com.ellelor.csms.model.entity.offline.OfflinePeriodInfo periodBean;

    public InitThread(com.ellelor.csms.model.entity.offline.OfflinePeriodInfo periodBean) {
        this.periodBean = periodBean;
    }
    @Override
    public void run() {

        HttpURLConnection connection = null;

        RandomAccessFile raf = null;

        try {

            URL url = new URL(periodBean.getUrl());

            // POST method ～～:通过http协议连接网络
            connection = (HttpURLConnection) url.openConnection();

            // POST request
            connection.setRequestMethod("POST");
            // set parameters
            connection.setDoOutput(true);
            connection.setDoInput(true);

            connection.setUseCaches(false);

            connection.setRequestProperty("Connection",
                    "Keep-Alive"); // 维持长连接
            connection.setRequestProperty("Charset",
                    "UTF-8");// 设置请求参数以及请求头部信息
            connection.setRequestProperty("application1", SharedPreferencesManager.getString("token"));
            connection.setRequestProperty("application2", SharedPreferencesManager.getString("company_code"));
            connection.setRequestProperty("application3", "android-v1.0");   //应用版本
            connection.setRequestProperty("application4", SharedPreferencesManager.getString("phone"));  //手机号
            connection.setRequestProperty("application5", SharedPreferencesManager.getString("user_id")); //user id
            // 请求体(拼装请求体)
            // URLEncoder.encode(String,charState) 根据charState（编码方式）对参数进行编码，例如UTF-8
            String params = "projectPeriodId" +   //请求体的key
                    "=" +URLEncoder.encode(periodBean.getId(),"UTF-8");  //请求体参数

            // connect is called explicitly before writing; getOutputStream would also open the
            // connection on its own.
            connection.connect();

            DataOutputStream out = new DataOutputStream(connection
                    .getOutputStream());   //获取connection 的输出流

            out.writeBytes(params);
            out.flush();
            out.close();

            // Reading the response code sends the body written above and blocks until the server
            // replies.
            int stateCode = connection.getResponseCode();

            // Stays -1 unless a 200 response supplies at least five bytes, and the check below
            // treats -1 as failure.
            int fileLength = -1;

            if (stateCode == 200){  //流的开始

                // 获取响应的输入流对象
                InputStream is = connection.getInputStream();

                // 获取ByteArrayOutputStream
                ByteArrayOutputStream bos = new ByteArrayOutputStream();

                // Reads in 20-byte chunks, so up to 20 bytes may be taken although only five are
                // used; the rest of the body is never read.
                byte[] arr = new byte[20];

                int len;

                // 读取直到拿到长度头所需的5个字节或流结束
                while(bos.size() < 5 && (len = is.read(arr)) != -1){
                    bos.write(arr,0,len);
                }

                bos.close();
                is.close();

                byte[] b = bos.toByteArray();

                byte[] sByte = new byte[4];

                int i = 0;

                // 响应的第2到第5字节为大端序的文件长度
                if (b.length >= 5) {
                    for (int j = 1; j < 5; j++){
                        sByte[i] = b[j];
                        i++;
                    }

                    // Masking each byte with 0xff stops sign extension, so bytes 00 00 03 E8 give
                    // 1000. A top byte of 0x80 or more makes the int negative, which the check
                    // below rejects.
                    fileLength = (sByte[0] & 0xff) << 24 | (sByte[1] & 0xff) << 16 | (sByte[2] & 0xff) << 8 | (sByte[3] & 0xff);
                }

            }

            // A non-200 code, a response shorter than five bytes and a negative decoded length all
            // end here.
            if(fileLength <= 0){
                // 6: 连接错误
                EventBus.getDefault().post(new EventMessage(6,periodBean));
                return;
            }

            File demsPath = new File(ConfigPath.demsPath);

            if(!demsPath.exists()){
                // Each level is created in turn, because mkdir makes only one directory at a time.
                demsPath.mkdir();
            }

            File root = new File(ConfigPath.downLoadPathRoot);
            if(!root.exists())
            {
                root.mkdir();
            }

            File dir = new File((ConfigPath.downLoadPath));

            if(!dir.exists()){
                dir.mkdir();
            }

            File file = new File(dir,this.periodBean.getPeriodName());

            if(!file.exists()){
                // The period gets a folder with its own name, and the data file inside it has the
                // same name; DownloadThread opens this same path.
                file.mkdir();
            }

            File file2 = new File(file,this.periodBean.getPeriodName());

            raf = new RandomAccessFile(file2, "rwd");

            // Preallocates the full length, so DownloadThread can seek to any offset within it.
            raf.setLength(fileLength);

            periodBean.setLength(fileLength);   //文件长度

            periodBean.setFinished(1);

            //向主界面发送初始化成功的消息 (1: 初始化成功)
            EventMessage eventMessage = new EventMessage(1,periodBean);

            // DownloadService subscribes with ThreadMode.MAIN, so the DownloadTask for this event
            // is built on the main thread, not on this pool thread.
            EventBus.getDefault().post(eventMessage);
        } catch (Exception e) {
            e.printStackTrace();
            // 6: 连接错误
            EventMessage eventMessage = new EventMessage(6,periodBean);

            EventBus.getDefault().post(eventMessage);
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Still null when building the URL or opening the connection failed.
            if (connection != null) {
                connection.disconnect();
            }
        }

    }
}
