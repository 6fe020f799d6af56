package com.lanrerix.client.component.sound;

import android.content.Context;

/**
 * 提示音管理：不播放声音
 */
public class SoundManager {

	private static final SoundManager instance = new SoundManager();

	public static SoundManager getInstance() {
		return instance;
	}

	public void loadAll(Context context) {
	}
}
