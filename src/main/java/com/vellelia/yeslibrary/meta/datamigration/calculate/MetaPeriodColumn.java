/*
 * Extends the migration column with period granularity, split type and period implementation,
 * which MetaMigrationTable.init copies from the source column; the two ints stay -1 until set.
 */
package com.vellelia.yeslibrary.meta.datamigration.calculate;

public class MetaPeriodColumn extends MetaColumnM {
	private int periodGranularity = -1;
	private int splitType = -1;
	private String periodImpl = "";

	public int getPeriodGranularity() {
		return periodGranularity;
	}

	public void setPeriodGranularity(int periodGranularity) {
		this.periodGranularity = periodGranularity;
	}

	public int getSplitType() {
		return splitType;
	}

	public void setSplitType(int splitType) {
		this.splitType = splitType;
	}

	public String getPeriodImpl() {
		return periodImpl;
	}

	public void setPeriodImpl(String periodImpl) {
		this.periodImpl = periodImpl;
	}
}
