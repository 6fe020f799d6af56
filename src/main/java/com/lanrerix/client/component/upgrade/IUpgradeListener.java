package com.lanrerix.client.component.upgrade;

/**
 * 下载的进度和结果，在主线程回调
 */
public interface IUpgradeListener {
	/** 下载完成（或文件已在），filePath 是本地文件 */
	void onResult(String filePath, boolean alreadyExist);

	void onProcess(long curLen, long totalLen);

	void onError(int err_code, Throwable e);
}
