/*
 * Describes one property row for a grid designer: key, caption, data type, editor type and
 * implementation, item key, and a MetaListBoxItemCollection of list items. The items collection is
 * created in the constructor, and every child element is passed to it, so list items read for this
 * property land there. clone copies the scalar values. It then replaces the new instance's fresh
 * collection with a clone of this one, or with null if items was set to null.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaGridDesignerProp extends AbstractMetaObject {
	public static final String TAG_NAME = "GridDesignerProp";

	private String key = "";

	private String caption = "";

	private int dataType = -1;

	private String editorType = "";

	private String editorImpl = "";

	private String itemKey = "";

	private MetaListBoxItemCollection items = null;

	/**
	 * Creating the collection here means getItems returns a collection unless setItems is later
	 * given null.
	 */
	public MetaGridDesignerProp() {
		super();
		this.items = new MetaListBoxItemCollection();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> objs) {
		addAll(objs, new AbstractMetaObject[] { this.items });
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		// Delegates every tag with no check of its own, so the items collection alone decides
		// whether a child is created or null is returned.
		return this.items.createChildMetaObject(env, doc, node, tagName, flag, runType);
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return this.key;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getCaption() {
		return this.caption;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public int getDataType() {
		return this.dataType;
	}

	/** 编辑器类型 */
	public void setEditorType(String editorType) {
		this.editorType = editorType;
	}

	/** 编辑器类型 */
	public String getEditorType() {
		return this.editorType;
	}

	public void setEditorImpl(String editorImpl) {
		this.editorImpl = editorImpl;
	}

	public String getEditorImpl() {
		return this.editorImpl;
	}

	public void setItemKey(String itemKey) {
		this.itemKey = itemKey;
	}

	public String getItemKey() {
		return this.itemKey;
	}

	public void setItems(MetaListBoxItemCollection items) {
		this.items = items;
	}

	public MetaListBoxItemCollection getItems() {
		return this.items;
	}

	@Override
	public MetaGridDesignerProp clone() {
		MetaGridDesignerProp obj = newInstance();

		obj.setKey(this.key);
		obj.setCaption(this.caption);
		obj.setDataType(this.dataType);
		obj.setEditorType(this.editorType);
		obj.setEditorImpl(this.editorImpl);
		obj.setItemKey(this.itemKey);
		obj.setItems(this.items == null ? null : this.items.clone());

		return obj;
	}

	public MetaGridDesignerProp newInstance() {
		return new MetaGridDesignerProp();
	}
}
