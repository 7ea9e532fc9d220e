/*
 * Turns a form field's dictionary filter into a SQL fragment with bound values. getFilterSQL finds
 * the filter definition through getMetaFilter, which looks the field up on the form and reads the
 * filter list of its dictionary control. It then builds either one equality condition per filter
 * field or an OID IN subquery. DictIO passes the result to the dictionary policy when it builds
 * lookup and locate queries.
 */
package com.vellelia.yeslibrary.proxy.local.dict;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.DictFilterType;
import com.vellelia.yeslibrary.common.def.FilterOptSign;
import com.vellelia.yeslibrary.common.tools.dict.filter.IItemFilter;
import com.vellelia.yeslibrary.common.tools.preparesql.PrepareSQL;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.dictview.MetaDictView;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDictProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaFilter;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaItemFilter;

import java.util.ArrayList;
import java.util.List;

public class ItemFilterUtil {
	/**
	 * Any exception during the lookup is logged and turned into a null result.
	 */
	private static MetaFilter getMetaFilter(IAppProxy appProxy, String formKey, String fieldKey, String itemKey, int filterIndex) {
		MetaItemFilter mf = null;
		try {
			MetaForm metaform = appProxy.getMetaFactory().getMetaForm(formKey);
			MetaComponent mc = metaform.componentByKey(fieldKey);
			// Fields not found among the form's components are looked up among its detail
			// components.
			if (mc == null) {
				mc = metaform.detailComponentByKey(fieldKey);
			}
			if (mc != null)
				switch (mc.getControlType()) {
				// DICT, DYNAMICDICT and COMPDICT keep their filters in dictionary properties, and
				// DICTVIEW keeps them on the view itself. Any other type yields no filter.
				case ControlType.DICT:
				case ControlType.DYNAMICDICT:
				case ControlType.COMPDICT:
					mf = ((MetaDictProperties) mc.getProperties()).getFilters().get(itemKey);
					break;
				case ControlType.DICTVIEW:
					mf = ((MetaDictView) mc).getFilters().get(itemKey);
					break;
				}
			if (mf != null) {
				// filterIndex selects one filter from the list defined for this item key.
				return mf.get(filterIndex);
			}
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
		}
		return null;
	}

	public static PrepareSQL getFilterSQL(IAppProxy appProxy, IItemFilter itemFilter) throws Exception {

		PrepareSQL sql = null;
		if (itemFilter == null)
			return null;
		// 加功能过滤条件
		String formKey = itemFilter.getFormKey();
		String fieldKey = itemFilter.getFieldKey();
		String itemKey = itemFilter.getItemKey();
		int filterIndex = itemFilter.getFilterIndex();
		List<Object> params = itemFilter.getFilterValues();

		MetaFilter mf = getMetaFilter(appProxy, formKey, fieldKey, itemKey, filterIndex);
		// A missing filter definition is an error, whereas a null itemFilter simply returns null.
		if (mf == null) {
			throw new RuntimeException("获取表单[" + formKey + "]字段[" + fieldKey + "]的itemKey:" + itemKey + "第[" + filterIndex + "]过滤条件时发生错误。");
		}
		MetaDataObject metaDataObject = appProxy.getMetaFactory().getDataObject(itemKey);
		// The main table's database table name qualifies each column in the generated conditions.
		String mainTableKey = metaDataObject.getMainTable().getBindingDBTableName();

		sql = new PrepareSQL();
		List<Object> values = new ArrayList<Object>();
		switch (mf.getType()) {
		// Each filter entry compares one main-table column with the filter value at the same
		// position, and entries are joined with OR or AND according to op. For two entries on
		// columns A and B of table T with OR, this gives (T.A = ? OR T.B = ? ).
		case DictFilterType.FieldValue:// sql过滤
			StringBuffer buffer = new StringBuffer();
			int op = mf.getOp();// 过滤合并操作
			for (int i = 0, n = mf.size(); i < n; i++) {
				String fkey = mf.get(i).getFieldKey();
				MetaColumn col = metaDataObject.getMainTable().get(fkey);
				String fcol = col.getBindingDBColumnName();
				if (i > 0) {
					if (FilterOptSign.OR == op)
						buffer.append(" OR ");
					else
						buffer.append(" AND ");
				}
				buffer.append(mainTableKey).append(".");
				buffer.append(fcol).append(" = ? ");
				// The i-th filter value pairs with the i-th entry and is converted to that
				// column's data type.
				values.add(TypeConvertor.toDataType(col.getDataType(), params.get(i)));
			}

			if (buffer.length() > 0) {
				sql.setSql("(" + buffer.toString() + ")");
				sql.addAllValues(values);
			}
			break;
		// The filter's query becomes a subquery on the OID column, and each of its parameters is
		// converted to the data type declared on the matching entry.
		case DictFilterType.DataSet: // select过滤
			String strSelect = mf.getQuery();
			if (strSelect.length() > 0) {
				sql.setSql(" " + metaDataObject.getMainTable().getOIDColumn().getBindingDBColumnName() + " IN (" + strSelect + ")");
				for (int i = 0, n = mf.size(); i < n; i++) {
					values.add(TypeConvertor.toDataType(mf.get(i).getDataType(), params.get(i)));
				}
				sql.addAllValues(values);
			}
			break;
		}

		// Other filter types, or an empty condition, return a PrepareSQL with no SQL set.
		return sql;
	}

}
