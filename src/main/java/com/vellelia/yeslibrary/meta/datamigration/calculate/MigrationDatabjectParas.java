/*
 * Classifies every column of a data object's first table for migration: group columns split into
 * one optional period column and ordinary group columns, and non-group columns become data
 * columns, with period-split ones also listed on their own. The constructor does all the work, and
 * the getters return the resulting lists directly. A second period group column aborts
 * construction with a MetaException that names the form key.
 */
package com.vellelia.yeslibrary.meta.datamigration.calculate;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.DataGroupGranularity;
import com.vellelia.yeslibrary.common.def.DataSplitType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;

import java.util.ArrayList;
import java.util.Arrays;

public class MigrationDatabjectParas {

	private MetaColumn periodColumn = null; // 默认是没有周期列的
	/**
	 * Granularity stays -1 and periodImpl stays null when the table has no period group column.
	 */
	private int periodGranularity = -1;
	private String periodImpl = null;

	private ArrayList<MetaColumn> groupColumnWithNoPeriodList = new ArrayList<MetaColumn>(); // 普通group列
	private ArrayList<MetaColumn> groupColumnList = new ArrayList<MetaColumn>(); // group列
	private ArrayList<MetaColumn> dataColumnList = new ArrayList<MetaColumn>(); // 非group列
	private ArrayList<MetaColumn> periodSplitColumnList = new ArrayList<MetaColumn>();

	public MigrationDatabjectParas(IMetaFactory factory, MetaDataObject metaForm) throws Exception {
		String formKey = metaForm.getKey();
		MetaTable headTable = metaForm.getTableCollection().get(0);// 取bo的第一个表,一般情况下无论是单主表还是多主表其第一个表肯定是主表
		// Unlike MetaMigrationTable, no persist or system-field filter is applied here, so every
		// column is classified.
		for (MetaColumn column : headTable) { // 这里把所有column都取进去
			if (column.isGroup()) { // group列
				if (column.getGroupType() == DataGroupGranularity.Period) { // 周期列
					// 单 bill 只能有一个周期字段
					if (periodColumn != null) {
						throw new MetaException(MetaException.MIGRATION_PERIOD_ERROR, new ErrorInfo(R.string.MigrationPeriodError, Arrays.asList(formKey)));
					}
					this.periodColumn = column;
					this.periodGranularity = column.getPeriodGranularity();
					this.periodImpl = column.getPeriodImpl();
				} else {
					this.groupColumnWithNoPeriodList.add(column);
				}
			} else { // 非group列
				// A split-period column is kept in both periodSplitColumnList and dataColumnList.
				if(column.getSplitType() == DataSplitType.Period) { // 分片周期字段
					this.periodSplitColumnList.add(column);
				}
				this.dataColumnList.add(column);
			}
		}
		// Ordinary group columns come first and the period column, if any, is appended last, so
		// group columns A, P (period), B give the order A, B, P.
		this.groupColumnList.addAll(groupColumnWithNoPeriodList);
		if (this.periodColumn != null) {
			this.groupColumnList.add(periodColumn);
		}

	}

	public MetaColumn getPeriodColumn() {
		return periodColumn;
	}

	public int getPeriodGranularity() {
		return periodGranularity;
	}

	public String getPeriodImpl() {
		return periodImpl;
	}

	public ArrayList<MetaColumn> getGroupColumnWithNoPeriodList() {
		return groupColumnWithNoPeriodList;
	}

	public ArrayList<MetaColumn> getGroupColumnList() {
		return groupColumnList;
	}

	public ArrayList<MetaColumn> getDataColumnList() {
		return dataColumnList;
	}

	public ArrayList<MetaColumn> getPeriodSplitColumnList() {
		return periodSplitColumnList;
	}

}
