package com.vellelia.yeslibrary.meta.path;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * A relation path file: the nodes of the path, keyed by node ID, and the form or target (a data
 * object, script or service, see PathTargetType) that the path leads to. IDseed is the last node ID
 * handed out.
 */
public class MetaRelationPath extends GenericKeyCollection<MetaRelationNode> {

	public static final String TAG_NAME = "Path";

	private String key = "";
	private String caption = "";
	private int IDseed = -1;
	private String formkey = "";
	private String targetkey = "";
	private int type = -1;
	private int x = -1;
	private int y = -1;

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

	public int getIDseed() {
		return IDseed;
	}

	public void setIDseed(int iDseed) {
		IDseed = iDseed;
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

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	/**
	 * Only Node children are built; each is preprocessed before it is added, so it is keyed by the
	 * ID read from the file.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tag, Object flag,
			int runType) throws MetaException {
		MetaRelationNode result = null;
		if (MetaRelationParentNode.TAG_NAME.equals(tag)) {
			result = new MetaRelationNode();
			result.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(result);
		}
		return result;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> result) {
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaRelationPath();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
