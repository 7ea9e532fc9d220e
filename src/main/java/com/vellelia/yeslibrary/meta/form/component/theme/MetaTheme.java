/*
 * Holds one named theme: its caption, media, rule and CSS file settings plus the flat list of
 * styles read from its child tags. After loading, doPostProcess sorts those styles into two lookup
 * collections, one for component selectors ('#name') and one for class selectors ('.name'). Each
 * maps a name to a MetaIDTheme holding its styles. Both collections stay null until doPostProcess
 * or a setter runs.
 */
package com.vellelia.yeslibrary.meta.form.component.theme;

import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaTheme extends GenericNoKeyCollectionWithKey<MetaStyle> {
	public static final String TAG_NAME = "Theme";

	private String key = "";
	
	private String caption = "";
	
	private String media = "";
	
	private String rule = "";
	
	private String cssFile = "";
	
	private MetaIDThemeCollection classCollection = null;
	
	private MetaIDThemeCollection componentCollection = null;

	public void setKey(String value) {
		key = value;
	}
	
	@Override
	public String getKey() {
		return key;
	}

	public void setCaption(String value) {
		caption = value;
	}
	
	public String getCaption() {
		return caption;
	}

	public void setMedia(String value) {
		media = value;
	}
	
	public String getMedia() {
		return media;
	}
	
	public void setRule(String value) {
		rule = value;
	}
	
	public String getRule() {
		return rule;
	}
	
	public void setCssFile(String value) {
		cssFile = value;
	}
	
	public String getCssFile() {
		return cssFile;
	}
	
	@Override
	public AbstractMetaObject newInstance() {
		return new MetaTheme();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {

	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// Every child tag becomes a MetaStyle whatever its tag name. It is added to the list with
		// an empty ID and sub ID and no properties, then returned to the caller.
		MetaStyle stype = new MetaStyle();
		add(stype);
		
		return stype;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject clone() {
		MetaTheme obj = (MetaTheme) super.clone();
		obj.setKey(key);
		obj.setCaption(caption);
		obj.setMedia(media);
		obj.setRule(rule);
		obj.setCssFile(cssFile);
		// Each lookup collection is cloned separately, or left null when this theme has none yet.
		obj.setComponentThemeCollection(componentCollection == null ? null : componentCollection.clone());
		
		obj.setClassThemeCollection(classCollection == null ? null : classCollection.clone());
		return obj;
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		// Both collections are replaced rather than reused, so running post-processing again
		// rebuilds the grouping from the current style list instead of adding to the old groups.
		componentCollection = new MetaIDThemeCollection();
		classCollection = new MetaIDThemeCollection();
		
		MetaIDTheme theme;
		
		// Styles whose ID starts with '#' belong to a component, '.' to a class
		for (MetaStyle obj : this) {
			String id = obj.getID();
			// A style with a null or empty ID, or an ID starting with any other character, stays
			// in the flat list but joins neither collection.
			if (id != null && !id.isEmpty()) {
				char flagChar = id.charAt(0);
				if (flagChar == '#') {
					id = id.substring(1);
					
					// Example: two styles with ID '#grid' end up in one MetaIDTheme keyed 'grid'.
					// The first creates that group here, and the second finds it.
					theme = componentCollection.get(id);
					if (theme == null) {
						theme = new MetaIDTheme(id);
						componentCollection.add(theme);
					}
					theme.add(obj);
				} else if (flagChar == '.') { 
					id = id.substring(1);
					
					theme = classCollection.get(id);
					if (theme == null) {
						theme = new MetaIDTheme(id);
						classCollection.add(theme);
					}
					theme.add(obj);
				}
			}
		}
	}

	public MetaIDThemeCollection getComponentThemeCollection() {
		return componentCollection;
	}
	
	public void setComponentThemeCollection(MetaIDThemeCollection value) {
		componentCollection = value;
	}
	
	public MetaIDThemeCollection getClassThemeCollection() {
		return classCollection;
	}
	
	public void setClassThemeCollection(MetaIDThemeCollection value) {
		classCollection = value;
	}
}
