/*
 * Describes one process definition file found by a scan: its key, its caption, its version (1
 * until set), its resource path and the MetaProcess parsed from that resource. The definition
 * stays null until a caller stores a loaded one with setDefination, so getDefination gives null
 * before the first load. As a meta object it lists no children and creates none on load.
 */
package com.vellelia.yeslibrary.meta.bpm.process;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * One process definition file found by the BPM scan. The definition itself is loaded from the
 * resource on first use and kept here.
 */
public class ProcessDefinitionProfile extends KeyPairMetaObject {

	private String key = "";
	private String caption = "";
	private int version = 1;
	/**
	 * Null until set, unlike the key and caption, which start as empty strings.
	 */
	private String resource = null;
	private MetaProcess defination = null;

	@Override
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getResource() {
		return resource;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

	/**
	 * Null until the definition has been loaded from the resource.
	 */
	public MetaProcess getDefination() {
		return defination;
	}

	public void setDefination(MetaProcess defination) {
		this.defination = defination;
	}

	@Override
	public AbstractMetaObject clone() {
		return null;
	}

	/**
	 * Lists no children, so traversal of a profile goes no further than the profile itself.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject newInstance() {
		return null;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public String getTagName() {
		return null;
	}
}
