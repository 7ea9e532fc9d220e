/*
 * Holds six flags that control how a grid cell's merging is calculated: column expansion, group
 * columns on the left and right, row groups, and group rows above and below. All six start true.
 * MetaGridCell creates this holder only when one of its merge setters is first called.
 */
package com.vellelia.yeslibrary.meta.form.component.grid;

public class MetaGridCellCalcMergeInfo {
	/**
	 * These true defaults apply only once the holder exists; before that, MetaGridCell's getters
	 * report false.
	 */
	private boolean mergeColumnExpand = true;
	private boolean mergeLeftGroupColumn = true;
	private boolean mergeRightGroupColumn = true;
	private boolean mergeRowGroup = true;
	private boolean mergeTopGroupRow = true;
	private boolean mergeBottomGroupRow = true;

	public void setMergeColumnExpand(boolean mergeColumnExpand) {
		this.mergeColumnExpand = mergeColumnExpand;
	}

	public boolean isMergeColumnExpand() {
		return this.mergeColumnExpand;
	}

	public void setMergeLeftGroupColumn(boolean mergeLeftGroupColumn) {
		this.mergeLeftGroupColumn = mergeLeftGroupColumn;
	}

	public boolean isMergeLeftGroupColumn() {
		return this.mergeLeftGroupColumn;
	}

	public void setMergeRightGroupColumn(boolean mergeRightGroupColumn) {
		this.mergeRightGroupColumn = mergeRightGroupColumn;
	}

	public boolean isMergeRightGroupColumn() {
		return this.mergeRightGroupColumn;
	}

	public void setMergeRowGroup(boolean mergeRowGroup) {
		this.mergeRowGroup = mergeRowGroup;
	}

	public boolean isMergeRowGroup() {
		return this.mergeRowGroup;
	}

	public void setMergeTopGroupRow(boolean mergeTopGroupRow) {
		this.mergeTopGroupRow = mergeTopGroupRow;
	}

	public boolean isMergeTopGroupRow() {
		return this.mergeTopGroupRow;
	}

	public void setMergeBottomGroupRow(boolean mergeBottomGroupRow) {
		this.mergeBottomGroupRow = mergeBottomGroupRow;
	}

	public boolean isMergeBottomGroupRow() {
		return this.mergeBottomGroupRow;
	}
}
