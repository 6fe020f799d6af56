/*
 * Writes a bitmap to a named file as PNG; a null bitmap writes nothing.
 */
package com.lanrerix.platform.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public class ImageUtil {

	/** 把位图以 PNG 存入目录 dir 下的 name */
	public static void savaBitmap(File dir, String name, Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		try {
			FileOutputStream out = new FileOutputStream(new File(dir, name));
			// PNG is lossless, so the quality of 100 is ignored; an existing file of that name is
			// overwritten.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
