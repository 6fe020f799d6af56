/*
 * Creates directories and empty files, whether or not they already exist.
 */
package com.lanrerix.platform.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * 文件与目录工具
 */
public class FileUtil {

	public static void createDirIfNotExist(String path) {
		// mkdirs returns false both when the directory exists and when creation fails; the result
		// is ignored.
		new File(path).mkdirs();
	}

	public static void createFileIfNotExist(String path) {
		File file = new File(path);
		try {
			file.getParentFile().mkdirs();
			// createNewFile leaves an existing file untouched; the path must have a parent
			// directory.
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** 外部存储下的目录 dirName，不存在时创建 */
	public static File createFile(Context context, String dirName) {
		File dir = new File(Environment.getExternalStorageDirectory(), dirName);
		dir.mkdirs();
		return dir;
	}
}
