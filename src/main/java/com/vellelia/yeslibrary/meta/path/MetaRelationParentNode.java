package com.vellelia.yeslibrary.meta.path;

import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;

/**
 * Base of the nodes of a relation path and of a relation part: one data object, reached through a
 * relation, drawn at X/Y. Nodes are keyed by their ID, which is what the lines between nodes refer
 * to.
 */
public abstract class MetaRelationParentNode extends KeyPairMetaObject {

	public static final String TAG_NAME = "Node";

	private String caption = "";
	private String dataobjectkey = "";
	private String relationkey = "";
	private Integer id = 1;
	private int x = -1;
	private int y = -1;

	@Override
	public String getKey() {
		return String.valueOf(id);
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getDataobjectkey() {
		return dataobjectkey;
	}

	public void setDataobjectkey(String dataobjectkey) {
		this.dataobjectkey = dataobjectkey;
	}

	public String getRelationkey() {
		return relationkey;
	}

	public void setRelationkey(String relationkey) {
		this.relationkey = relationkey;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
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

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
