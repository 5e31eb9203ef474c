/*
 * Static Android file helpers for copying, renaming, deleting, listing, reading and writing files,
 * plus saving bitmaps to disk or encoding them to bytes. The class keeps no state apart from its
 * log tag, so the methods can be called in any order. The stream-based methods catch exceptions
 * and log them instead of passing them on, so callers get a default result: an empty or partial
 * string, null, false, or a File that may be empty. listDirFile builds on listDirFileByTime, and
 * most save methods create any missing parent directories before opening the output.
 */
package com.obnerel.commonsurport.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.obnerel.commonsurport.MLog;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FileUtil {

	private static String TAG = "FileUtil";

    /**
     * 复制文件
     * @param oldfile
     * @param newFilePathAndName
     */
    public static void copyFile(String oldfile, String newFilePathAndName) {
        // Both streams are declared outside the try so the finally block can close them. If the
        // source does not exist, neither stream is opened and no destination file is created.
        InputStream inStream = null;
        FileOutputStream fs = null;
        try {
            int byteRead;
            File oldFile = new File(oldfile);
            if (oldFile.exists()) { //文件存在时
                inStream = new FileInputStream(oldfile); //读入原文件
                fs = new FileOutputStream(newFilePathAndName);
                // The file is copied in 1024-byte chunks, and only byteRead bytes are written each
                // time so the last short chunk is exact. For example, a 2500-byte file is written
                // as 1024, 1024 and then 452 bytes.
                byte[] buffer = new byte[1024];
                while ((byteRead = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, byteRead);
                }
            }
        } catch (Exception e) {
            MLog.e(TAG, "copy file failed", e);
        } finally {
            try {
                inStream.close();
            } catch (Exception e) {
                MLog.w(TAG, "", e);
            }

            try {
                fs.close();
            } catch (Exception e) {
                MLog.w(TAG, "", e);
            }
        }
    }

    public static File getSaveFile(Context context) {
        // The file name under the app's private files directory is fixed, so every caller gets the
        // same path and each new save overwrites the last one.
        return new File(context.getFilesDir(), "pic.jpg");
    }

    /**
     * 建立文件夹：
     * @param fileDir
     */
    public static void createFileDir(String fileDir){
        File file = new File(fileDir);
        if(!file.exists()){
            // mkdirs also creates any missing ancestors, and its boolean result is ignored.
            file.mkdirs();
        }
    }

    /***
     * 重命令文件
     * @param f
     * @param newName
     */
    public final static File renameFile(File f,String newName){
        // newName is used as a whole path, not as a name inside f's directory. The returned File
        // points at the target whether or not renameTo succeeded.
        File n = new File(newName);
        f.renameTo(n);
        return n;
    }


    /***
     * 删除文件：先重命名为带时间戳的临时文件，再删除
     * @param file
     */
    public static boolean deleteFile(File file) {
        MLog.d(TAG, "deleteFile ");
        File deleteFile = null;
        if (file != null && file.exists() && !file.isDirectory()) {
            long curTime = System.currentTimeMillis();
            // Appending the current milliseconds to the absolute path gives a sibling name, for
            // example /a/b.txt becomes /a/b.txt123. The rename result is ignored, so if the rename
            // fails, delete is called on a path that does not exist and returns false, and the
            // original file stays.
            File tmpFile = new File(file.getAbsolutePath() + curTime);
            file.renameTo(tmpFile);
            deleteFile = tmpFile;
            MLog.d(TAG, "do DeleteFile");
            return deleteFile.delete();
        }
        return false;
    }

    /**
     * Copies the source file to resultFile without its empty lines and always returns null. A line
     * made only of spaces is kept, because only exactly "" is dropped.
     */
    public static String delBankLine(String filePathandName,
                                     String resultFile) {

        FileReader fr;
        FileWriter fw;
        BufferedReader br = null;
        PrintWriter pw = null;
        try {
            fr = new FileReader(filePathandName);
            br = new BufferedReader(fr);
            fw = new FileWriter(resultFile);
            pw = new PrintWriter(fw);
            String str = null;
            // readLine returns null at end of file, which ends the do-while. The null check comes
            // before equals so the last pass does not throw.
            do {
                str = br.readLine();
                if (str != null && !str.equals("")) {
                    pw.println(str);
                }

            } while (str != null);
            pw.flush();
            pw.close();
            br.close();
        } catch (Exception e) {
            MLog.e(TAG, "delBankLine failed", e);
        } finally {
            // The writer and reader are closed again here so they are also closed when an
            // exception skips the closes in the try. Closing an already closed Java stream has no
            // effect.
            if (pw != null) {
                pw.close();
            }
            try {
                if (br != null) {
                    br.close();
                }
            } catch (Exception e) {
                MLog.w(TAG, "", e);
            }
        }
        return null;

    }

    /***
     * 删除目录文件
     * @param dir
     */
    public static boolean deleteDir(File dir) {
        // Only the direct children are deleted, and their results are ignored. If a subdirectory
        // still has content, its delete fails, so dir.delete() returns false.
        if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (File file : files) {
                file.delete();
            }
            return dir.delete();
        }
        return false;
    }

    /***
     * 查找目录文件
     * @param dir
     * @return
     */
    public static ArrayList<String> listDirFile(File dir, String endWith) {
        // The paths come out newest first, in the order listDirFileByTime sorted them, and each
        // file's modification time is logged.
        ArrayList<File> list = FileUtil.listDirFileByTime(dir, endWith);
        ArrayList<String> filenamelist = new ArrayList<String>();
        if(!NullUtil.isNull(list)){
            for (File file : list) {
				MLog.d(TAG, "file lastModified=" + file.lastModified());
                filenamelist.add(file.getAbsolutePath());
            }
        }
        return filenamelist;
    }

    /***
     * 查找目录文件
     * @param dir
     * @return
     */
    public static ArrayList<File> listDirFileByTime(File dir, String endWith) {

        // Walks the tree recursively and collects every file whose absolute path does NOT end with
        // endWith, so the argument excludes a suffix. With ".tmp", a.log is kept and b.tmp is
        // dropped. With "", every file is dropped, because every string ends with "".
        ArrayList<File> filelist = new ArrayList<File>();
        if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (!NullUtil.isNull(files)) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        filelist.addAll(listDirFileByTime(file, endWith));
                    } else {
                        if (!file.getAbsolutePath().endsWith(endWith)) {
                            filelist.add(file);
                        }
                    }
                }
            }
        }
        if (!NullUtil.isNull(filelist)) {
            // Each recursion level sorts its own list, and the top-level call sorts the merged
            // list again, so the final result is newest first across the whole tree.
            Collections.sort(filelist, new Comparator<File>() {
                @Override
                public int compare(File f1, File f2) {
                    // The long difference is reduced to its sign rather than cast to int, which
                    // would truncate large gaps. For example, f1 at 100 and f2 at 200 gives -100,
                    // so the method returns 1 and f1 sorts after f2.
                    long diff = f1.lastModified() - f2.lastModified();
                    if (diff < 0) {
                        return 1;
                    } else if (diff == 0) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
        }
        return filelist;
    }

    /**
     * Uses the same traversal and suffix exclusion as listDirFileByTime, but returns absolute
     * paths in the order listFiles gives them, without sorting.
     */
    public static ArrayList<String> listDirFileNames(File dir, String endWith){
        ArrayList<String> filelist = new ArrayList<String>();
        if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (File file : files) {
                if (file.isDirectory()) {
                    filelist.addAll(listDirFileNames(file, endWith));
                } else {
                    if(!file.getAbsolutePath().endsWith(endWith)){
                        filelist.add(file.getAbsolutePath());
                    }
                }
            }
        }
        return filelist;
    }




	/**
	 * 读取文件
	 * @param filePath
	 * @return
	 */
	public static String readFile(String filePath) {

		// Every line gets "\n" appended, so the result always ends with a newline when the file
		// has content, and CRLF endings become "\n". After a failure, the text read so far is
		// returned, possibly an empty string. Bytes are decoded with the platform default charset.
		StringBuffer stringBuffer = new StringBuffer();
		BufferedReader reader = null;
		try {
			InputStream inputStream = new FileInputStream(filePath);
			reader = new BufferedReader(new InputStreamReader(inputStream));

			String Str = reader.readLine();
			while (Str != null) {
				stringBuffer.append(Str).append("\n");
				Str = reader.readLine();
			}
		} catch (Exception e) {
			MLog.e(TAG, "readFile failed", e);
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (Exception e) {
				MLog.w(TAG, "", e);
			}
		}
		return stringBuffer.toString();
	}

	/**
	 *
	 * @param string
	 *            输入的字符串
	 * @param filename
	 *            文件名
	 */
	public static void saveAsFileAppend(String string, String filename) {
        FileWriter fw = null;
		try {
			File temp = new File(filename);
			// A missing file is created together with its parent directories before the writer
			// opens it.
			if (!temp.exists()) {
                File tempDir=new File(temp.getParent());
                if(!tempDir.exists()){
                    tempDir.mkdirs();
                }
				temp.createNewFile();
			}
            // The true argument opens the file in append mode, so repeated calls add to the end of
            // the file.
            fw = new FileWriter(temp.getAbsolutePath(), true);
			fw.write(string);
		} catch (Exception e) {
			Log.e(TAG, "saveAsFile() ", e);
		} finally {
            if(fw != null){
                try{
                    fw.close();
                }catch (IOException ioe){
                    Log.e(TAG, "saveAsFile() colose" , ioe);
                }catch (Exception e){
                    Log.e(TAG, "saveAsFile() colose" , e);
                }
            }
        }
	}

	/**
	 *
	 * @param string
	 *            输入的字符串
	 * @param filePathAndName
	 *            所要保存的目录+文件名
	 */
	public static void saveAsFile(String string, String filePathAndName) {
		// Overwrites the whole file. The parent directories are created before the try, so errors
		// from that step are not caught here.
		File file = new File(filePathAndName);
		File parentdir = file.getParentFile().getAbsoluteFile();
		if (!parentdir.exists()) {
			parentdir.mkdirs();
		}
		FileWriter fw = null;
		try {
			fw = new FileWriter(filePathAndName);
			fw.write(string);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fw != null) {
					// The writer is flushed before it is closed so buffered characters reach the
					// file.
					fw.flush();
					fw.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * 将输入流保存到文件当中
	 * @param stream
	 * @param filePath    文件完整路径
	 * @return 返回保存的文件
	 */
	public static File saveAsFile(InputStream stream, String filePath) {
		// The input stream is read to its end in 4096-byte chunks but is not closed here, so the
		// caller still owns it. The File is returned even if the copy failed, in which case it may
		// be partial or empty.
		File file = new File(filePath);
		final File parentdir = file.getParentFile().getAbsoluteFile();
		if (!parentdir.exists()) {
			parentdir.mkdirs();
		}
		OutputStream os = null;
		try {
			os = new FileOutputStream(file);
			final byte[] buffer = new byte[4096];
			int read;
			while ((read = stream.read(buffer)) != -1) {
				os.write(buffer, 0, read);
			}
			os.flush();

		} catch (Exception e) {
			Log.e(TAG, "", e);
		} finally {
			try {
				if (os != null)
					os.close();
			} catch (Exception e2) {
				Log.e(TAG, "", e2);
			}
		}
		return file;
	}

    /***
     * 保存图片到本地
     * @param bmp
     * @param path
     * @return
     */
	public static boolean saveImgAsFile(Bitmap bmp, String path){
        MLog.i(TAG, "saveImgAsFile() filePath="+path);
        if(bmp==null || bmp.isRecycled()){
            MLog.d(TAG, "saveImgAsFile() bmp is null ");
            return false;
        }

        OutputStream outputStream=null;
        File file = new File(path);
        File parentdir = file.getParentFile().getAbsoluteFile();
        if (!parentdir.exists()) {
            parentdir.mkdirs();
        }

        try{
            outputStream=new BufferedOutputStream(new FileOutputStream(path),4096);
            if(bmp == null || bmp.isRecycled()){
                return true;
            }
            // The image is always encoded as PNG, whatever the path's extension says, and Android
            // ignores the quality value for PNG. The returned value is the result of compress.
            return bmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

        }catch (Exception e){
            MLog.e(TAG, "",e);
            return false;
        }finally {
            try{
                if(outputStream!=null){
                    outputStream.close();
                }
            }catch (Exception e){
            }
        }

    }

    /***
     * 把bmp以JPEG格式保存到文件
     * @param bmp
     * @param filePath
     */
    public static void saveBmpAsFile(Bitmap bmp, String filePath){
        if(bmp==null){
            MLog.d(TAG, "saveBmpAsFile() bmp is null ");
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The whole bitmap is encoded to JPEG at quality 100 in memory before any file is opened,
        // so nothing is written until encoding has finished.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        FileOutputStream fos = null;
        File file = new File(filePath);

        File parentdir = new File(filePath).getParentFile().getAbsoluteFile();
        if (!parentdir.exists()) {
            parentdir.mkdirs();
        }

        try {
            // The createNewFile result is ignored, because FileOutputStream creates or truncates
            // the file anyway.
            file.createNewFile();
        } catch (IOException e){
			MLog.w(TAG, "", e);
        }
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            MLog.w(TAG, "", e);
        }
        // If the file could not be opened, the method returns without writing anything.
        if (fos == null) {
            return;
        }
        try {
            fos.write(baos.toByteArray());
        } catch (IOException e) {
            MLog.w(TAG, "", e);
        }finally {
            try {
                if(fos != null){
                    fos.close();
                }
            }catch (Exception e){
                MLog.e(TAG, "", e);
            }
        }
    }

    // 图片转换为字节数组
    public static byte[] bitmap2Bytes(Bitmap bm) {
        byte[] bytes = null;
        if (null != bm){
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
            // The bitmap is recycled right after encoding, so the caller must not use bm after
            // this call. A null bitmap returns null.
            bm.recycle();
            bytes = baos.toByteArray();
        }
        return bytes;
    }

}
