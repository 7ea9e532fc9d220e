package com.vellelia.yeslibrary.common.tools.preparesql;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * SQL text with "?" placeholders and the values that bind them, in placeholder order.
 */
public class PrepareSQL {
	private String sql = "";
	private final List<Object> prepareValues = new ArrayList<Object>();

	public String getSql() {
		return this.sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	public void addValue(Object value) {
		this.prepareValues.add(value);
	}

	public void addAllValues(Collection<?> values) {
		this.prepareValues.addAll(values);
	}

	/**
	 * The live list, not a copy: values added to it bind further placeholders.
	 */
	public List<Object> getPrepareValues() {
		return this.prepareValues;
	}
}
