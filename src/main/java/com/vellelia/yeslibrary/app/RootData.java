package com.vellelia.yeslibrary.app;

import android.support.annotation.Nullable;

import java.util.HashMap;

/**
 * App-wide parameters that scripts set and read by key (SetPara / GetPara on the app data). They
 * live until IAppProxy.clear.
 */
public class RootData {
	private final HashMap<String, Object> paras = new HashMap<String, Object>();

	public synchronized void put(String key, Object value) {
		this.paras.put(key, value);
	}

	@Nullable
	public synchronized Object get(String key) {
		return this.paras.get(key);
	}

	public synchronized void clear() {
		this.paras.clear();
	}
}
