/*
 * Stores bitmaps as files in one directory and keeps an index from key to file path in a
 * synchronized, access-ordered LinkedHashMap, so the map's first entry is always the least
 * recently used one. put compresses the bitmap to a file, records its path and adds the file
 * length to a running byte total. flushCache then deletes the eldest files while either the item
 * limit or the byte limit is exceeded. get and containsKey fall back to deriving the path from the
 * key, so files written in an earlier session are found and put back into the index. Public
 * instance methods lock on the map itself, so each check-then-update sequence runs as one step.
 */
package com.obnerel.commonsurport.imgload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.util.MyFilesManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class DiskLruCache{
	
	private static final String TAG="DiskLruCache";
	
	private final File mCacheDir;
	
	private int cacheSize=0;
	
	private int cacheByteSize=0;
	
	private static final int INITIAL_CAPACITY = 32;
	
	private static final float LOAD_FACTOR = 0.75f;
	
	private static final String CACHE_FILENAME_PREFIX = "cache_";
	
	/**
	 * Eviction starts once the index holds more than 64 entries, or once the byte total passes
	 * maxCacheByteSize.
	 */
	private final int maxCacheItemSize = 64; // 64 item default
	
	private long maxCacheByteSize = 1024 * 1024 * 5; // 5MB default
	
	/**
	 * One flushCache call evicts at most four files, so a single put can leave the cache over its
	 * limits; later puts remove the rest.
	 */
	private static final int MAX_REMOVALS = 4;
	
	/**
	 * The true flag selects access order: each get moves its entry to the end, and flushCache
	 * depends on that to find the eldest entry first.
	 */
	private final Map<String, String> mLinkedHashMap = 
			Collections.synchronizedMap(new LinkedHashMap<String, String>(INITIAL_CAPACITY, LOAD_FACTOR, true));
	
	/**
	 * clearCache(File) deletes only files with this prefix and leaves any other files in the
	 * directory.
	 */
	private static final FilenameFilter cacheFileFilter= new FilenameFilter() {
		@Override
		public boolean accept(File dir, String filename) {
			return filename.startsWith(CACHE_FILENAME_PREFIX);
		}
	};
	
	
	private DiskLruCache(File cacheDir, long maxCacheByteSize){
		this.mCacheDir=cacheDir;
		this.maxCacheByteSize=maxCacheByteSize;
		
	}
	
	/**
	 * 打开磁盘缓存,目录不可写时返回null
	 * @param cacheDir
	 * @param maxCacheByteSize
	 * @return
	 */
	public static DiskLruCache openCache(File cacheDir,long maxCacheByteSize){
		// mkdir creates only the last path component, so a missing parent makes the directory
		// check below fail and null is returned.
		if(!cacheDir.exists()){
			cacheDir.mkdir();
		}
		
		if(cacheDir.isDirectory() &&cacheDir.canWrite()){
			return new DiskLruCache(cacheDir,maxCacheByteSize);
		}
		
		return null;
	}
	
	/**
	 * A key already in the index is not rewritten. When compress fails or returns false, the
	 * partly written file is deleted so a later path lookup in get cannot find it.
	 */
	public void put(String key,Bitmap bmp){
		synchronized (mLinkedHashMap) {
			if(mLinkedHashMap.get(key)==null){
				String path=createFilePath(mCacheDir,key);
				try {
					if(writeBitmapToFile(bmp,path)){
						put(key,path);
						flushCache();
					}else {
						new File(path).delete();
					}
				}catch(IOException e){
					new File(path).delete();
				}
			}
		}
	}
	
	private void put(String key,String filePath){
		mLinkedHashMap.put(key, filePath);
		// The count is read back from the map, so replacing a key does not count it twice; the
		// byte total, however, grows by the file length on every call.
		cacheSize=mLinkedHashMap.size();
		cacheByteSize+=new File(filePath).length();
	}
	
	/**
	 * The condition is checked again on each pass. For example, with 66 entries two passes remove
	 * the two eldest. The file length is read before delete so it can be subtracted from the byte
	 * total.
	 */
	private void flushCache(){
		Map.Entry<String,String> eldestEntry;
		File eldestFile;
		long eldestFileSize;
		int count=0;
		while (count < MAX_REMOVALS &&
				(cacheSize > maxCacheItemSize || cacheByteSize > maxCacheByteSize)) {
			eldestEntry=mLinkedHashMap.entrySet().iterator().next();
			eldestFile=new File(eldestEntry.getValue());
			eldestFileSize=eldestFile.length();
			mLinkedHashMap.remove(eldestEntry.getKey());
			eldestFile.delete();
			cacheSize=mLinkedHashMap.size();
			cacheByteSize-=eldestFileSize;
			count++;
		}
	}
	
	/**
	 * If the path is not in the index but the file exists, the entry is re-indexed before
	 * decoding. Errors, including OutOfMemoryError, are logged and null is returned.
	 */
	public Bitmap get(String url){
		synchronized (mLinkedHashMap) {
			try {
				String filePath=mLinkedHashMap.get(url);
				if (filePath == null) {
					filePath=createFilePath(mCacheDir, url);
					if(new File(filePath).exists()){
						put(url, filePath);
						return BitmapFactory.decodeFile(filePath);
					}else {
						return null;
					}
				}
				return BitmapFactory.decodeFile(filePath);
			} catch (OutOfMemoryError e) {
				MLog.e(TAG, "", e);
			}catch (Exception e) {
				MLog.e(TAG, "", e);
			}
			
			return null;
		}
	}
	
	/**
	 * Unlike get, a hit found only on disk also runs flushCache after re-indexing.
	 */
	public boolean containsKey(String key) {
		synchronized (mLinkedHashMap) {
			if(mLinkedHashMap.containsKey(key)){
				return true;
			}
			
			String filePath=createFilePath(mCacheDir, key);
			if(new File(filePath).exists()){
				put(key, filePath);
				flushCache();
				return true;
			}
			
			return false;
		}
	}
	
	public void clearCache() {
		synchronized (mLinkedHashMap) {
			clearCache(mCacheDir);
			mLinkedHashMap.clear();
			cacheSize=0;
			cacheByteSize=0;
		}
	}
	
	/**
	 * Works on the directory from getDiskCacheDir without an instance and leaves every instance's
	 * index unchanged.
	 */
	public static void clearCache(Context context, String uniqueName) {
		File cacheDir = getDiskCacheDir(context, uniqueName);
		clearCache(cacheDir);
	}
	
	private static void clearCache(File cacheDir){
		File[] files = cacheDir.listFiles(cacheFileFilter);
		if (files == null) {
			return;
		}
		for (int i = 0; i < files.length; i++) {
			files[i].delete();
		}
	}
	
	public static File getDiskCacheDir(Context context, String uniqueName) {
		String dirPath=MyFilesManager.getDir("imgLoadCache", context);
		return new File(dirPath + File.separator + uniqueName);
	}
	
	/**
	 * Removes '*' and URL-encodes the key so it becomes one file name, for example "a b*" becomes
	 * "cache_a+b". Returns null only if UTF-8 is unsupported.
	 */
	public static String createFilePath(File dir, String url) {
		try {
			return dir.getAbsolutePath() + File.separator
					+ CACHE_FILENAME_PREFIX + URLEncoder.encode(url.replace("*", ""),"UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		
		return null;
	}
	
	public String createFilePath(String url) {
		return createFilePath(mCacheDir, url);
	}
	
	
	private Bitmap.CompressFormat mCompressFormat = Bitmap.CompressFormat.PNG;
	
	private int mCompressQuality = 100;
	
	private final int IO_BUFFER_SIZE = 4 * 1024;
	
	
	public void setCompressParams(Bitmap.CompressFormat compressFormat, int quality) {
		mCompressFormat = compressFormat;
		mCompressQuality = quality;
	}
	
	/**
	 * The file is opened before the bitmap is checked, so a null or recycled bitmap leaves an
	 * empty file and returns false; the caller deletes that file. finally closes the stream, which
	 * flushes the 4 KB buffer.
	 */
	private boolean writeBitmapToFile(Bitmap bitmap, String path) throws IOException,FileNotFoundException {
		OutputStream out = null;
		try {
			out = new BufferedOutputStream(new FileOutputStream(path), IO_BUFFER_SIZE);
			if(null!=bitmap && !bitmap.isRecycled()){
				return bitmap.compress(mCompressFormat, mCompressQuality, out);
			}else {
				return false;
			}
		} finally {
			if (out != null) {
				out.close();
			}
		}
	}
}
