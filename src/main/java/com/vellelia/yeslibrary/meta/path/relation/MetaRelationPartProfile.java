/*
 * Light summary of one relation found while scanning: its key, caption, resource and project, plus
 * a slot for the full relation part. The scan loader fills the first four from the element's
 * attributes and stores one profile per relation key in the part list.
 */
package com.vellelia.yeslibrary.meta.path.relation;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.intf.IMetaProject;

import java.util.LinkedList;

public class MetaRelationPartProfile extends KeyPairMetaObject {
	/**
	 * All fields start null, not empty, so a profile built without a Key attribute has a null key.
	 */
	private String key = null;
	private String caption = null;
	private String resource = null;
	private IMetaProject project = null;
	/**
	 * Full relation part; left null by the scan loader and only set through setRelationPart.
	 */
	private MetaRelationPart relationPart = null;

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

	public void setRelationPart(MetaRelationPart part) {
		this.relationPart = part;
	}

	public MetaRelationPart getRelationPart() {
		return relationPart;
	}

	/**
	 * Copies every field by reference, so the copy shares the same project and relation part
	 * objects as the source.
	 */
	@Override
	public AbstractMetaObject clone() {
		MetaRelationPartProfile dst = new MetaRelationPartProfile();
		dst.setKey(this.key);
		dst.setCaption(this.caption);
		dst.setResource(this.resource);
		dst.setProject(this.project);
		dst.setRelationPart(relationPart);
		return dst;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaRelationPartProfile();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env,
			Object doc, Object node, String tagName, Object flag, int runType)
			throws MetaException {

		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> plist) {
	}

	@Override
	public String getTagName() {
		return null;
	}

}
