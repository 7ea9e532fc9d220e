/*
 * Defines a keyed query: key, description and args strings, plus two optional children, a
 * MetaStatement and a MetaParameterCollection. createChildMetaObject fills whichever child the tag
 * names and returns it for the caller to populate. clone copies both children when present.
 * doPostProcess forwards only to the parameters.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.dataobject.MetaParameterCollection;

import java.util.LinkedList;

public class MetaQuery extends KeyPairMetaObject {
	public static final String TAG_NAME = "Query";

	private String key = "";
	private String description = "";
	private String args = "";
	/**
	 * Null until a Statement child is created or set.
	 */
	private MetaStatement statement = null;
	private MetaParameterCollection parameters = null;

	@Override
	public String getKey() {
		return this.key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return this.description;
	}

	public void setArgs(String args) {
		this.args = args;
	}

	public String getArgs() {
		return this.args;
	}

	public MetaStatement getStatement() {
		return this.statement;
	}

	public void setStatement(MetaStatement statement) {
		this.statement = statement;
	}

	public MetaParameterCollection getParameters() {
		return this.parameters;
	}

	public void setParameters(MetaParameterCollection parameters) {
		this.parameters = parameters;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> ret) {
		// Both children are passed, including either one that is still null.
		addAll(ret, new AbstractMetaObject[] { this.statement, this.parameters });
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject ao = null;
		// Tag matching ignores case, so "statement" also matches. A repeated tag replaces the
		// earlier child, and no preProcessMetaObject call is made here.
		if (tagName.equalsIgnoreCase(MetaStatement.TAG_NAME)) {
			this.statement = new MetaStatement();
			ao = this.statement;
		} else if (tagName.equalsIgnoreCase("ParameterCollection")) {
			this.parameters = new MetaParameterCollection();
			ao = this.parameters;
		}
		return ao;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaQuery clone() {
		MetaQuery src = this;
		MetaQuery dest = src.newInstance();

		dest.setKey(this.key);
		dest.setDescription(this.description);
		dest.setArgs(this.args);
		// Each child is cloned when present and stays null otherwise, so the copy does not hold
		// the source's child objects.
		dest.setStatement(this.statement == null ? null : this.statement.clone());
		dest.setParameters(this.parameters != null ? this.parameters.clone() : null);

		return dest;
	}

	@Override
	public MetaQuery newInstance() {
		return new MetaQuery();
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		// Only the parameters take part in post-processing; with no parameters the call does
		// nothing.
		if (this.parameters != null) {
			this.parameters.doPostProcess(flag, callback);
		}
	}
}
