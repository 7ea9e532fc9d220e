package com.vellelia.yeslibrary.meta.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;

import java.util.LinkedList;

/**
 * The BPMSetting element of the solution setting: which work items the BPM queries return, the
 * retreat caption, the BPM template path, and the column list (Table) of the BPM_Migration table.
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
		if (BPMMTable != null) {
			list.add(BPMMTable);
		}
	}

	/**
	 * A Table element replaces any earlier one.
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
		return setting;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
