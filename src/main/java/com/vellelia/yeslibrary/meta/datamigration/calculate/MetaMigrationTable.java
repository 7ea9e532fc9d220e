/*
 * Builds a migration view of a data object's first table: init copies the table key, bound table
 * name, update strategy and check rules, then sorts each persisted, non-system column into a group
 * list or a data list, also keeping any period-typed column as the period column. Per-application
 * parameter objects are created on demand by put and kept in a map keyed by application key, each
 * built with a reference to this table. Call init before the getters or put, because the lists
 * start empty and the key starts null.
 */
package com.vellelia.yeslibrary.meta.datamigration.calculate;

import com.vellelia.yeslibrary.common.def.DataGroupGranularity;
import com.vellelia.yeslibrary.meta.datamigration.MetaDataMigration;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaMigrationCheckRule;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MetaMigrationTable {

	private String key = null;
	private String dbTableName = "";
	private String tag = null;

	private ArrayList<MetaColumnM> groupColumnList = new ArrayList<MetaColumnM>(); // group列
	private ArrayList<MetaColumnM> dataColumnList = new ArrayList<MetaColumnM>(); // 非group列
	private MetaPeriodColumn periodColumn = null; // 默认是没有周期列的
	private List<MetaMigrationCheckRule> checkRuleList = new ArrayList<MetaMigrationCheckRule>();
	/**
	 * The default of 2 holds only until init overwrites it from the data object.
	 */
	private int migrationUpdateStrategy = 2;

	private HashMap<String, MetaMigrationTableParas> parasMap = new HashMap<String, MetaMigrationTableParas>();

	public void init(MetaDataObject metaForm) {
		// 理论上这里应该做一个校验,只有一个主表
		MetaTable headTable = metaForm.getTableCollection().get(0);
		this.key = headTable.getKey();
		this.dbTableName = headTable.getBindingDBTableName();
		this.migrationUpdateStrategy = metaForm.getMigrationUpdateStrategy();
		if (metaForm.getMigrationCheckRuleCollection() != null) {
			for (MetaMigrationCheckRule rule : metaForm.getMigrationCheckRuleCollection()) {
				this.checkRuleList.add(rule);
			}
		}
		// Only the first table's columns are read; other tables of the data object contribute
		// nothing here.
		for (MetaColumn column : headTable) {
			if ((column.isPersist()) && !column.isSystemControlField()) {
				MetaColumnM columnM = null;
				// 构造MigrationColumn
				if (column.getGroupType() == DataGroupGranularity.Period) { // 周期列
					this.periodColumn = new MetaPeriodColumn();
					this.periodColumn.setPeriodGranularity(column.getPeriodGranularity());
					this.periodColumn.setPeriodImpl(column.getPeriodImpl());
					this.periodColumn.setSplitType(column.getSplitType());
					columnM = periodColumn;
				} else { // 非周期列
					columnM = new MetaColumnM();
				}
				// 对构造出的MigrationColumn赋值
				columnM.setDataType(column.getDataType());
				columnM.setDbColumnName(column.getDBColumnName());
				columnM.setKey(column.getKey());
				// 加入group链或非gourp链中
				if (column.isGroup()) {
					groupColumnList.add(columnM);
				} else {
					dataColumnList.add(columnM);
				}
			}
		}
		// A caption Sales with key SO gives the tag Sales(SO); a null caption gives an empty tag.
		if (metaForm.getCaption() == null) {
			this.tag = "";
		} else {
			this.tag = metaForm.getCaption() + "(" + metaForm.getKey() + ")";
		}

	}

	public List<MetaMigrationCheckRule> getCheckRuleList() {
		return this.checkRuleList;
	}

	public MetaPeriodColumn getPeriodColumn() {
		return periodColumn;
	}

	public ArrayList<MetaColumnM> getGroupColumnList() {
		return groupColumnList;
	}

	public ArrayList<MetaColumnM> getDataColumnList() {
		return dataColumnList;
	}

	public void put(String appKey, MetaDataMigration migrationDefine, IMetaFactory factory) throws Exception {
		MetaMigrationTableParas info = parasMap.get(appKey);
		// The first put for an app key creates and stores the entry; every call, repeats included,
		// reruns init on it with the given definition and factory.
		if (info == null) {
			info = new MetaMigrationTableParas(this);
			parasMap.put(appKey, info);
		}
		info.init(migrationDefine, factory);
	}

	public MetaMigrationTableParas getMetaMigrationTableParas(String appKey) {
		return parasMap.get(appKey);
	}

	public String getTag() {
		return this.tag;
	}

	public int getMigrationUpdateStrategy() {
		return migrationUpdateStrategy;
	}

	public String getKey() {
		return key;
	}

	public String getBindingDBTableName() {
		if (this.dbTableName != null && !this.dbTableName.isEmpty()) {
			return this.dbTableName;
		}
		return this.key;
	}

}
