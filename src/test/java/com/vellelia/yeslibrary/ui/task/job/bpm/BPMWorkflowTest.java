package com.vellelia.yeslibrary.ui.task.job.bpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vellelia.yeslibrary.app.coreservice.RemoteApp;
import com.vellelia.yeslibrary.bpm.meta.transform.graph.TransBPMPath;
import com.vellelia.yeslibrary.common.datatable.ColumnInfo;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.ui.base.IForm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.server.StubState;

/**
 * The shipped OrderFlow process on the Order form, run by the BPM script functions
 * (ViewBPMFunctionImplCluster, ViewBPMExtendFunctionImplCluster) through their jobs and
 * RemoteBPMServiceProxy against the backend stand-in, logged in as admin (operator 1).
 */
@RunWith(RobolectricTestRunner.class)
public class BPMWorkflowTest {
	private RemoteApp app;
	private IForm form;
	private long workitemID;

	/** A saved order whose OrderFlow instance waits at the Check node, loaded with its work item. */
	@Before
	public void startOrderFlow() throws Exception {
		app = new RemoteApp("admin", "admin");
		form = app.appProxy.newForm("Order", null, null);
		app.eval(form, "New('Order')");
		app.eval(form, "SetValue('NO', 'O-1'); SaveData()");
		app.eval(form, "StartInstance('OrderFlow')");
		app.eval(form, "LoadData()");
		workitemID = TypeConvertor.toLong(app.eval(form, "GetActiveWorkitemID()"));
	}

	@After
	public void stop() {
		app.stop();
	}

	private Object operatorOnServer() throws Exception {
		return StubState.workitem(app.server, workitemID).get("OperatorID");
	}

	/** The stand-in's work items in the state (1 open, 4 waiting), by their operators. */
	private List<Object> operatorsOfWorkitems(long state) throws Exception {
		List<Object> operators = new ArrayList<>();
		for (Map<String, Object> workitem : StubState.workitems(app.server)) {
			if (Long.valueOf(state).equals(workitem.get("State"))) {
				operators.add(workitem.get("OperatorID"));
			}
		}
		return operators;
	}

	/** The participant table (PPObject) of the operators as a script gives it: a DataTable's JSON. */
	private static String participants(String operators) throws Exception {
		DataTable table = new DataTable();
		table.addColumn(new ColumnInfo("Type", 1002));
		table.addColumn(new ColumnInfo("Info", 1002));
		table.append();
		table.setString("Type", "Operator");
		table.setString("Info", operators);
		return table.toJSON().toString();
	}

	/**
	 * LaunchTask opens a work item at the node for each participant; BatchEndorseTask one for
	 * the endorser, while the endorsed work item waits.
	 */
	@Test
	public void launchTaskAndBatchEndorseTaskOpenWorkitemsForTheParticipants() throws Exception {
		app.eval(form, "LaunchTask(-1, 'Check', '" + participants("2,3") + "', 'have a look', false)");
		assertEquals(List.of(1L, 2L, 3L), operatorsOfWorkitems(1));
		app.eval(form, "BatchEndorseTask(-1, '" + participants("3") + "', 'sign', false)");
		assertEquals(List.of(2L, 3L, 3L), operatorsOfWorkitems(1));
		assertEquals(List.of(1L), operatorsOfWorkitems(4));
	}

	/**
	 * The document's BPM table gives the process version and the instance state; a delegation
	 * sends the work item of the restarted instance to its target until it is deleted.
	 */
	@Test
	public void processVersionInstanceStateAndDelegation() throws Exception {
		assertEquals(1, app.eval(form, "GetProcessVer()"));
		assertEquals(1, app.eval(form, "GetInstanceState()"));
		app.eval(form, "AddDelegateData(0, 1, 2, 0, 'Order', 'OrderFlow', '', true)");
		app.eval(form, "RestartInstance(-1)");
		assertEquals(List.of(2L), operatorsOfWorkitems(1));
		Object delegateID = StubState.delegations(app.server).iterator().next().get("DelegateID");
		app.eval(form, "DeleteDelegateData(" + delegateID + ")");
		assertTrue(StubState.delegations(app.server).isEmpty());
		app.eval(form, "RestartInstance(-1)");
		assertEquals(List.of(1L), operatorsOfWorkitems(1));
	}

	@Test
	public void orderFlowRunsFromCheckToTheEnd() throws Exception {
		assertEquals(2, TypeConvertor.toInteger(app.eval(form, "GetActiveNodeID()")).intValue());
		assertEquals(true, app.eval(form, "IsInstanceStarted()"));

		app.eval(form, "CommitWorkitem(-1, 1, 'checked')");
		assertFalse((Boolean) app.eval(form, "IsInstanceStarted()"));
		TransBPMPath path = (TransBPMPath) app.eval(form, "GetProcessPath()");
		for (TransBPMPath.Node node : path.getNodes()) {
			assertTrue(node.key, node.passed);
		}
	}

	/** RefuseToOperator's one argument is the operator the form's work item goes back to. */
	@Test
	public void refuseToOperatorHandsTheWorkitemToTheOperator() throws Exception {
		app.eval(form, "RefuseToOperator(2)");
		assertEquals(2L, operatorOnServer());
	}

	@Test
	public void transferTaskHandsTheWorkitemToTheUser() throws Exception {
		app.eval(form, "TransferTask(-1, 3)");
		assertEquals(3L, operatorOnServer());
	}

	@Test
	public void distributedWorkitemGoesBackWhenTheDistributionIsCancelled() throws Exception {
		app.eval(form, "DistributeWorkitem(-1, 2)");
		assertEquals(2L, operatorOnServer());
		app.eval(form, "CancelDistributeWorkitem(-1)");
		assertEquals(1L, operatorOnServer());
	}

	/** The update reaches the server: the instance's path then shows the new version. */
	@Test
	public void updateProcessDefinitionSetsTheVersionOnTheServer() throws Exception {
		app.eval(form, "UpdateProcessDefinition(2, 'OrderFlow')");
		assertEquals(2, ((TransBPMPath) app.eval(form, "GetProcessPath()")).getVersion());
	}
}
