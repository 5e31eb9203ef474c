/*
 * Prepares a period download: it asks the server for the file length, creates the nested local
 * directories, sizes the target file to that length and then posts DOWN_START with the period.
 * DownloadDemsService turns that message into a DownloadDemsTask. When no length is read or an
 * error is thrown, it posts DOWN_FIALED instead.
 */
package com.ellelor.dems.downloadDemsOffline.thread;

import com.ellelor.csms.business.config.ConfigPath;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.offline.OfflinePeriodInfo;
import com.ellelor.dems.downloadDemsOffline.event.EventDemsMessage;
import com.ellelor.dems.ui.activity.accept.QualityOfflineDownActivity;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;

public class InitDemsThread extends Thread
{
  private OfflinePeriodInfo periodBean;

  public InitDemsThread(OfflinePeriodInfo periodBean)
  {
    this.periodBean = periodBean;
  }

  public void run()
  {
    try
    {
      // Unlike the download threads, this connection sets no connect timeout.
      HttpURLConnection connection = (HttpURLConnection)new URL(this.periodBean.getUrl()).openConnection();
      connection.setRequestMethod("POST");
      connection.setDoOutput(true);
      connection.setDoInput(true);
      connection.setUseCaches(false);
      connection.setRequestProperty("Connection", "Keep-Alive");
      connection.setRequestProperty("Charset", "UTF-8");
      connection.setRequestProperty("application1", SharedPreferencesManager.getString("token"));
      connection.setRequestProperty("application2", SharedPreferencesManager.getString("company_code"));
      connection.setRequestProperty("application3", "android-v1.0");
      connection.setRequestProperty("application4", SharedPreferencesManager.getString("phone"));
      connection.setRequestProperty("application5", SharedPreferencesManager.getString("user_id"));
      // The body carries only the period id, without the len offset that the download threads add.
      String str = "projectPeriodId=" + URLEncoder.encode(this.periodBean.getId(), "UTF-8");
      connection.connect();
      DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
      outputStream.writeBytes(str);
      outputStream.flush();
      outputStream.close();

      // Stays -1 unless the server answers 200, and then the check below posts a failure.
      int length = -1;
      if (connection.getResponseCode() == 200)
      {
        InputStream inputStream = connection.getInputStream();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[20];
        // Reads until the five header bytes are in; a shorter reply makes the index below throw
        // and the catch posts 8804.
        int read;
        // The loop stops once 5 or more bytes are buffered. With a 20-byte buffer, the first read
        // may already bring more, and bytes past the fifth are ignored.
        while (byteArrayOutputStream.size() < 5 && (read = inputStream.read(buffer)) != -1)
          byteArrayOutputStream.write(buffer, 0, read);
        byteArrayOutputStream.close();
        inputStream.close();
        byte[] response = byteArrayOutputStream.toByteArray();
        // bytes 1..4 of the response hold the file length as a big-endian int
        byte[] lengthBytes = new byte[4];
        for (int j = 0; j < 4; j++)
          lengthBytes[j] = response[j + 1];
        // Masking each byte with 0xFF stops sign extension. For example, bytes 00 00 10 00 give
        // 4096, while an unmasked 0x80 byte would become -128 and set the higher bits.
        length = (lengthBytes[0] & 0xFF) << 24 | (lengthBytes[1] & 0xFF) << 16 | (lengthBytes[2] & 0xFF) << 8 | lengthBytes[3] & 0xFF;
      }
      // A zero or negative length ends the thread with 8804, as a failed connection does.
      if (length <= 0)
      {
        EventBus.getDefault().post(new EventDemsMessage(QualityOfflineDownActivity.DOWN_FIALED, this.periodBean));
        return;
      }

      // File.mkdir creates only one level, so each parent is made in order from demsPath down to
      // the period's own directory; its result is not checked.
      File file = new File(ConfigPath.demsPath);
      if (!file.exists())
        file.mkdir();
      file = new File(ConfigPath.downLoadDemsPathRoot);
      if (!file.exists())
        file.mkdir();
      file = new File(ConfigPath.downLoadDemsPath);
      if (!file.exists())
        file.mkdir();
      file = new File(file, this.periodBean.getPeriodName());
      if (!file.exists())
        file.mkdir();
      // The data file is named after the period and sits inside the directory of the same name.
      file = new File(file, this.periodBean.getPeriodName());
      RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rwd");
      try
      {
        // Preallocating the full length lets each download thread seek to its block offset and
        // write there; finally closes the file even if setLength throws.
        randomAccessFile.setLength(length);
      }
      finally
      {
        randomAccessFile.close();
      }
      // The length stored on the period is what DownloadDemsTask splits into blocks and compares
      // against to detect completion.
      this.periodBean.setLength(length);
      this.periodBean.setFinished(1);

      EventDemsMessage msg=new EventDemsMessage(QualityOfflineDownActivity.DOWN_START,this.periodBean);
      // The service's subscriber runs on the main thread, so the task is created there, not on
      // this pool thread.
      EventBus.getDefault().post(msg);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      EventDemsMessage msg=new EventDemsMessage(QualityOfflineDownActivity.DOWN_FIALED,this.periodBean);
      EventBus.getDefault().post(msg);
    }
  }
}
