/*
 * Maps between data row indexes of a list component and view row positions. Declares the negative
 * view types for header, footer, empty, loading-footer and prompt-image rows. Info pairs a row
 * type with an optional index.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list;

import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.ui.base.IListComponent;

public interface IRowIndexMap {
	int HEAD_VIEW_TYPE = -1;
	int FOOT_VIEW_TYPE = -2;
	int EMPTY_VIEW_TYPE = -3;
	int FOOT_LOADING_VIEW_TYPE = -4;
	// 提示图片
	int PROMPT_IMAGE_VIEW_TYPE = -5;

	int getViewRowIndex(IListComponent form, int rowIndex);

	/**
	 * Boxed result, so callers must handle null.
	 */
	Integer getRowIndex(int viewRowIndex);

	int size();

	int getRowType(int viewRowIndex);

	/**
	 * 重新计算与刷新ViewRowMap
	 */
	void notifyDataChange();

	class Info {
		public final int type;
		@Nullable
		public final Integer index;

		public Info(int type, @Nullable Integer index) {
			this.type = type;
			this.index = index;
		}

		@Override
		public String toString() {
			// Prints as "[type:index]", e.g. "[-1:null]" when no index is set.
			return String.format("[%s:%s]", type, index);
		}
	}
}
