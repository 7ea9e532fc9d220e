/*
 * Integer codes for the kinds of process node, each distinct and running from 0 to 22 without
 * gaps. Node classes report one of them through getNodeType; for example, MetaUserTask returns
 * USER_TASK, which is 2.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

public class NodeType {
	
	public final static int BEGIN = 0;
	public final static int END = 1;
	public final static int USER_TASK = 2;
	public final static int AUDIT = 3;
	public final static int COUNTERSIGN = 4;
	public final static int DECISION = 5;
	public final static int SUB_PROCESS = 6;
	public final static int FORK = 7;
	public final static int JOIN = 8;
	public final static int EVENT = 9;
	public final static int STATE = 10;
	public final static int TIMER = 11;
	public final static int INLINE = 12;
	public final static int DATAMAP = 13;
	public final static int COMPLEX_JOIN = 14;
	public final static int MANUAL_TASK = 15;
	public final static int EXCLUSIVE_FORK = 16;
	public final static int SERVICE_TASK = 17;

	public final static int BRANCH_END = 18;
	
	public final static int STATE_ACTION = 19;	//状态发起节点
	
	public final static int MULTI_USER_TASK = 20;	//会签
	public final static int MULTI_AUDIT = 21;	//审批会签
	
	public final static int GATE_WAY = 22;	//网关
}
