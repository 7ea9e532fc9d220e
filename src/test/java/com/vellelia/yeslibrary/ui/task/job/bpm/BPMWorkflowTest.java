package com.vellelia.yeslibrary.ui.task.job.bpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vellelia.yeslibrary.app.coreservice.RemoteApp;
import com.vellelia.yeslibrary.bpm.meta.transform.graph.TransBPMPath;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.ui.base.IForm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubState;

/**
 * Jobs J29-J31: the shipped OrderFlow process on the Order form, run by the BPM script functions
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
