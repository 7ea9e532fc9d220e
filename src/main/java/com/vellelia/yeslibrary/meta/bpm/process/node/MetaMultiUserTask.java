package com.vellelia.yeslibrary.meta.bpm.process.node;

/**
 * Adds only the inOrder flag to MetaUserTask, plus its own type code and tag name.
 */
public class MetaMultiUserTask extends MetaUserTask { // 多人业务处理

	public static final String TAG_NAME = "MultiUserTask";
	
	private boolean inOrder = false; // 多人业务处理是否按顺序执行
	
	public boolean isInOrder() {
		return inOrder;
	}

	public void setInOrder(boolean inOrder) {
		this.inOrder = inOrder;
	}
	
	@Override
	public MetaMultiUserTask newInstance() {
		return new MetaMultiUserTask(); 
	}

	@Override
	public int getNodeType() {
		return NodeType.MULTI_USER_TASK;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
