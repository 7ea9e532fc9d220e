/*
 * Tests that BPM metadata survives a load, a save and a reload. Process and BPM definitions are
 * read through their load classes from a resolver over a folder, written through their save
 * classes into a per-test temporary folder, and loaded again from there, so the assertions check
 * only what the saved files hold. Loading the shipped solution also repeats the factory's lookup
 * from a form key to the process resource. Single nodes are also checked through toJSON and
 * fromJSON and through clone.
 */
package com.vellelia.yeslibrary.meta.bpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vellelia.yeslibrary.meta.bpm.process.MetaBPMReferenceScanLoad;
import com.vellelia.yeslibrary.meta.bpm.process.MetaProcess;
import com.vellelia.yeslibrary.meta.bpm.process.ProcessDefinitionProfile;
import com.vellelia.yeslibrary.meta.bpm.process.attachment.AttachmentOperateType;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaSwimline;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.participator.MetaDictionary;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.timer.AbstractTimer;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.timer.MetaTimerAutoPass;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.timer.MetaTimerItem;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.type.ConditionType;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.type.SyncTriggerType;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaCountersign;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaDataMap;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaEnd;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaMultiUserTask;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaState;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaUserTask;
import com.vellelia.yeslibrary.meta.bpm.process.perm.MetaOptPerm;
import com.vellelia.yeslibrary.meta.bpm.process.perm.MetaOptPermItem;
import com.vellelia.yeslibrary.meta.bpm.total.MetaBPM;
import com.vellelia.yeslibrary.meta.bpm.total.MetaProcessDeployInfo;
import com.vellelia.yeslibrary.meta.bpm.total.MetaProcessMap;
import com.vellelia.yeslibrary.meta.bpm.total.ProcessMapType;
import com.vellelia.yeslibrary.meta.factory.MetaResourceResolver;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.MetaBPMSave;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.MetaProcessLoad;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.MetaProcessSave;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.MetaBPMLoad;
import com.vellelia.yeslibrary.meta.solution.MetaProject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The solution's BPM file and its process files load through the scan the meta
 * factory runs, a process is found by its deploy key as the factory finds it, and both save back
 * through their save classes and load again unchanged.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BPMLoadSaveTest {

	/**
	 * JUnit creates a fresh temporary folder for each test and deletes it afterwards, so saved
	 * files never leak between tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Loads one process resource through the given resolver and returns the root object of the
	 * load as a MetaProcess; the cast fails if the resource's root is something else.
	 */
	private static MetaProcess loadProcess(MetaResourceResolver resolver, String resource) throws Exception {
		MetaProcessLoad load = new MetaProcessLoad(1);
		load.load(resolver, resource);
		return (MetaProcess) load.getRootMetaObject();
	}

	@Test
	public void shippedBPMScansLoadsByDeployKeyAndSavesBack() throws Exception {
		// The relative path is resolved against the working directory, so this test must run from
		// the module directory where src/main/solution exists.
		MetaResourceResolver solution = new MetaResourceResolver(new File("src/main/solution").getAbsolutePath());
		MetaProject project = new MetaProject();
		project.setKey("Main");
		MetaBPM bpm = new MetaBPM();
		// The scan fills the BPM object's process maps, deploy infos and profiles, which
		// everything below reads.
		new MetaBPMReferenceScanLoad(bpm, solution, project, null, 1).load();

		// Form "Order" is mapped by form type to the process key "OrderFlow".
		MetaProcessMap map = bpm.getMetaProcessMapCollection().getFormMapInfo("Order");
		assertEquals("OrderFlow", map.getProcessKey());
		assertEquals(ProcessMapType.Form, map.getType());
		// The factory's lookup: deploy info of the process key, then the profile "key_Vversion".
		MetaProcessDeployInfo deployInfo = bpm.getMetaBPMDeployInfoCollection().get(map.getProcessKey());
		// With deploy version 1, as checked after the reload below, the profile key is
		// "OrderFlow_V1".
		ProcessDefinitionProfile profile = (ProcessDefinitionProfile) bpm.getProfileMap()
				.get(deployInfo.getKey() + "_V" + deployInfo.getVersion());
		MetaProcess process = loadProcess(solution, profile.getResource());
		assertEquals("Order approval", process.getCaption());
		// The loaded process holds three entries.
		assertEquals(3, process.size());

		// The output resolver points at the temporary root, so the reload below reads only the
		// file just written.
		MetaResourceResolver out = new MetaResourceResolver(tmp.getRoot().getAbsolutePath());
		new MetaProcessSave(process).save(out, "OrderFlow.xml");
		MetaProcess reloaded = loadProcess(out, "OrderFlow.xml");
		assertEquals("OrderFlow", reloaded.getKey());
		assertEquals("Check the order", reloaded.get("Check").getCaption());
		// The first transition of node "Check" still targets "Finish" after the round trip.
		assertEquals("Finish", reloaded.get("Check").getTransitionCollection().get(0).getTargetNodeKey());

		new MetaBPMSave(bpm).save(out, "BPM.xml");
		MetaBPMLoad bpmLoad = new MetaBPMLoad(1);
		bpmLoad.load(out, "BPM.xml");
		MetaBPM bpmAgain = (MetaBPM) bpmLoad.getRootMetaObject();
		// The deploy info keeps its version 1 through the BPM save and load.
		assertEquals(1, bpmAgain.getMetaBPMDeployInfoCollection().get("OrderFlow").getVersion());
		assertEquals("OrderFlow", bpmAgain.getMetaProcessMapCollection().getFormMapInfo("Order").getProcessKey());
	}

	/**
	 * The parts of a process that live in this part's classes (countersign conditions, timers,
	 * permission items, participators, node attachment, swimlane geometry, attachments and the
	 * migration table) keep their values through a save and reload.
	 */
	@Test
	public void processPartsKeepTheirValuesThroughSaveAndReload() throws Exception {
		File dir = tmp.newFolder("in");
		// The test resource is copied under the name Leave.xml into a separate "in" folder, so
		// saving to the temporary root with the same name cannot overwrite the input.
		Files.copy(getClass().getResourceAsStream("/meta/bpm/Countersign.xml"), new File(dir, "Leave.xml").toPath());
		MetaProcess loaded = loadProcess(new MetaResourceResolver(dir.getAbsolutePath()), "Leave.xml");
		MetaResourceResolver out = new MetaResourceResolver(tmp.getRoot().getAbsolutePath());
		new MetaProcessSave(loaded).save(out, "Leave.xml");
		// The assertions below run on this reloaded copy, so each one checks a value that survived
		// saving.
		MetaProcess process = loadProcess(out, "Leave.xml");

		MetaCountersign sign = (MetaCountersign) process.get("C");
		// Pass condition: proportion 0.5; no validity condition; finish after the number 3.
		assertEquals(ConditionType.PROPORTION, sign.getPassType());
		assertEquals("0.5", sign.getPassCondition());
		assertEquals(ConditionType.NONE, sign.getValidType());
		assertEquals(ConditionType.NUMBER, sign.getFinishType());
		assertEquals("3", sign.getFinishCondition());
		assertEquals(AttachmentOperateType.NEW, sign.getNodeAttachment().getType());
		MetaDictionary dictionary = (MetaDictionary) sign.getParticipatorCollection().get(0);
		assertEquals("Operator", dictionary.getDictionaryKey());
		assertEquals("12", dictionary.getItemID());

		// The timers are looked up by key: T1 is a repeating item that triggers Remind(), and T2
		// is an auto pass.
		AbstractTimer item = sign.getTimerItemCollection().get("T1");
		assertTrue(((MetaTimerItem) item).isRepeat());
		assertEquals("Remind()", ((MetaTimerItem) item).getTrigger());
		MetaTimerAutoPass pass = (MetaTimerAutoPass) sign.getTimerItemCollection().get("T2");
		assertEquals("3d", pass.getPeroid());
		assertEquals("auto", pass.getUserInfo());
		// The countersign's operation permissions still contain the Save item.
		assertNotNull(sign.getPerm().getOptPerm().get("Save"));

		MetaSwimline lane = process.getSwimlineCollection().get("S");
		// The swimlane geometry (y 20, width 100, height 50) comes back unchanged.
		assertEquals(20, lane.getPosition().getY());
		assertEquals(100, lane.getSize().getWidth());
		assertEquals(50, lane.getSize().getHeight());
		assertEquals("Bill", process.getAttachmentCollection().get("Att").getCaption());
		// The migration table maps target field Amount to source field Total.
		assertEquals("Total", process.getDataMigrationTable().get("Amount").getSourceFieldKey());
	}

	/**
	 * A data-map node synced at instance end reads "InstanceEnd" as that trigger and writes it back
	 * under the same name.
	 */
	@Test
	public void dataMapInstanceEndTriggerKeepsItsValueThroughSaveAndReload() throws Exception {
		File dir = tmp.newFolder("map");
		// Minimal process with a begin node, a data-map node synced at instance end, and an end
		// node.
		Files.write(new File(dir, "Map.xml").toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<Process Key=\"Map\" Caption=\"Map\" Version=\"1\" IDSeed=\"3\" FormKey=\"LeaveForm\">\n"
				+ "\t<Begin ID=\"1\" Key=\"B\" Caption=\"Begin\"/>\n"
				+ "\t<DataMap ID=\"2\" Key=\"D\" Caption=\"Map\" SyncTriggerType=\"InstanceEnd\"/>\n"
				+ "\t<End ID=\"3\" Key=\"E\" Caption=\"End\"/>\n"
				+ "</Process>\n").getBytes(StandardCharsets.UTF_8));
		MetaProcess loaded = loadProcess(new MetaResourceResolver(dir.getAbsolutePath()), "Map.xml");
		// Loading turns the attribute text "InstanceEnd" into INSTANCE_END.
		assertEquals(SyncTriggerType.INSTANCE_END, ((MetaDataMap) loaded.get("D")).getSyncTriggerType());

		MetaResourceResolver out = new MetaResourceResolver(tmp.getRoot().getAbsolutePath());
		new MetaProcessSave(loaded).save(out, "Map.xml");
		String saved = new String(Files.readAllBytes(new File(tmp.getRoot(), "Map.xml").toPath()), StandardCharsets.UTF_8);
		// The saved text is searched for the exact attribute, so the trigger must be written back
		// under the same name; the failure message shows the whole file.
		assertTrue(saved, saved.contains("SyncTriggerType=\"InstanceEnd\""));
		assertEquals(SyncTriggerType.INSTANCE_END, ((MetaDataMap) loadProcess(out, "Map.xml").get("D")).getSyncTriggerType());
	}

	@Test
	public void endStatusKeepsItsValueThroughJSON() throws Exception {
		MetaEnd end = new MetaEnd();
		end.setStatus("Closed");
		MetaEnd again = new MetaEnd();
		// A new node read from the first node's JSON must report the same status.
		again.fromJSON(end.toJSON());
		assertEquals("Closed", again.getStatus());
	}

	@Test
	public void multiUserTaskInOrderSurvivesCloneAndJSON() throws Exception {
		MetaMultiUserTask task = new MetaMultiUserTask();
		task.setInOrder(true);
		// A clone keeps the in-order flag, and so does a JSON round trip.
		assertTrue(((MetaMultiUserTask) task.clone()).isInOrder());
		MetaMultiUserTask again = new MetaMultiUserTask();
		again.fromJSON(task.toJSON());
		assertTrue(again.isInOrder());
	}

	@Test
	public void userTaskAndStatePermsSurviveJSON() throws Exception {
		MetaOptPermItem item = new MetaOptPermItem();
		item.setKey("Save");
		MetaUserTask task = new MetaUserTask();
		// The Save item goes into a new operation permission set on the task's perm.
		task.getPerm().setOptPerm(new MetaOptPerm());
		task.getPerm().getOptPerm().add(item);
		MetaUserTask again = new MetaUserTask();
		again.fromJSON(task.toJSON());
		assertNotNull(again.getPerm().getOptPerm().get("Save"));
		MetaState state = new MetaState();
		// The state reuses the task's perm object, so its JSON round trip checks the same Save
		// item on a state node.
		state.setPerm(task.getPerm());
		MetaState stateAgain = new MetaState();
		stateAgain.fromJSON(state.toJSON());
		assertNotNull(stateAgain.getPerm().getOptPerm().get("Save"));
	}
}
