/*
 * Downloads one block of a period file over HTTP and writes it into the local file at the block's
 * offset, reporting each chunk to a DemsDownloadCallBack. It resumes from start plus finished, so
 * a saved ThreadBean picks up where the last run stopped. A run that reaches the read loop ends
 * with either a finish callback at end of stream or a pause callback. Any thrown error ends with
 * the exception callback. The stream, the file and the connection are closed in finally.
 */
package com.ellelor.dems.downloadDemsOffline.thread;

import android.util.Log;

import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.config.ConfigPath;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.offline.OfflinePeriodInfo;
import com.ellelor.csms.model.entity.offline.ThreadBean;
import com.ellelor.dems.downloadDemsOffline.callback.DemsDownloadCallBack;

import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class DownloadDemsThread extends Thread
{
  private OfflinePeriodInfo periodBean;
  /**
   * Volatile because setPause is called from the main thread while run reads the flag on a pool
   * thread.
   */
  private volatile Boolean isPause = Boolean.valueOf(false);
  private ThreadBean threadBean;
  private DemsDownloadCallBack callback;

  public DownloadDemsThread(OfflinePeriodInfo periodBean, ThreadBean threadBean, DemsDownloadCallBack callback)
  {
    this.periodBean = periodBean;
    this.threadBean = threadBean;
    this.callback = callback;
  }

  public void run()
  {
    InputStream inputStream = null;
    HttpURLConnection connection = null;
    RandomAccessFile randomAccessFile = null;
    try
    {
      connection = (HttpURLConnection) new URL(this.threadBean.getUrl()).openConnection();
      // Only connecting is limited to 10 seconds; no read timeout is set.
      connection.setConnectTimeout(10000);
      connection.setRequestMethod("POST");
      connection.setDoOutput(true);
      connection.setDoInput(true);
      connection.setUseCaches(false);
      connection.setRequestProperty("Connection", "Keep-Alive");
      connection.setRequestProperty("Charset", "UTF-8");
      // Identity headers come from shared preferences keys token, company_code, phone and user_id,
      // plus a fixed client string.
      connection.setRequestProperty("application1", SharedPreferencesManager.getString("token"));
      connection.setRequestProperty("application2", SharedPreferencesManager.getString("company_code"));
      connection.setRequestProperty("application3", "android-v1.0");
      connection.setRequestProperty("application4", SharedPreferencesManager.getString("phone"));
      connection.setRequestProperty("application5", SharedPreferencesManager.getString("user_id"));
      // resume from the already downloaded position of this thread's block
      int start = this.threadBean.getStart() + this.threadBean.getFinished();
      TLog.log("第一次start" + start);
      String params = "projectPeriodId=" + URLEncoder.encode(this.periodBean.getId(), "UTF-8");
      // Example: an id of 12 and a start of 2048 give the body projectPeriodId=12&len=2048, which
      // sends the resume offset as len.
      String body = params + "&len=" + URLEncoder.encode(String.valueOf(start), "UTF-8");
      // The body must be written before getResponseCode, because once the response is requested
      // the output stream can no longer be opened.
      DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
      outputStream.writeBytes(body);
      outputStream.flush();
      outputStream.close();
      File file = new File(ConfigPath.downLoadDemsPath + this.periodBean.getPeriodName(), this.periodBean.getPeriodName());
      // Mode rwd writes each chunk's content to storage synchronously, so the bytes are stored
      // before the count that follows them is saved.
      randomAccessFile = new RandomAccessFile(file, "rwd");
      // Seeking puts bytes at the block's offset; a block starting at 0 with 2048 bytes done
      // resumes writing at 2048.
      randomAccessFile.seek(start);
      if (connection.getResponseCode() == 200)
      {
        inputStream = connection.getInputStream();
        Log.w("AAA", "文件流:" + inputStream);
        byte[] buffer = new byte[512];
        while (true)
        {
          int read = inputStream.read(buffer);
          if (read == -1)
          {
            Log.w("AAA", "结束下载");
            this.callback.threadDownLoadFinished(this.threadBean);
            break;
          }
          randomAccessFile.write(buffer, 0, read);
          Log.w("AAA", "正在下载:" + read);
          // Progress is reported and finished is raised before the pause check, so the count that
          // pauseCallBack saves includes the chunk just written.
          this.callback.progressCallBack(read);
          this.threadBean.setFinished(this.threadBean.getFinished() + read);
          if (this.isPause.booleanValue())
          {
            this.callback.pauseCallBack(this.threadBean);
            break;
          }
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // Any error, such as a failed write or a lost connection, goes through exception; this
      // block's progress is not saved on this path.
      this.callback.exception(6);
    }
    finally
    {
      // Each close checks for null because an earlier step may have failed before that resource
      // was opened.
      try
      {
        if (inputStream != null)
          inputStream.close();
        if (randomAccessFile != null)
          randomAccessFile.close();
        if (connection != null)
          connection.disconnect();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  public void setPause(Boolean isPause)
  {
    this.isPause = isPause;
  }
}
