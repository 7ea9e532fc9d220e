/*
 * Collects the themes of a theme set, keyed by each theme's key, along with the name of the
 * default theme. Each child tag is read into a MetaTheme, and post-processing is passed on to
 * every theme so that each one builds its selector lookups.
 */
package com.vellelia.yeslibrary.meta.form.component.theme;

import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaThemeCollection extends GenericKeyCollection<MetaTheme> {
	
	public static final String TAG_NAME = "ThemeCollection";

	private String defaultTheme = "";
	
	public MetaThemeCollection() {
		
	}
	
	public void setDefaultTheme(String theme) {
		defaultTheme = theme;
	}
	
	public String getDefaultTheme() {
		return defaultTheme;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// Any child tag is treated as a theme whatever its name, and it is preprocessed from its
		// node before being added.
		MetaTheme theme = new MetaTheme();
		theme.preProcessMetaObject(env, doc, node, flag, runType);
		add(theme);

		return theme;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaThemeCollection();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	
	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		for (MetaTheme theme : this) {
			theme.doPostProcess(flag, callback);
		}
	}
	
	@Override
	public AbstractMetaObject clone() {
		MetaThemeCollection obj = (MetaThemeCollection) super.clone();
		// Only the default theme name is copied here; everything else comes from the base clone.
		obj.setDefaultTheme(defaultTheme);
		return obj;
	}
}
