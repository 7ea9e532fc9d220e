package com.vellelia.yeslibrary.meta.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;

import java.util.LinkedList;

/**
 * The BPMSetting element of the solution setting: which work items the BPM queries return, the
 * retreat caption, the BPM template path, the column list (Table) of the BPM_Migration table, and
 * the default actions (scripts) that nodes without an action of their own run.
 */
public class MetaBPMSetting extends AbstractMetaObject {
	public static final String TAG_NAME = "BPMSetting";

	private boolean queryRetreatWorkitem = true;
	private String retreatCaption = "";
	private boolean queryActiveWorkitem = false;
	private boolean queryActiveStateWorkitem = true;
	private String BPMTemplatePath = "";
	private boolean createLog4BeginNode = false;
	private MetaBPMMTable BPMMTable = null;

	private static final String[] DEFAULT_ACTION_TAGS = { "DefaultBatchStateAction", "DefaultStateAction",
			"DefaultAuditAction", "DefaultTaskAction", "DefaultCountersignAction" };

	/**
	 * The default actions in the order of DEFAULT_ACTION_TAGS. The batch state action is never
	 * null: without its tag it is an empty script. The others stay null until read.
	 */
	private MetaBaseScript[] defaultActions = new MetaBaseScript[] { new MetaBaseScript(DEFAULT_ACTION_TAGS[0]), null,
			null, null, null };

	public boolean getQueryRetreatWorkitem() {
		return queryRetreatWorkitem;
	}

	public void setQueryRetreatWorkitem(boolean queryRetreatWorkitem) {
		this.queryRetreatWorkitem = queryRetreatWorkitem;
	}

	public String getRetreatCaption() {
		return retreatCaption;
	}

	public void setRetreatCaption(String retreatCaption) {
		this.retreatCaption = retreatCaption;
	}

	public boolean getQueryActiveWorkitem() {
		return queryActiveWorkitem;
	}

	public void setQueryActiveWorkitem(boolean queryActiveWorkitem) {
		this.queryActiveWorkitem = queryActiveWorkitem;
	}

	public boolean getQueryActiveStateWorkitem() {
		return queryActiveStateWorkitem;
	}

	public void setQueryActiveStateWorkitem(boolean queryActiveStateWorkitem) {
		this.queryActiveStateWorkitem = queryActiveStateWorkitem;
	}

	public String getBPMTemplatePath() {
		return BPMTemplatePath;
	}

	public void setBPMTemplatePath(String BPMTemplatePath) {
		this.BPMTemplatePath = BPMTemplatePath;
	}

	public boolean getCreateLog4BeginNode() {
		return createLog4BeginNode;
	}

	public void setCreateLog4BeginNode(boolean createLog4BeginNode) {
		this.createLog4BeginNode = createLog4BeginNode;
	}

	public MetaBaseScript getDefaultBatchStateAction() {
		return defaultActions[0];
	}

	/**
	 * The migration columns: the Table element's columns, joined on first use with the columns of
	 * the BPM_Migration data object. Without a Table element the list starts empty.
	 */
	public MetaBPMMTable getBPMMTable(IMetaFactory factory) throws Exception {
		if (BPMMTable == null) {
			BPMMTable = new MetaBPMMTable();
		}
		BPMMTable.init(factory);
		return BPMMTable;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		addAll2(list, BPMMTable);
		addAll2(list, defaultActions);
	}

	/**
	 * A Table element or a default action replaces any earlier one of the same tag.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject child = null;
		if (MetaBPMMTable.TAG_NAME.equals(tagName)) {
			BPMMTable = new MetaBPMMTable();
			child = BPMMTable;
			child.preProcessMetaObject(metaEnv, doc, node, flag, runType);
		}
		for (int i = 0; i < DEFAULT_ACTION_TAGS.length; i++) {
			if (DEFAULT_ACTION_TAGS[i].equals(tagName)) {
				child = defaultActions[i] = new MetaBaseScript(tagName);
			}
		}
		return child;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaBPMSetting();
	}

	@Override
	public AbstractMetaObject clone() {
		MetaBPMSetting setting = new MetaBPMSetting();
		setting.setQueryRetreatWorkitem(queryRetreatWorkitem);
		setting.setRetreatCaption(retreatCaption);
		setting.setQueryActiveWorkitem(queryActiveWorkitem);
		setting.setQueryActiveStateWorkitem(queryActiveStateWorkitem);
		setting.setBPMTemplatePath(BPMTemplatePath);
		setting.setCreateLog4BeginNode(createLog4BeginNode);
		setting.BPMMTable = BPMMTable == null ? null : (MetaBPMMTable) BPMMTable.clone();
		for (int i = 0; i < defaultActions.length; i++) {
			setting.defaultActions[i] = defaultActions[i] == null ? null : defaultActions[i].clone();
		}
		return setting;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
