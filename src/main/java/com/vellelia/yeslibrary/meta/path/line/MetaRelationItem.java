/*
 * One item of a relation set: it carries an ID, a target node ID, a caption, a table and column
 * key, a next column and extra SQL text. A relation set creates these items from their tag and
 * adds them to itself.
 */
package com.vellelia.yeslibrary.meta.path.line;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaRelationItem extends MetaRelationLine{
	public static final String TAG_NAME = "RelationItem";

	/**
	 * ID and target node ID are boxed and have no default, so both are null until set.
	 */
	private Integer ID ;
	private Integer tgtnodeID; 
	private String caption = "";
	private String TableKey = "";
	private String ColumnKey = "";
	private String nextColumn ="";
	/**
	 * The remaining string fields start empty.
	 */
	private String explandSQL = "";

	public void setExplandSQL(String expandSQL) {
		this.explandSQL = expandSQL;
	}

	public String getExplandSQL() {
		return explandSQL;
	}

	public void setNextColumn(String nextColumn) {
		this.nextColumn = nextColumn;
	}

	public String getNextColumn() {
		return nextColumn;
	}

	public void setTgtnodeID(Integer tgtnodeID) {
		this.tgtnodeID = tgtnodeID;
	}

	public Integer getTgtnodeID() {
		return tgtnodeID;
	}

	public void setTableKey(String tableKey) {
		TableKey = tableKey;
	}

	public String getTableKey() {
		return TableKey;
	}

	public void setColumnKey(String columnKey) {
		ColumnKey = columnKey;
	}

	public String getColumnKey() {
		return ColumnKey;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getCaption() {
		return caption;
	}


	public void setID(Integer iD) {
		ID = iD;
	}

	public Integer getID() {
		return ID;
	}

	/**
	 * Copies all seven fields; the Integer values are shared, which is harmless because Integer is
	 * immutable.
	 */
	@Override
	public AbstractMetaObject clone() {
		MetaRelationItem dst = new MetaRelationItem();
		dst.setID(this.ID);
		dst.setNextColumn(this.nextColumn);
		dst.setExplandSQL(this.explandSQL);
		dst.setTgtnodeID(this.tgtnodeID);
		dst.setTableKey(this.TableKey);
		dst.setColumnKey(this.ColumnKey);
		dst.setCaption(this.caption);
		return dst;
	}

	@Override
	public AbstractMetaObject newInstance() {

		return new MetaRelationItem();
	}

	/**
	 * Gives no child for any tag, so an item is a leaf.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env,
			Object doc, Object node, String tagName, Object flag, int runType)
			throws MetaException {

		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> plist) {
		

	}

	@Override
	public String getTagName() {
		
		return TAG_NAME;
	}

}
