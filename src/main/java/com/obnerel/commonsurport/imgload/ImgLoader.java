/*
 * Loads images by URL into ImageViews through two cache levels: an in-memory LruCache sized from
 * the app's memory class, backed by a DiskLruCache. A lookup tries memory first and then disk. On
 * a miss, the image is downloaded on a five-thread pool with the shared HTTP client, decoded, and
 * stored in both caches. Worker threads never touch views. They post a message to a main-looper
 * handler, which reads the bitmap back from cache and sets it only if the view's tag still equals
 * that URL, so views reused in lists do not show stale images. One loader is kept in a static
 * field; clearCache drops it, so the next getInstance builds a new one.
 */
package com.obnerel.commonsurport.imgload;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.http.HttpClientManager;
import com.obnerel.commonsurport.util.MyFilesManager;
import com.obnerel.commonsurport.util.NullUtil;
import com.obnerel.commonsurport.util.PhoneParams;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;

/** 
 * 负责加载网络图片,并进行验证和缓存 
 * 
 */ 
public class ImgLoader{ 
    
	private static final String TAG="ImgLoader";
	/**
	 * changeImgViewHeight uses this width; it keeps the 480 default unless the first getInstance
	 * caller was an Activity.
	 */
	private static int mScreenWidth=480;
	private static final int MSG_SET_IMAGEVIEW=1;
	private static final int MSG_SET_CHAGNE_IMAGEVIEW=2;
	private static final int DISK_CACHE_SIZE=1024*1024*40;//缓存大小
    private static final String DISK_CACHE_SUBDIR = "imageCache";
    /**
     * When true, each finished background download is also handed to MyFilesManager.saveBmpToSD.
     */
    private static boolean mBsaveToSD=false;
    private static ImgLoader imgLoader;
    private Context mContext;

    /** 
     * 内存缓存, 基于LRUCache缓存策略 
     */ 
    private LruCache<String, Bitmap> mMemoryCache = null; 
    private DiskLruCache mDiskCache=null;
    /**
     * Shared by all loaders, so at most five downloads run at once and the rest wait in the queue.
     */
    private static ExecutorService executorService=Executors.newFixedThreadPool(5);

    private ImgLoader(Context context){
    	mContext=context;
    	initImageCache();
    }

    /** 
     * 初始化内存及磁盘缓存 
     */ 
    private void initImageCache(){
    	
    	// 初始化内存缓存 
    	final ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE); 
    	final int memoryClass = activityManager.getMemoryClass(); 
    	
    	// Size is in bytes, the same unit sizeOf uses. Example: memoryClass 64 is capped at 32,
    	// giving 32 MB, halved to 16 MB; memoryClass 24 gives 12 MB.
    	int cacheSize = 1024 * 1024 * (memoryClass > 32 ? 32 : memoryClass); // 最大限制为32MB 
    	cacheSize=cacheSize/2;
    	MLog.i(TAG," mem cacheSize="+cacheSize);
    	
    	if(mMemoryCache==null){
    		mMemoryCache = new LruCache<String, Bitmap>(cacheSize) { 
        		
        		@Override 
        		protected void entryRemoved(boolean evicted, String key,  
        				Bitmap oldValue, Bitmap newValue) { 
        			// Acts only when a live bitmap is removed or replaced by a different object; a
        			// null newValue triggers an extra remove of the key.
        			if (null != oldValue && !oldValue.isRecycled() && oldValue!=newValue) { 
        				
        				PhoneParams.getPhoneFirmVersion_int();
        				
        				if(null==newValue)mMemoryCache.remove(key);
        			} 
        		} 
        		
        		@Override 
        		protected Bitmap create(String key) { 
        			
        			// LruCache.get calls create on a miss, so a memory lookup also reads the disk
        			// cache and stores any hit in memory; the default create returns null.
        			Bitmap bitmap = getBmpFromDiskcache(key); 
        			if (null == bitmap || bitmap.isRecycled()) { 
        				return super.create(key); 
        			}else { 
        				return bitmap; 
        			} 
        		} 
        		
        		
        		
				// Measures each entry in bytes, so the cache's maximum size is a byte budget.
				@Override 
        		protected int sizeOf(String key, Bitmap value) { 
        			// 重写此方法来衡量每张图片的大小，默认返回图片数量。 
        			return value.getRowBytes()*value.getHeight(); 
        		} 
        	}; 
    	}
    	
    	
    	
    	// 初始化本地缓存 
    	if(mDiskCache==null){
    		final File diskCacheDir = DiskLruCache.getDiskCacheDir(mContext, DISK_CACHE_SUBDIR); 
    		// openCache returns null when the directory is not writable; every disk access checks
    		// for null, so the loader then works from memory only.
    		mDiskCache = DiskLruCache.openCache(diskCacheDir, DISK_CACHE_SIZE); 
    	}
    }
    
    /**
     * Only the first call's context is used, and the screen width is read only when that first
     * caller is an Activity.
     */
    public static ImgLoader getInstance(Context context){
    	if(imgLoader==null){
    		imgLoader=new ImgLoader(context.getApplicationContext());
    		
    		if(context instanceof Activity){
    			mScreenWidth=PhoneParams.getScreenWidth((Activity)context);
    		}
    	}
    	
    	return imgLoader;
    }
    
    public static void setSaveToSD(boolean save){
    	mBsaveToSD=save;
    }
    
    /**
     * 不改变imageView高度
     * @param imgUrl
     * @param imgView
     */
    public void loadBmpOnImgView(final String imgUrl,final ImageView imgView){
    	if(NullUtil.isNull(imgUrl)){
    		return;
    	}
    	
    	Bitmap bmp=getCacheBmp(imgUrl);
    	// A cache hit is set at once on the calling thread, which is expected to be the UI thread.
    	if(null!=bmp && !bmp.isRecycled()){
    		imgView.setTag(imgUrl);
    		imgView.setImageBitmap(bmp);
    		return;
    	}
    	
    	// The tag is set before the task is queued, so a later call for the same view overwrites
    	// it and the handler drops the older result.
    	imgView.setTag(imgUrl);
    	executorService.submit(new Runnable() {
    		
    		@Override
    		public void run() {
    			Bitmap bmp=getBmpFromWebAndCache(imgUrl);
    			setImgviewBmp(imgView, imgUrl, bmp);
    			if(mBsaveToSD){
    				MyFilesManager.saveBmpToSD(imgUrl, bmp, mContext);
    			}
    		}
    	});
    }
    
    
    /**
     * 按屏幕宽度调整imageView的高度
     * @param imgUrl
     * @param imgView
     */
    public void loadBmpWithChangeImgView(final String imgUrl,final ImageView imgView){
    	if(NullUtil.isNull(imgUrl)){
    		return;
    	}
    	// Here the tag is set before the cache check, so a cache hit also leaves the view tagged.
    	imgView.setTag(imgUrl);
    	
    	Bitmap bmp=getCacheBmp(imgUrl);
    	if(null!=bmp && !bmp.isRecycled()){
    		changeImgViewHeight(imgView,bmp);
    		imgView.setImageBitmap(bmp);
    		return;
    	}
    	
    	executorService.submit(new Runnable() {
    		@Override
    		public void run() {
    			Bitmap bmp=getBmpFromWebAndCache(imgUrl);
    			setImgviewBmpWithChangeImgView(imgView, imgUrl, bmp);
    			if(mBsaveToSD){
    				MyFilesManager.saveBmpToSD(imgUrl, bmp, mContext);
    			}
    		}
    	});
    }
    
    
    public Bitmap getCacheBmp(String imgUrl){
    	if(NullUtil.isNull(imgUrl)){
    		return null;
    	}
    	
    	Bitmap bitmap=getBmpFromMem(imgUrl);
    	if(null!=bitmap && !bitmap.isRecycled()){
    		return bitmap;
    	}
    	
    	return getBmpFromDiskcache(imgUrl);
    }
    
    
    
    /**
     * 不走缓存
     * @param bmpUrl
     * @return
     */
    public Bitmap getBmpFromUrlAndCache(String bmpUrl){
    	
    	// Opens the URL directly without checking the HTTP status and stores any decoded bitmap in
    	// both caches. If an exception follows decoding, that bitmap is recycled and null is
    	// returned.
    	if(NullUtil.isNull(bmpUrl)){
    		return null;
    	}
    	Bitmap bitmap=null;
    	InputStream is=null;
    	try {
			URL bmpU=new URL(bmpUrl);
			is=bmpU.openStream();
			bitmap=BitmapFactory.decodeStream(is);
	        saveBmpToCache(bmpUrl, bitmap);
			return bitmap;
		} catch (Exception e) {
			if(null!=bitmap){
	            bitmap.recycle();
	        	bitmap=null;
	        }
			MLog.e(TAG, "", e);
			return bitmap;
		}catch (OutOfMemoryError e) {
			if(null!=bitmap){
	            bitmap.recycle();
	        	bitmap=null;
	        }
			return bitmap;
		}finally{
			closeStream(is);
		}
    }
    
    /**
     * 不走缓存,不保存
     * @param bmpUrl
     * @return
     */
    public Bitmap getBmpFromUrl(String bmpUrl){
    	
    	// Same download path as getBmpFromUrlAndCache, but the result is stored in neither cache.
    	if(NullUtil.isNull(bmpUrl)){
    		return null;
    	}
    	Bitmap bitmap=null;
    	InputStream is=null;
    	try {
			URL bmpU=new URL(bmpUrl);
			is=bmpU.openStream();
			bitmap=BitmapFactory.decodeStream(is);
			return bitmap;
		} catch (Exception e) {
			MLog.e(TAG, "", e);
			return bitmap;
		}catch (OutOfMemoryError e) {
			return bitmap;
		}finally{
			closeStream(is);
		}
    }
    
    
    public Bitmap getBmpFromWebAndCache(String imgUrl){//不会改变图片大小
    	
    	MLog.i(TAG, "getBmpFromWebAndCache() imgUrl="+imgUrl);
    	
    	if(NullUtil.isNull(imgUrl)){
    		return null;
    	}
    	
    	InputStream is = null;
    	Bitmap bitmap=null;
    	HttpGet httpGet=null;
    	HttpClient httpClient=null;
    	try {
    		httpGet=new HttpGet(imgUrl);
    		httpClient=HttpClientManager.getInstance(mContext).getHttpClient();
    		HttpResponse response=httpClient.execute(httpGet);
    		int sCode=response.getStatusLine().getStatusCode();
    		// Only 200 and 206 are accepted; any other status returns null without reading the
    		// body. decodeStream gives null for undecodable data, and saveBmpToCache skips null.
    		if(HttpStatus.SC_OK==sCode || HttpStatus.SC_PARTIAL_CONTENT==sCode ){
    			is=response.getEntity().getContent();
    			bitmap = BitmapFactory.decodeStream(is);
    	        
    	        saveBmpToCache(imgUrl, bitmap);
    			
    			return bitmap;
    		}else {
				return null;
			}
        	
		} catch (Exception e) {
			MLog.e(TAG, "", e);
		}catch (OutOfMemoryError e) {
			MLog.e(TAG, "", e);
		}finally{
			closeStream(is);
			// The request is always aborted, on success or failure, which frees its connection.
			// The connection manager is shared by every client of HttpClientManager, so it is
			// not shut down.
			closeHttp(httpGet,null);
		}
		return null;
    }
    

    /**
     * After this call, disk lookups on this instance return null, and the next getInstance builds
     * a new loader with new caches.
     */
    public void clearCache(){
    	if(null!=mMemoryCache)mMemoryCache.evictAll();
    	if(null!=mDiskCache)mDiskCache.clearCache();
    	
    	mDiskCache=null;
    	imgLoader=null;
    	System.gc();
    }
    
    
    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread sent the
     * message. The message carries no bitmap: it is read again via getCacheBmp, so a download that
     * was never cached changes nothing.
     */
    private Handler uiHandler=new Handler(Looper.getMainLooper()){
		
		public void handleMessage(android.os.Message msg) {
			ImageView imgView=(ImageView) msg.obj;
			String tag=msg.getData().getString("tag");
			if(NullUtil.isNull(tag))return;
			Bitmap bmp=getCacheBmp(tag);
			
			// The tag comparison drops results for a URL the view no longer shows.
			if(null!=bmp && !bmp.isRecycled() && tag.equals((String)imgView.getTag())){
				if(msg.what==MSG_SET_CHAGNE_IMAGEVIEW){
					changeImgViewHeight(imgView,bmp);
				}
				imgView.setImageBitmap(bmp);
			}
		};
	};
    
    
	private void setImgviewBmp(ImageView imgView,String tag,Bitmap bmp){
		
		// Removes any pending message of the same type for this view, so only the newest update is
		// queued.
		uiHandler.removeMessages(MSG_SET_IMAGEVIEW,imgView);
		Message msg2=uiHandler.obtainMessage(MSG_SET_IMAGEVIEW,imgView);
		Bundle data=new Bundle();
		// Sends the view's tag as it is at send time, which the handler compares again when the
		// message arrives.
		data.putString("tag", (String)imgView.getTag());
		msg2.setData(data);
		msg2.sendToTarget();
	}
    
	private void setImgviewBmpWithChangeImgView(ImageView imgView,String tag,Bitmap bmp){
		uiHandler.removeMessages(MSG_SET_CHAGNE_IMAGEVIEW,imgView);
		Message msg2=uiHandler.obtainMessage(MSG_SET_CHAGNE_IMAGEVIEW,imgView);
		Bundle data=new Bundle();
		data.putString("tag", (String)imgView.getTag());
		msg2.setData(data);
		msg2.sendToTarget();
	}
	
	
	
	private void changeImgViewHeight(final ImageView imgView,Bitmap bmp){
		// Example: an 800×600 bitmap on a 480-wide screen gives ratio 0.75 and height 360. Width
		// is always set to the full screen width.
		float ratio=bmp.getHeight()/((float)bmp.getWidth());
		ViewGroup.LayoutParams imgParams=imgView.getLayoutParams();
		imgParams.width=mScreenWidth;
		imgParams.height=(int)(imgParams.width*ratio);
		imgView.setLayoutParams(imgParams);
	}
	
	
    private Bitmap getBmpFromMem(String imgUrl){
    	return mMemoryCache.get(imgUrl);
    }
    
    private Bitmap getBmpFromDiskcache(String imgUrl){
    	// The field is copied into a local so the null check and the call use the same reference
    	// even if clearCache clears the field in between.
    	DiskLruCache diskCache=mDiskCache;
    	return null==diskCache?null:diskCache.get(imgUrl);
    }
    
    

    private void saveBmpToCache(String imgUrl,Bitmap bitmap){
    	if(null!=bitmap && !bitmap.isRecycled()){
    		// Stores the bitmap in memory first and then on disk; null or recycled bitmaps are not
    		// stored.
    		mMemoryCache.put(imgUrl, bitmap);
        	DiskLruCache diskCache=mDiskCache;
        	if(null!=diskCache)diskCache.put(imgUrl, bitmap);
    	}
    }
    
    
    public static void closeStream(InputStream is){
		if(is!=null){
			try {
				is.close();
			} catch (IOException e) {
				MLog.e(TAG, "", e);
			}
		}
	}
	
	/**
	 * Either argument may be null, and each step catches its own exception, so a failed abort does
	 * not stop the shutdown.
	 */
	public static void closeHttp(HttpRequestBase httpGet,DefaultHttpClient httpClient){
		if(httpGet!=null){
			try {
				httpGet.abort();
			} catch (Exception e) {
				MLog.e(TAG, "", e);
			}
		}
		
		if(httpClient!=null){
			try {
				httpClient.getConnectionManager().shutdown();
			} catch (Exception e) {
				MLog.e(TAG, "", e);
			}
		}
		
	}
}
