/*
 * Loads images for ImageViews on a pool of two threads: each download is written to a cache file,
 * decoded, and handed back to the main thread. Before loading, the URL is stored as the view's
 * tag, and the result is dropped if the tag has changed by then, so a reused view shows only its
 * latest request. setCachePath chooses the cache directory, and otherwise the context's cache
 * directory is used.
 */
package com.lanrerix.platform.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载：在后台线程把图片下载到缓存目录，再在主线程显示；失败时显示 failRes
 */
public class ImageLoaderManager {

	private static final ImageLoaderManager instance = new ImageLoaderManager();
	private final ExecutorService executor = Executors.newFixedThreadPool(2);
	private String cachePath;

	public static ImageLoaderManager getIntance() {
		return instance;
	}

	public void setCachePath(String cachePath) {
		this.cachePath = cachePath;
	}

	public void display(Context context, String url, ImageView imageView) {
		display(context, url, imageView, 0, 0);
	}

	public void display(Context context, final String url, final ImageView imageView, int loadingRes, final int failRes) {
		if (loadingRes != 0) {
			imageView.setImageResource(loadingRes);
		}
		imageView.setTag(url);
		final Handler handler = new Handler(Looper.getMainLooper());
		// The directory is fixed when display is called, so setCachePath affects only later calls.
		final File cacheDir = new File(cachePath != null ? cachePath : context.getCacheDir().getPath());
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(url, cacheDir);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// A null URL never matches the tag, so for it neither a bitmap nor failRes
						// is set and any loading image stays.
						if (url == null || !url.equals(imageView.getTag())) {
							return;
						}
						// A null bitmap covers both a failed download and a file that could not be
						// decoded.
						if (bitmap != null) {
							imageView.setImageBitmap(bitmap);
						} else if (failRes != 0) {
							imageView.setImageResource(failRes);
						}
					}
				});
			}
		});
	}

	private Bitmap load(String url, File cacheDir) {
		if (url == null || url.length() == 0) {
			return null;
		}
		// The file name is the URL's hashCode in hex, so a hash of 255 gives the name "ff".
		File file = new File(cacheDir, Integer.toHexString(url.hashCode()));
		try {
			// A cached file is reused without going to the network again.
			if (!file.exists()) {
				cacheDir.mkdirs();
				InputStream in = new URL(url).openStream();
				FileOutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
				out.close();
				in.close();
			}
			return BitmapFactory.decodeFile(file.getPath());
		} catch (Exception e) {
			// If an exception is thrown, for example by a download that breaks off, the partial
			// file is removed so that the next call downloads again.
			file.delete();
			return null;
		}
	}
}
