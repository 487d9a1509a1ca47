/*
 * Loads bitmaps from URLs on a thread pool sized to the processor count, caches them in memory by
 * URL, and posts them to an ImageView on its UI thread. displayImage tags the view with the URL
 * first, and showBitmap sets the image only while the tag still matches, so a reused view shows
 * just its latest request.
 */
package com.mivador.luch.tools.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

	

	LruCache<String, Bitmap> mImageCache;

	ExecutorService mexecutorservice;

	public ImageLoader() {
		// 开启可用个数线程

		mexecutorservice = Executors.newFixedThreadPool(Runtime.getRuntime()
				.availableProcessors());

		initImageCache();// 初始化缓存
	}

	private void initImageCache() {
		int mMaxMemory =(int) (Runtime.getRuntime().maxMemory() / 1024);// 单位为kb
		// Capacity is one tenth of the max heap in kilobytes; sizeOf also reports kilobytes, so
		// both use one unit.
		int mCacheSize = mMaxMemory/10;

		mImageCache = new LruCache<String, Bitmap>(mCacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getRowBytes() * value.getHeight() / 1024;// 计算bitmap所占内存,单位kb为了跟缓存一致
			};
		};

	}

	public void displayImage(final String url, final ImageView imageview) {
		imageview.setTag(url);
		// 在得到bitmap时候，回调主线程更新UI
		mexecutorservice.submit(new Runnable() {

			@Override
			public void run() {
				// 1/判断缓存中是否有bitmap 如果有直接回调显示
				if (mImageCache.get(url) == null) {
					// 2/如果没有下载bitmap,缓存到内存中,更新UI
					Bitmap bitmap = downloadImage(url);

					// On a failed download nothing is cached or shown, and the view keeps its
					// previous image.
					if (bitmap == null) {
						// 下载失败
						return;
					}
					
					mImageCache.put(url, bitmap);
					showBitmap(imageview, bitmap, url);
				} else {
					showBitmap(imageview, mImageCache.get(url), url);
				}
			}
		});

	}

	// 切换到主线程设置图片，仅当视图仍请求该url时
	private void showBitmap(final ImageView imageview, final Bitmap bitmap, final String url) {
		imageview.post(new Runnable() {

			@Override
			public void run() {
				if (url.equals(imageview.getTag())) {
					imageview.setImageBitmap(bitmap);
				}
			}
		});
	}

	/**
	 * 在子线程下载图片
	 * 
	 * @param urls
	 * @return
	 */
	public Bitmap downloadImage(String urls) {
		Bitmap bitmap = null;
		try {
			URL url = new URL(urls);
			InputStream is = url.openStream();
			try {
				bitmap = BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}

		} catch (Exception e) {
		}
		return bitmap;
	}

}
