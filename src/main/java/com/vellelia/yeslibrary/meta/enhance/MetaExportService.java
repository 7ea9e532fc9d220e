/*
 * Describes one export service entry by three strings, name, description and impl, each starting
 * out empty. The name doubles as the key, so a keyed collection finds the entry by name. The entry
 * takes no child tags, and clone copies the three strings into a newInstance.
 */
package com.vellelia.yeslibrary.meta.enhance;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaExportService extends KeyPairMetaObject {

	public static final String TAG_NAME = "ExportService";
	
	private String name = "";
	
	private String description = "";
	
	private String impl = "";
	
	/**
	 * The key and the name share one field, so setName also changes the key.
	 */
	@Override
	public String getKey() {
		return this.name;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> coll) {
		return;
	}

	@Override
	public MetaExportService clone() {
		MetaExportService s = this.newInstance();
		s.setName(this.name);
		s.setDescription(this.description);
		s.setImpl(this.impl);
		return s;
	}

	@Override
	public MetaExportService newInstance() {
		return new MetaExportService();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImpl() {
		return impl;
	}

	public void setImpl(String impl) {
		this.impl = impl;
	}
	
	/**
	 * No child tag is accepted, so every tag yields null.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}
	
}
