/*
 * Collects the OIDs, or another long column, of the rows selected on a view form. The two-argument
 * overload finds the list's table and delegates to the four-argument one. That overload reads the
 * document's shadow table if there is one, otherwise rows whose SelectField is true, otherwise
 * optionally every row.
 */
package com.vellelia.yeslibrary.ui.util;

import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.datatable.DataTableMetaData;
import com.vellelia.yeslibrary.common.def.FormType;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataSource;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.exception.ViewException;

import java.util.ArrayList;

/**
 * 批处理的工具类
 * 
 */
public class BatchUtil {
	/**
	 * 获取界面上所有选择的OID
	 */
	public static ArrayList<Long> getSelectOIDS(IForm form, boolean returnAllOnEmpty) {
		MetaForm metaForm = form.getMetaForm();
		// 仅支持视图类型的界面
		if (metaForm.getFormType() != FormType.View) {
			// Any form type other than View is rejected with a ViewException before the document
			// is read.
			throw new ViewException(ViewException.VIEW_FORM_ONLY, new ErrorInfo(R.string.ViewFormOnly, "getSelectOIDS(IForm form)"));
		}
		// 获得表关联，用于找到要批量操作的表
		String tableKey = "";
		MetaDataSource dataSource = metaForm.getDataSource();
		if (dataSource != null) {
			MetaDataObject dataObject = dataSource.getDataObject();
			if (dataObject != null) {
				tableKey = dataObject.getMainTableKey();
			}
		}
		// Without a main table key, the first list component's table is used; otherwise the list
		// bound to the main table is used. Either lookup must return a component, since
		// getTableKey is called on it directly.
		return BatchUtil.getSelectOIDS(form, TextUtils.isEmpty(tableKey) ? form.getLookup().getListComponentAt(0).getTableKey() : form.getLookup().getListComponentByTableKey(tableKey).getTableKey(), "OID", returnAllOnEmpty);
	}

	public static ArrayList<Long> getSelectOIDS(IForm form, String tabkey, String fieldKey, boolean returnAllOnEmpty) {
		ArrayList<Long> oids = new ArrayList<Long>();
		Document doc = form.getDocument();
		// 表现层，包含字段
		DataTable dt = doc.get(tabkey);
		// 选择数据表
		DataTable shadowTable = doc.getShadowTable(tabkey);
		// 如果存在部分选择的数据表，则用这个表的数据
		if (shadowTable != null) {
			// Every shadow row is counted, and no selection flag is checked.
			shadowTable.beforeFirst();
			while (shadowTable.next()) {
				Long value = shadowTable.getLong(fieldKey);
				oids.add(value);
			}
		} else {
			// 否则，用表现层中带有选择标志的数据
			DataTableMetaData dtMeta = dt.getMetaData();
			// A negative index means the table has no SelectField column.
			int indexSelected = dtMeta.findColumnIndexByKey("SelectField");
			if (indexSelected >= 0) {
				// 存在选择标志
				dt.beforeFirst();
				// 得到OID列的索引
				int indexOid = dtMeta.findColumnIndexByKey(fieldKey);
				while (dt.next()) {
					// Rows are taken in table order; for example, flags true, false, true yield
					// the first and third values.
					Boolean selected = TypeConvertor.toBoolean(dt.getObject(indexSelected));
					if (selected) {
						// 选择，则用该行的OID列的数据
						Long value = dt.getLong(indexOid);
						oids.add(value);
					}
				}
			} else {
				// With no selection column and returnAllOnEmpty false, the result is an empty
				// list.
				if (returnAllOnEmpty) {
					int indexOid = dtMeta.findColumnIndexByKey(fieldKey);
					dt.beforeFirst();
					while (dt.next()) {
						Long value = dt.getLong(indexOid);
						oids.add(value);
					}
				}
			}
		}

		return oids;
	}
}
