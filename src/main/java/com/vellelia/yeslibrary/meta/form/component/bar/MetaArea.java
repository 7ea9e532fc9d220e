/*
 * Holds the metadata for one "Area" element: a key and a view string, both starting as empty
 * strings. It is a leaf: it lists no children and returns null for every child tag, so nothing
 * nested under an Area is built. clone copies key and view into a fresh instance.
 */
package com.vellelia.yeslibrary.meta.form.component.bar;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaArea extends AbstractMetaObject {
	
	public static final String TAG_NAME = "Area";

    private String key = "";
	
	private String view = "";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> collection) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return this.key;
	}

	public void setView(String view) {
		this.view = view;
	}

	public String getView() {
		return this.view;
	}

	@Override
	public MetaArea clone() {
		// Strings are immutable, so passing the same references gives the copy independent values.
		MetaArea metaArea = new MetaArea();
		metaArea.setKey(this.key);
		metaArea.setView(this.view);
		return metaArea;
	}

	@Override
	public MetaArea newInstance() {
		return new MetaArea();
	}

}
