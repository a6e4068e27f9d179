/*
 * Empties cache directories (internal, external when storage is mounted, or a given path) depth
 * first, while keeping the top directory itself. The class holds no state and is reached through
 * one shared instance.
 */
package com.belnorex.frame.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 清除缓存：删除目录下的内容，保留目录
 */
public class DataCleanUtil {

	private static final DataCleanUtil instance = new DataCleanUtil();

	public static DataCleanUtil getInstance() {
		return instance;
	}

	public void cleanInternalCache(Context context) {
		deleteContents(context.getCacheDir());
	}

	public void cleanExternalCache(Context context) {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			deleteContents(context.getExternalCacheDir());
		}
	}

	public void cleanCustomCache(String dir) {
		deleteContents(new File(dir));
	}

	private void deleteContents(File dir) {
		// listFiles returns null for a plain file or an unreadable directory, which ends the
		// recursion; dir is null when no external cache exists.
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			deleteContents(f);
			// Children are emptied first because File.delete fails on a non-empty directory; a
			// failed delete is ignored.
			f.delete();
		}
	}
}
