/*
 * Holds the metadata for one table data source: plain string and int settings plus up to three
 * child objects, which are a filter, a parameter collection and a statement. While a definition is
 * built, createChildMetaObject is called once per child tag and installs the matching child.
 * getChildMetaObjects hands those same three children back. clone builds a fresh object through
 * newInstance, copies every setting and clones each non-null child, so the copy shares no child
 * object with the source.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaStatement;

import java.util.LinkedList;

/**
 * 表数据来源类
 *
 */
@SuppressWarnings("serial")
public class MetaTableSource extends AbstractMetaObject {
	public static final String TAG_NAME = "TableSource";

	/**
	 * String settings start as empty strings rather than null, so reading them before anything is
	 * set gives "". The statement, filter and parameter collection start null until a child tag or
	 * a setter supplies them.
	 */
	private String key = "";
	private String description = "";
	private String dbTableName = "";
	private int sourceType = 0;
	private MetaStatement statement = null;
	private String formula = "";
	private String impl = "";
	private String rule = "";
	private MetaTableFilter filter = null;
	private MetaParameterCollection parameterCollection = null;
	private String linkTable = "";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// Children are passed in a fixed order: filter, parameter collection, statement. Any of
		// them may still be null here if its tag never appeared.
		this.addAll(list, new AbstractMetaObject[]{this.filter, this.parameterCollection, this.statement});
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// Each recognised tag replaces the child stored before, so a repeated tag keeps only the
		// last one. An unrecognised tag yields null and leaves every field unchanged.
		AbstractMetaObject result = null;
		if ("TableFilter".equals(tagName)) {
			this.filter = new MetaTableFilter();
			result = this.filter;
		} else if ("ParameterCollection".equals(tagName)) {
			this.parameterCollection = new MetaParameterCollection();
			result = this.parameterCollection;
		} else if ("Statement".equals(tagName)) {
			this.statement = new MetaStatement();
			result = this.statement;
		}
		return result;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return this.key;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDBTableName(String dbTableName) {
		this.dbTableName = dbTableName;
	}

	public String getDBTableName() {
		return this.dbTableName;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public int getSourceType() {
		return this.sourceType;
	}

	public void setStatement(MetaStatement statement) {
		this.statement = statement;
	}

	public MetaStatement getStatement() {
		return this.statement;
	}

	public void setRule(String rule) {
		this.rule = rule;
	}

	public String getRule() {
		return this.rule;
	}

	public void setFilter(MetaTableFilter filter) {
		this.filter = filter;
	}

	public MetaTableFilter getFilter() {
		return this.filter;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	public String getFormula() {
		return this.formula;
	}

	public void setImpl(String impl) {
		this.impl = impl;
	}

	public String getImpl() {
		return this.impl;
	}

	public void setParameterCollection(MetaParameterCollection parameterCollection) {
		this.parameterCollection = parameterCollection;
	}

	public MetaParameterCollection getParameterCollection() {
		return this.parameterCollection;
	}

	public void setLinkTable(String linkTable) {
		this.linkTable = linkTable;
	}

	public String getLinkTable() {
		return this.linkTable;
	}

	/**
	 * Gives the statement's content, or null when there is no statement child, so callers must
	 * check for null.
	 */
	public String getStringStatement() {
		return this.statement != null ? this.statement.getContent() : null;
	}

	@Override
	public MetaTableSource clone() {
		MetaTableSource ts = this.newInstance();
		ts.setKey(this.key);
		ts.setDescription(this.description);
		ts.setDBTableName(this.dbTableName);
		ts.setSourceType(this.sourceType);
		// Children are cloned rather than shared, so editing the copy's statement, filter or
		// parameters leaves this object intact. Null children stay null.
		ts.setStatement(this.statement == null ? null : this.statement.clone());
		ts.setFormula(this.formula);
		ts.setImpl(this.impl);
		ts.setRule(this.rule);
		ts.setFilter((this.filter != null) ? this.filter.clone() : null);
		ts.setParameterCollection(this.parameterCollection != null ? this.parameterCollection.clone() : null);
		ts.setLinkTable(this.linkTable);
		return ts;
	}

	@Override
	public MetaTableSource newInstance() {
		return new MetaTableSource();
	}

	@Override
	public String getTagName() {
		return MetaTableSource.TAG_NAME;
	}
}
