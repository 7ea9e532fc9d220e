/*
 * Describes one grid section: a key, caption and type plus one columns collection and one rows
 * collection. While loading, createChildMetaObject creates the columns for a Columns tag and the
 * rows for a Rows tag, storing each in its field; any other tag throws. getChildMetaObjects
 * exposes both children, clone gives the copy its own cloned columns and rows, and clear empties
 * them while keeping the section's own settings.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.Arrays;
import java.util.LinkedList;

public class MetaReportGridSection extends AbstractMetaObject {
	public final static String TAG_NAME = "Section";
	
	private String key = "";
	private String caption = "";
	private int type = -1;
	/**
	 * Both stay null until a matching child tag is met or a setter is called, which is why clone
	 * and clear check for null.
	 */
	private MetaReportGridColumns columns = null;
	private MetaReportGridRows rows = null;
	
	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObject = null;
		// A second Columns or Rows tag replaces the earlier object rather than merging into it.
		if(tagName.equalsIgnoreCase("Columns")){
			this.columns = new MetaReportGridColumns();
			metaObject = this.columns;
		}
		else if (tagName.equalsIgnoreCase(MetaReportGridRows.TAG_NAME)){
			this.rows = new MetaReportGridRows();
			metaObject = this.rows;
		}
		else
			throw new MetaException(MetaException.NO_ACTION_DEFINED, new ErrorInfo(R.string.NoActionDefined, Arrays.asList(tagName)));
		
		return metaObject;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return this.key;
	}
	
	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getCaption() {
		return this.caption;
	}
	
	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setColumns(MetaReportGridColumns columns) {
		this.columns = columns;
	}

	public MetaReportGridColumns getColumns() {
		return columns;
	}

	public void setRows(MetaReportGridRows rows) {
		this.rows = rows;
	}

	public MetaReportGridRows getRows() {
		return rows;
	}
	
	@Override
	public void getChildMetaObjects(LinkedList<Object> result) {
		// Hands both children, columns first, to addAll2; either may still be null at this point.
		addAll2(result, columns, rows);
	}

	@Override
	public AbstractMetaObject clone() {
		// Builds a fresh section rather than calling super.clone, copies the scalars, then clones
		// each child collection so the copy holds its own columns and rows objects.
		MetaReportGridSection obj = new MetaReportGridSection();
		obj.setKey(this.key);
		obj.setCaption(this.caption);
		obj.setType(this.type);
		obj.setColumns(this.columns == null ? null : (MetaReportGridColumns)this.getColumns().clone());
		obj.setRows(this.rows == null ? null : (MetaReportGridRows)this.getRows().clone());
		return obj;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaReportGridSection();
	}

	/**
	 * Empties the existing columns and rows but keeps those objects along with key, caption and
	 * type; a section with no children is left unchanged.
	 */
	public void clear() {
		if (this.columns != null) {
			columns.clear();
		}
		if (this.rows != null) {
			rows.clear();
		}
	}

}
