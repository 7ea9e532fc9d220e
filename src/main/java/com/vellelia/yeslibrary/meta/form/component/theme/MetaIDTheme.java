/*
 * Groups the styles that share one selector name. The group is keyed by that name with its leading
 * '#' or '.' already stripped, and each style inside it is keyed by its sub ID.
 * MetaTheme.doPostProcess builds and fills these groups.
 */
package com.vellelia.yeslibrary.meta.form.component.theme;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaIDTheme extends GenericKeyCollectionWithKey<MetaStyle> {
	private String key = "";
	
	public MetaIDTheme(String id) {
		key = id;
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public AbstractMetaObject newInstance() {
		// The new instance keeps the same key but starts with no styles.
		return new MetaIDTheme(key);
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public String getTagName() {
		return null;
	}
}
