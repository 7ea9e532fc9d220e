/*
 * Implements the BPM service interface locally with every method reduced to an empty body. The
 * void operations for instances, workitems, participators and delegates return normally without
 * effect. The queries answer with fixed values: false for isTransit and isInstanceStarted, and
 * null for the process path, the node tables and the workitem info. Callers that use the returned
 * objects therefore have to handle null. The constructor keeps only the app proxy.
 */
package com.vellelia.yeslibrary.proxy.local;

import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.bpm.meta.transform.WorkitemInfo;
import com.vellelia.yeslibrary.bpm.meta.transform.graph.TransBPMPath;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LocalBPMServiceProxy implements IBPMServiceProxy {

	private final IAppProxy proxy;

	public LocalBPMServiceProxy(IForm form, IAppProxy proxy) {
		this.proxy = proxy;
	}

	/**
	 * Starting an instance records nothing, so a later isInstanceStarted still answers false.
	 */
	@Override
	public void startInstance(String processKey, long businessKey, String fieldAssignRule, @Nullable Document attachment) throws Exception {
	}

	@Override
	public void endInstance(Long processKey, String comment) throws Exception {
	}

	@Override
	public void restartInstance(long instanceID) throws Exception {
	}

	@Override
	public void restartInstanceByOID(long oID) throws Exception {
	}

	@Override
	public void killInstance(long instanceID, String comment) throws Exception {
	}

	@Override
	public void pauseInstance(Long processInstanceID, String comment) throws Exception {
	}

	@Override
	public void recallInstance(long instanceID, String comment) throws Exception {
	}

	@Override
	public void recallInstanceByOID(long bPMOID, String comment) throws Exception {
	}

	@Override
	public void resume(Long processInstanceID, String comment) throws Exception {
	}

	@Override
	public void forcibleMove(long instanceID, int oldWorkitemID, int newWorkitemID) throws Exception {
	}

	@Override
	public void reviveInstance(Long processInstanceID, String comment) throws Exception {
	}

	@Override
	public void dirStartInstance(Long processInstanceID, Integer integer, @Nullable Document attachment, boolean flag) throws Exception {
	}

	@Override
	public void transferToNode(String nodeKey, @Nullable Document attachment) throws Exception {
	}

	@Override
	public void commitWorkitem(String nodeKey, @Nullable Document attachment) throws Exception {
	}

	/**
	 * No rollback happens even with force set, so the workitem keeps its state.
	 */
	@Override
	public void rollbackToWorkitem(long workItemOID, boolean force) throws Exception {
	}

	@Override
	public void addParticipators(ArrayList<Long> workitemIDs, String participators, Long decidedCommit, Boolean autoCommit) throws Exception {
	}

	@Override
	public void distributeWorkitem(Long workitemID, Long participator) throws Exception {
	}

	@Override
	public void cancelDistributeWorkitem(Long workitemID) throws Exception {
	}

	@Override
	public void batchDistributeWorkitem(List<Long> workitemIDs, Long participators) throws Exception {
	}

	@Override
	public boolean isTransit(Long nodeKey) throws Exception {
		// Fixed answer: no node is treated as a transit node, whatever key is given.
		return false;
	}

	@Override
	public void manualTransferToNode(String nodeKey) throws Exception {
	}

	/**
	 * The delegate arguments are accepted and discarded, so a following deleteDelegateData or
	 * updateDelegateDataState has nothing stored to act on.
	 */
	@Override
	public void addDelegateData(int delegateType, long businessKey, long isActive, int delegateid, String delegateitle, String delegatecontent, Date startTime,
	                            boolean isAll, Date endTime) throws Exception {
	}

	@Override
	public void deleteDelegateData(long delegateID) throws Exception {
	}

	@Override
	public void updateDelegateDataState(long delegateID, boolean isactive) throws Exception {
	}

	@Override
	public void updateProcessDefinition(String processKey, int businessKey) throws Exception {
	}

	@Override
	public boolean isInstanceStarted(Long processInstanceID) throws Exception {
		// Always false, so callers that branch on a started instance take the not-started path.
		return false;
	}

	@Override
	public TransBPMPath loadProcessPath(Long instanceID) throws Exception {
		// No path is loaded; callers receive null instead of a TransBPMPath.
		return null;
	}

	@Override
	public void inverseState(long workItemOID, int workItemStatus) throws Exception {
	}

	@Override
	public DataTable getValidNodes(int participatorType, String participatorList, long stopNodeKey, boolean isFilterParticipaotr, int processInstanceID) throws Exception {
		// Returns null rather than an empty DataTable, so iterating the result directly would
		// fail; check for null first.
		return null;
	}

	@Override
	public void batchStateAction(String nodeIDs, String state, List<Long> comment, int workitemOID, String participators) throws Exception {
	}

	@Override
	public DataTable getNextNodeParticipator(Long nodeKey, String instanceOID) throws Exception {
		// Gives the same null result as getValidNodes, with no participator rows for the next
		// node.
		return null;
	}

	@Override
	public void batchCommitWorkitem(List<Long> workitemOIDs, int processInstanceID, String decidedCommit) throws Exception {
	}

	@Override
	public void batchCommitWorkitemByWID(List<Long> instanceIDs, int workItemID, String processInstanceID) throws Exception {
	}

	@Override
	public WorkitemInfo downloadWorkitemInfo(long businessKey) throws Exception {
		// No workitem info is produced for any business key; the caller gets null.
		return null;
	}

	@Override
	public void registerAttachment(long businessKey, String nodeIDs, long processInstanceID, String registerCode, String activityGroupKey) throws Exception {
	}

	/**
	 * Returns normally for any workitem info, including null, because the body never reads it.
	 */
	@Override
	public void refuseToOperator(WorkitemInfo workitemOID, long participator) throws Exception {
	}
}
