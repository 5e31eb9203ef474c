/*
 * Fetches one offline period's data over HTTP and hands the parsed JSON to OfflineDataProcess. run
 * posts the period id and a start offset as a form body, with session headers taken from
 * preferences. It copies each response line into the period's file at that offset and also keeps
 * the whole text in memory. After the stream ends it strips a leading header, takes the text from
 * the first brace onward as JSON and processes it. Progress, pause, completion and errors are
 * reported through the DownloadCallBack given by its DownloadTask. isPause is the only state
 * written from outside, by DownloadTask.pauseDownload.
 */
package com.ellelor.csms.business.common.downloaoffline.thread;

import com.google.gson.Gson;
import com.ellelor.csms.business.common.downloaoffline.callback.DownloadCallBack;
import com.ellelor.csms.business.common.downloaoffline.process.OfflineDataProcess;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.config.ConfigPath;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.offline.OfflinePeriodInfo;
import com.ellelor.csms.model.entity.offline.ThreadBean;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Download thread
 */

public class DownloadThread extends Thread {
    private com.ellelor.csms.model.entity.offline.OfflinePeriodInfo periodBean;
    private com.ellelor.csms.model.entity.offline.ThreadBean threadBean;
    private DownloadCallBack callback;
    /**
     * Volatile so that a pause set from the service's main thread is seen by the running download
     * loop.
     */
    private volatile Boolean isPause = false;

    public DownloadThread(com.ellelor.csms.model.entity.offline.OfflinePeriodInfo periodBean, com.ellelor.csms.model.entity.offline.ThreadBean threadBean, DownloadCallBack callback) {
        this.periodBean = periodBean;
        this.threadBean = threadBean;
        this.callback = callback;
    }

    public void setPause(Boolean t) {
        isPause = t;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        RandomAccessFile raf = null;
        try {

            URL url = new URL(threadBean.getUrl());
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
            // Same header set as InitThread; the values are read from SharedPreferences on each
            // run.
            connection.setRequestProperty("application1", SharedPreferencesManager.getString("token"));
            connection.setRequestProperty("application2", SharedPreferencesManager.getString("company_code"));
            connection.setRequestProperty("application3", "android-v1.0");   //应用版本
            connection.setRequestProperty("application4", SharedPreferencesManager.getString("phone"));  //手机号

            connection.setRequestProperty("application5", SharedPreferencesManager.getString("user_id"));  //user id

            // Byte offset in the file where this thread writes. With finished set to zero by
            // DownloadTask, it equals the block start.
            int start = threadBean.getStart() + threadBean.getFinished();

            TLog.log("第一次start" + start);
            // 请求体(拼装请求体)
            String params = "projectPeriodId" +   //请求体的key
                    "=" +URLEncoder.encode(periodBean.getId(),"UTF-8");  //请求体参数

            // The offset is sent to the server in the len field, so the response is expected to
            // start there.
            params += "&len=" +
                    URLEncoder.encode(String.valueOf(start),"UTF-8");

            DataOutputStream out = new DataOutputStream(connection
                    .getOutputStream());   //获取connection 的输出流

            out.writeBytes(params);
            out.flush();
            // The body must be fully written and closed before getResponseCode reads the reply.
            out.close();

            //获取文件
            File file = new File(ConfigPath.downLoadPath+ periodBean.getPeriodName(),

                    this.periodBean.getPeriodName());

            // rwd mode writes each change to storage synchronously. InitThread already created and
            // sized this file at downLoadPath/name/name.
            raf = new RandomAccessFile(file, "rwd");

            // Positions writes at the same offset that was sent to the server.
            raf.seek(start);

            if (connection.getResponseCode() == 200) {

                TLog.log("totalProgress -->"+periodBean.getLength());

                // The first progress step is a fifth of the length, reported once the response is
                // accepted; a 1000-byte period gives 200.
                callback.progressCallBack(periodBean.getLength() / 5);

                threadBean.setFinished(periodBean.getLength() / 5);

                //获取 数据流   开始输出数据
                BufferedReader rd  = new BufferedReader(new InputStreamReader(connection.getInputStream(),"UTF-8"));

                StringBuffer buffer = new StringBuffer();

                while (true) {

                    //捕获异常 读取中断时上报连接错误
                    try {
                        String line = rd.readLine();

                        if (line != null) {

                            // Lines are appended with no separator, and this joined form is what
                            // gets parsed after the loop.
                            buffer.append(line);

                        } else {
                            break;
                        }

                        // readLine drops the line terminator, so a single \n is appended before
                        // the line is written to the file.
                        byte[] bytes = (line + "\n").getBytes("UTF-8");

                        raf.write(bytes, 0, bytes.length);
                        // Pause is checked only after a full line is written, so a long line
                        // delays it. threadBean.finished still holds the fifth-of-length value
                        // when it is saved.
                        if (isPause) {
                            callback.pauseCallBack(threadBean);
                            return;
                        }
                    } catch (Exception e) {
                        // A read or write failure ends the thread with key 6 without calling
                        // pauseCallBack, so no progress is saved.
                        e.printStackTrace();
                        // 6: 连接错误
                        callback.exception(6);
                        return;
                    }

                }

                // The second step adds two fifths; with 1000 bytes the callback receives 400.
                callback.progressCallBack(periodBean.getLength() * 2 / 5);

                threadBean.setFinished(periodBean.getLength() * 2 / 5);
                TLog.log("OfflineData buffer:" + buffer.toString());

                // 去掉响应开头13字节的头部
                String head = subStringByByte(buffer.toString(),13);

                // head is the first 13 bytes of the text decoded back to a string. replace removes
                // every occurrence of it, not only the leading one.
                String subJson = buffer.toString().replace(head,"");

                // Everything from the first { to the end is taken as the JSON. Text with no {
                // makes indexOf return -1 and substring throw, which the outer catch reports as
                // key 6.
                String json = subJson.substring(subJson.indexOf("{"), subJson.length());

                TLog.log("OfflineData json:" + new Gson().toJson(json));

                // The period and its dataType are passed along with the JSON text.
                OfflineDataProcess.getInstance().dataProcess(periodBean,json,periodBean.getDataType());



                // The final step passes the full length to progressCallBack.
                callback.progressCallBack(periodBean.getLength());

                Thread.sleep(100);
                threadBean.setFinished(periodBean.getLength());
                Thread.sleep(500);
                //向主界面发送数据更新的广播
                callback.threadDownLoadFinished(threadBean);


            } else {
                // 6: 连接错误
                callback.exception(6);
            }
        } catch (Exception e) {

            e.printStackTrace();
            callback.exception(6);

        } finally {
            try {
                if (raf != null) {
                    raf.close();
                }
                connection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Returns the prefix that fits in reserveBytes bytes of the platform default charset, or the
     * whole string when it is no longer than that.
     */
    private String subStringByByte(String wantSubStr, int reserveBytes) {
        if (null == wantSubStr) {return null;}
        byte[] wantSubStrBytes = wantSubStr.getBytes();

        if(wantSubStrBytes.length <= reserveBytes){
            return wantSubStr;
        }
        String reserveStr = null;
        if (0 < reserveBytes) {
            // Cutting the bytes can split a multi-byte character. Comparing the last char of the
            // decoded prefix with the char at the same index in the original detects this: with
            // UTF-8, 12 ASCII bytes followed by a 3-byte character cut at 13 bytes give a
            // mismatched last char, so only the 12 ASCII chars are kept.
            reserveStr = new String(wantSubStrBytes, 0, reserveBytes);
            int len = reserveStr.length();
            if (wantSubStr.charAt(len - 1) != reserveStr.charAt(len - 1)) {
                // 如果索引countSize位置处被分成两半.  则自动缩减1字节.
                if(len >= 2){
                    reserveStr = reserveStr.substring(0, len - 1);
                } else {
                    // A cut inside the very first character leaves null as the result.
                    reserveStr = null;
                }
            }
        }
        return reserveStr;
    }




}
