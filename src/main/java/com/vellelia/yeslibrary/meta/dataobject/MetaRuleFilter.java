/*
 * Meta object for a RuleFilter element: a rule string plus at most one MetaTableFilter and one
 * MetaParameterCollection child. Both children stay null until the parser reports a TableFilter or
 * ParameterCollection tag. getChildMetaObjects passes both to addAll, whether or not they are set.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaRuleFilter extends AbstractMetaObject {

	public static final String TAG_NAME = "RuleFilter";

	private String rule = "";

	private MetaTableFilter filter = null;

	private MetaParameterCollection parameterCollection = null;

	/**
	 * Builds a fresh instance instead of calling super.clone. It copies the rule and calls clone
	 * on each child that is present, keeping null for a child that is absent.
	 */
	@Override
	public AbstractMetaObject clone() {
		MetaRuleFilter metaObject = (MetaRuleFilter)this.newInstance();
		metaObject.setRule(rule);
		metaObject.setFilter(filter != null ? filter.clone() : null);
		metaObject.setParameterCollection(parameterCollection != null ? parameterCollection.clone() : null);
		return metaObject;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaRuleFilter();
	}

	@Override
	public void getChildMetaObjects(LinkedList childs) {
		addAll(childs, new AbstractMetaObject[] { filter, parameterCollection });
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject newMetaObject = null;
		// A repeated TableFilter or ParameterCollection tag replaces the earlier child. The new
		// child is only created and returned here, with no preProcessMetaObject call. Any other
		// tag returns null.
		if ("TableFilter".equals(tagName)) {
			filter = new MetaTableFilter();
			newMetaObject = filter;
		} else if ("ParameterCollection".equals(tagName)) {
			parameterCollection = new MetaParameterCollection();
			newMetaObject = parameterCollection;
		}
		return newMetaObject;
	}

	public void setRule(String rule) {
		this.rule = rule;
	}

	public String getRule() {
		return rule;
	}

	public void setFilter(MetaTableFilter filter) {
		this.filter = filter;
	}

	public MetaTableFilter getFilter() {
		return filter;
	}

	public void setParameterCollection(MetaParameterCollection parameterCollection) {
		this.parameterCollection = parameterCollection;
	}

	public MetaParameterCollection getParameterCollection() {
		return parameterCollection;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
