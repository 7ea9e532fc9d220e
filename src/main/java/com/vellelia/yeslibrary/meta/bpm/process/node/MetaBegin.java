/*
 * Start node that adds one status string, empty by default, to the MetaNode fields. clone copies
 * it after the inherited state, and getNodeType reports NodeType.BEGIN.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

public class MetaBegin extends MetaNode {

	public static final String TAG_NAME = "Begin";

	private String status = "";

	public MetaBegin() {
	}

	@Override
	public MetaBegin clone() {
		MetaBegin dst = (MetaBegin)super.clone();
		dst.setStatus(status);
		return dst;
	}

	@Override
	public MetaBegin newInstance() {
		return new MetaBegin();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public int getNodeType() {
		return NodeType.BEGIN;
	}

}
