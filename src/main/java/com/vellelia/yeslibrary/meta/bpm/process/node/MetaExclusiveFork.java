/*
 * Fork variant that keeps all MetaFork behaviour and changes only its tag name, the node type it
 * reports and the class that newInstance builds.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

public class MetaExclusiveFork extends MetaFork {

	public static final String TAG_NAME = "ExclusiveFork";

	public MetaExclusiveFork() {
		super();
	}

	@Override
	public MetaExclusiveFork newInstance() {
		return new MetaExclusiveFork();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getNodeType() {
		return NodeType.EXCLUSIVE_FORK;
	}
}
