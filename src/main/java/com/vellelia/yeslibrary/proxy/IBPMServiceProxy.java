/*
 * Declares workflow operations on process instances, workitems, delegation records and
 * attachments, keyed mostly by oids and node keys. Most methods return void and act through side
 * effects. A few return a WorkitemInfo, a boolean, a TransBPMPath or a DataTable.
 */
package com.vellelia.yeslibrary.proxy;

import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.bpm.meta.transform.WorkitemInfo;
import com.vellelia.yeslibrary.bpm.meta.transform.graph.TransBPMPath;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.Document;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public interface IBPMServiceProxy {
	
	void startInstance(String processKey, long oid, String advice, @Nullable Document doc) throws Exception;
	void transferToNode(String nodeKey, @Nullable Document doc) throws Exception;
	void dirStartInstance(Long oid, Integer node, @Nullable Document doc ,boolean isExtendToNode) throws Exception;

	void commitWorkitem(String advice, @Nullable Document doc) throws Exception;

	/**
	 * Returns the workitem's details as a WorkitemInfo; refuseToOperator takes the same type back
	 * as input.
	 */
	WorkitemInfo downloadWorkitemInfo(long workitemOid) throws Exception;

	void killInstance(long workitemOid, String advice) throws Exception;

	void pauseInstance(Long oid, String advice) throws Exception;
	
	void resume(Long oid, String advice) throws Exception;

	void inverseState(long workitemOid, int totalState) throws Exception;

	/**
	 * isInstanceStarted and isTransit are the boolean queries here; both take a boxed Long oid.
	 */
	boolean isInstanceStarted(Long oid) throws Exception;

	void reviveInstance(Long oid, String advice) throws Exception;

	void endInstance(Long oid, String advice) throws Exception;

	void forcibleMove(long instanceOid, int fromNode, int toNode) throws Exception;

	void recallInstanceByOID(long instanceOid, String advice) throws Exception;
	
	void recallInstance(long instanceOid, String advice) throws Exception;

	void rollbackToWorkitem(long workitemOid, boolean workitemCompensatory) throws Exception;

	void restartInstance(long instanceOid) throws Exception;
	
	void restartInstanceByOID(long instanceOid) throws Exception;

	void updateDelegateDataState(long recordOid, boolean isEnabled) throws Exception;

	void addDelegateData(int delegateType, long userOid, long delegateUserOid, int workitemKeyType, String workitemKey, String positionKey, Date startTS, boolean isEnabled, Date endTS) throws Exception;

	void deleteDelegateData(long oid) throws Exception;

	void addParticipators(ArrayList<Long> targetParticipators, String nodeKey, Long workItemId, Boolean sign) throws Exception;

	void refuseToOperator(WorkitemInfo workitemInfo, long destOperatorOid) throws Exception;

	boolean isTransit(Long oid) throws Exception;

	void batchCommitWorkitem(List<Long> oids, int stateAction, String advice) throws Exception;
	
	void batchCommitWorkitemByWID(List<Long> oids, int stateAction, String advice) throws Exception;

	void manualTransferToNode(String node) throws Exception;

	void batchDistributeWorkitem(List<Long> oids, Long newOperatorOid) throws Exception;
	
	void distributeWorkitem(Long oid, Long newOperatorOid) throws Exception;
	
	void cancelDistributeWorkitem(Long oid) throws Exception;

	void batchStateAction(String advice, String formKey, List<Long> oids, int stateAction, String nextOperators) throws Exception;

	void updateProcessDefinition(String ppkey, int type) throws Exception;
	
	TransBPMPath loadProcessPath(Long oid) throws Exception;
	
	/**
	 * The nodes are passed as a single String rather than a list, and the result comes back as a
	 * DataTable.
	 */
	DataTable getNextNodeParticipator(Long oid, String nodeList)throws Exception;

    void registerAttachment(long oid, String id, long fileInstanceOID, String fileKey, String opinion) throws Exception;
    
    DataTable getValidNodes(int wItemOid, String nodeInfo,long unid, boolean isNext, int orientation)throws Exception;
}
