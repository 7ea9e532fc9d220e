/*
 * Participant type that selects by a SQL string plus an optional collection of query parameters.
 * The parameter collection is created when loading meets a QueryParameterCollection tag, and
 * getChildMetaObjects then reports it back as the only child. clone copies the SQL and clones the
 * parameter collection. toJSON and fromJSON carry no data in this class.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.participator;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

import org.json.JSONObject;

/**
 * 参与者类型 - 查询
 */
public class MetaQuery extends Participator {
	private MetaQueryParameterCollection queryParameterCollection;
	private String SQL = "";

	@Override
	public void getChildMetaObjects(LinkedList<Object> childMetaObjects) {
		// Hands the parameter collection to the base class's addAll as the only child.
		addAll(childMetaObjects, new AbstractMetaObject[]{queryParameterCollection});
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// Case-insensitive match; each matching tag replaces any earlier parameter collection.
		if (tagName.equalsIgnoreCase(MetaQueryParameterCollection.TAG_NAME)) {
			queryParameterCollection = new MetaQueryParameterCollection();
			// The new collection is pre-processed with the same environment, document, node, flag
			// and run type before it is returned.
			queryParameterCollection.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			return queryParameterCollection;
		}
		return null;
	}

	/**
	 * @return 查询表达式
	 */
	public String getSQL() {
		return SQL;
	}

	/**
	 * @param sql
	 *            查询表达式
	 */
	public void setSQL(String sql) {
		SQL = sql;
	}

	@Override
	public AbstractMetaObject clone() {
		MetaQuery participant = (MetaQuery) newInstance();
		participant.setSQL(this.SQL);
		// A null parameter collection stays null in the copy.
		participant.setQueryParameterCollection(queryParameterCollection == null ? null : (MetaQueryParameterCollection) queryParameterCollection.clone());
		return participant;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaQuery();
	}

	public MetaQueryParameterCollection getQueryParameterCollection() {
		return queryParameterCollection;
	}

	public void setQueryParameterCollection(MetaQueryParameterCollection queryParameterCollection) {
		this.queryParameterCollection = queryParameterCollection;
	}

	public static final String TAG_NAME = "Query";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}

	@Override
	public void fromJSON(JSONObject json) {
	}
}
