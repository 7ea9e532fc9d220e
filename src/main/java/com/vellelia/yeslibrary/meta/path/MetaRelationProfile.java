/*
 * Holds the summary of one relation path as separate fields set one by one, together with its
 * owning project and, once loaded, the MetaRelationPath itself. Every reference starts null and
 * type starts at -1, so readers must allow for values that were never set. The profile reads and
 * lists no children and has no tag name.
 */
package com.vellelia.yeslibrary.meta.path;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.intf.IMetaProject;

import java.util.LinkedList;

/**
 * Entry for one relation path file found by the scan: the attributes of its Path element, its
 * project and resource. relationPath stays null until it is set.
 */
public class MetaRelationProfile extends KeyPairMetaObject {

	/**
	 * Unlike MetaRelationPath, whose strings start empty, every string here stays null until its
	 * setter runs, so getKey can return null for a profile whose key was never set.
	 */
	private String key = null;
	private String caption = null;
	private int type = -1;
	private String formkey = null;
	private String targetkey = null;
	private String resource = null;
	private IMetaProject project = null;
	private MetaRelationPath relationPath = null;

	public void setKey(String key) {
		this.key = key;
	}

	@Override
	public String getKey() {
		return key;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getCaption() {
		return caption;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getFormkey() {
		return formkey;
	}

	public void setFormkey(String formkey) {
		this.formkey = formkey;
	}

	public String getTargetkey() {
		return targetkey;
	}

	public void setTargetkey(String targetkey) {
		this.targetkey = targetkey;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

	public String getResource() {
		return resource;
	}

	public void setProject(IMetaProject project) {
		this.project = project;
	}

	public IMetaProject getProject() {
		return project;
	}

	public void setRelationPath(MetaRelationPath relationPath) {
		this.relationPath = relationPath;
	}

	public MetaRelationPath getRelationPath() {
		return relationPath;
	}

	@Override
	public AbstractMetaObject clone() {
		// The copy is shallow for project and relationPath: both profiles reference the same
		// IMetaProject and MetaRelationPath objects, so changes made to a loaded path are seen
		// through either profile.
		MetaRelationProfile dst = new MetaRelationProfile();
		dst.setKey(this.key);
		dst.setCaption(this.caption);
		dst.setType(this.type);
		dst.setFormkey(this.formkey);
		dst.setTargetkey(this.targetkey);
		dst.setResource(this.resource);
		dst.setProject(this.project);
		dst.setRelationPath(this.relationPath);
		return dst;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaRelationProfile();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tag, Object flag,
			int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> result) {
	}

	@Override
	public String getTagName() {
		// Null tag name; together with the null child creation above, nothing in this class reads
		// or writes an element of its own.
		return null;
	}
}
