package com.vellelia.yeslibrary.app;

import android.app.Application;
import android.content.res.Resources;

/**
 * Base of AppProxy: holds the application and answers BaseAppProxy from it. Resources follow the
 * application context, whose locale LangContextWrapper.setLocale updates.
 */
public abstract class BaseAppProxyImpl implements BaseAppProxy {
	protected final Application context;

	protected BaseAppProxyImpl(Application context) {
		this.context = context;
	}

	@Override
	public String getString(int resId, Object... formatArgs) {
		return this.context.getString(resId, formatArgs);
	}

	@Override
	public String getResText(int resId, Object... formatArgs) {
		return getString(resId, formatArgs);
	}

	@Override
	public Resources getResources() {
		return this.context.getResources();
	}

	@Override
	public Object getSystemService(String name) {
		return this.context.getSystemService(name);
	}
}
