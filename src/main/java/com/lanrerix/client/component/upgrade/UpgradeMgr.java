package com.lanrerix.client.component.upgrade;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanrerix.client.common.ClientConfig;
import com.lanrerix.platform.net.request.HttpRequest;
import com.lanrerix.platform.utils.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在后台线程把地址下载到 ClientConfig.Path.ClientDownloadDir，进度和结果回到主线程
 */
public class UpgradeMgr {

	private static UpgradeMgr instance;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public static synchronized UpgradeMgr getInstance(Context context) {
		if (instance == null) {
			instance = new UpgradeMgr();
		}
		return instance;
	}

	/** 开始下载，存为 appname；地址或文件名为空时返回 false */
	public boolean startDownload(final String url, String appname, final IUpgradeListener listener) {
		if (StringUtil.isEmpty(url) || StringUtil.isEmpty(appname)) {
			return false;
		}
		final File file = new File(ClientConfig.Path.ClientDownloadDir, appname);
		if (file.exists()) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onResult(file.getAbsolutePath(), true);
				}
			});
			return true;
		}
		new Thread() {
			@Override
			public void run() {
				try {
					file.getParentFile().mkdirs();
					HttpURLConnection connection = (HttpURLConnection) new URL(HttpRequest.redirect(url)).openConnection();
					final long total = connection.getContentLength();
					InputStream in = connection.getInputStream();
					OutputStream out = new FileOutputStream(file);
					byte[] buffer = new byte[8192];
					long cur = 0;
					for (int n; (n = in.read(buffer)) > 0;) {
						out.write(buffer, 0, n);
						cur += n;
						final long done = cur;
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								listener.onProcess(done, total);
							}
						});
					}
					out.close();
					in.close();
					connection.disconnect();
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							listener.onResult(file.getAbsolutePath(), false);
						}
					});
				} catch (final Exception e) {
					file.delete();
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							listener.onError(-1, e);
						}
					});
				}
			}
		}.start();
		return true;
	}
}
