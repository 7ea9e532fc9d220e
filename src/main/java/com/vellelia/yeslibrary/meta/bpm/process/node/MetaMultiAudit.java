/*
 * Reuses everything from MetaAudit and changes only the node type and tag name, so these nodes are
 * told apart from single audits.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

public class MetaMultiAudit extends MetaAudit { // 多人审批

	public static final String TAG_NAME = "MultiAudit";
	
	@Override
	public MetaMultiAudit newInstance() {
		return new MetaMultiAudit(); 
	}

	
	@Override
	public int getNodeType() {
		return NodeType.MULTI_AUDIT;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
