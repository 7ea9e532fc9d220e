/*
 * Holds one relation line as a flat record: its own ID, a target node ID, a caption, table and
 * column keys, a next column and an expand SQL string, each read and written through plain getters
 * and setters. It has no child meta objects, so parsing stops at a line. clone copies every field
 * into a fresh instance obtained from newInstance.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.participator;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaRelationLine extends AbstractMetaObject {

	public static final String TAG_NAME = "Line";
	
	/**
	 * ID and tgtnodeID are Integer and start as null, while the String fields below start as empty
	 * strings rather than null.
	 */
	private Integer ID;
	private Integer tgtnodeID;
	private String caption = "";
	private String TableKey = "";
	private String ColumnKey = "";
	private String nextColumn = "";
	private String expandSQL = "";
	
	
	public String getExpandSQL() {
		return expandSQL;
	}

	public void setExpandSQL(String expandSQL) {
		this.expandSQL = expandSQL;
	}

	public String getNextColumn() {
		return nextColumn;
	}

	public void setNextColumn(String nextColumn) {
		this.nextColumn = nextColumn;
	}

	public Integer getTgtnodeID() {
		return tgtnodeID;
	}

	public void setTgtnodeID(Integer tgtnodeID) {
		this.tgtnodeID = tgtnodeID;
	}

	public String getTableKey() {
		return TableKey;
	}

	public void setTableKey(String tableKey) {
		TableKey = tableKey;
	}

	public String getColumnKey() {
		return ColumnKey;
	}

	public void setColumnKey(String columnKey) {
		ColumnKey = columnKey;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public Integer getID() {
		return ID;
	}

	public void setID(Integer iD) {
		ID = iD;
	}
	
	/**
	 * Copies all seven fields through the setters. Since each field is an Integer or a String,
	 * sharing the values keeps the two objects independent once either one's setter is called.
	 */
	@Override
	public MetaRelationLine clone() {
		MetaRelationLine newMRL = newInstance();
		newMRL.setCaption(this.caption);
		newMRL.setTgtnodeID(this.tgtnodeID);
		newMRL.setTableKey(this.TableKey);
		newMRL.setColumnKey(this.ColumnKey);
		newMRL.setID(this.ID);
		newMRL.setNextColumn(this.nextColumn);
		newMRL.setExpandSQL(this.expandSQL);
		return newMRL;
	}
	
	
	@Override
	public MetaRelationLine newInstance() {
		return new MetaRelationLine();
	}

	/**
	 * Returns null for every tag, so no element nested under a line becomes a meta object.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> collection) {		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
