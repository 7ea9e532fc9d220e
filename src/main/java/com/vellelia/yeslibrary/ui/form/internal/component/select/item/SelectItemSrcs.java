/*
 * Factory and converter helpers shared by the select components. buildSrc picks an item source
 * from the metadata's source type. buildUtils picks the combo box or check list box helper by the
 * metadata's class. setContent turns the shapes of data that a script or caller may supply into
 * Item objects appended to a list. getStaticItems and setStaticItems read and replace items only
 * when the source is a StaticItemSrc.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.item;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.datatable.DataTableMetaData;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.struct.PairItem;
import com.vellelia.yeslibrary.common.struct.PairItemList;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.commondef.MetaParaGroup;
import com.vellelia.yeslibrary.meta.commondef.MetaStatusCollection;
import com.vellelia.yeslibrary.meta.form.component.control.IMetaSelectItem;
import com.vellelia.yeslibrary.meta.form.component.control.MetaCheckListBox;
import com.vellelia.yeslibrary.meta.form.component.control.MetaComboBox;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.internal.component.select.IItemUtils;
import com.vellelia.yeslibrary.ui.form.internal.component.select.IItemsSrc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Contract;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 可以调用Items的控件
 */
class SelectItemSrcs {

	/**
	 * Type 0 uses the items in the metadata, 1 a formula, 2 a query, 3 the form's status
	 * collection and 4 a parameter group; any other type yields null. Lookup failures for types 3
	 * and 4 are logged, and a StaticItemSrc is still built, with null.
	 */
	@Nullable
	static IItemsSrc<Item> buildSrc(IComponent comp, IMetaSelectItem meta) {
		switch (meta.getSourceType()) {
			case 0:
				return new StaticItemSrc(comp, meta.getItems());
			case 1:
				return new FormulaSrc(comp, meta.getFormulaItems(), meta.getGlobalItems());
			case 2:
				return new QuerySrc(comp, meta.getQueryDef());
			case 3:
				MetaStatusCollection statusCollection = null;
				try {
					IForm form = comp.getForm();
					statusCollection = MetaUtil.getStatusCollection(form.getAppProxy().getMetaFactory(), form.getKey());
				} catch (Exception e) {
					LogUtils.printStackTrace(e);
				}
				return new StaticItemSrc(comp, statusCollection);
			case 4:
				MetaParaGroup paraGroup = null;
				try {
					IForm form = comp.getForm();
					paraGroup = MetaUtil.getParaGroup(form.getAppProxy().getMetaFactory(), form.getMetaForm(), meta.getGroupKey());
				} catch (Exception e) {
					LogUtils.printStackTrace(e);
				}
				return new StaticItemSrc(comp, paraGroup);
		}
		return null;
	}

	/**
	 * Returns null for metadata that is neither a combo box nor a check list box.
	 */
	@Nullable
	static IItemUtils<Item> buildUtils(IMetaSelectItem meta) {
		if (meta instanceof MetaComboBox) {
			return new ComboBoxUtils();
		} else if (meta instanceof MetaCheckListBox) {
			return new CheckListBoxUtils();
		}
		return null;
	}

	static void setContent(@NonNull ArrayList<Item> list, @Nullable Object items) throws Exception {
		setContent(list, items, null);
	}

	static void setContent(@NonNull ArrayList<Item> list, @Nullable Object items, @Nullable List<Item> source) throws Exception {
		// Null input adds nothing to the list.
		if (items == null) {
			return;
		}

		Object value;
		if (items instanceof List) {
			try {
				// The cast is unchecked, so list elements are added without checking their type;
				// any failure of addAll becomes a data type error.
				list.addAll((List<Item>)items);
			} catch (Exception ex) {
				LogUtils.printStackTrace(ex);
				throw new ViewException(103, new ErrorInfo(R.string.ComboBoxSourceDataTypeError));
			}
		} else if (items instanceof DataTable) {
			DataTable dataTable = (DataTable)items;
			DataTableMetaData metaData = dataTable.getMetaData();
			// Rewinds the cursor so every row is read even if the table was read before.
			dataTable.beforeFirst();
			// A single-column table holds only values. The caption comes from the first source
			// item with an equal value, or else is the value itself. Example: row "2" with source
			// item ("Open","2") gives Item("Open","2"), and with no match it gives Item("2","2").
			if (metaData.getColumnCount() == 1) {
				while (dataTable.next()) {
					String rowValue = TypeConvertor.toString(dataTable.getObject(0));
					String text = "";
					if (source != null && source.size() > 0) {
						for (Item item : source) {
							if (item.getValue() != null && item.getValue().equals(rowValue)) {
								text = item.getCaption();
								break;
							}
						}
					}
					if(text.isEmpty()){
						text = rowValue;
					}
					list.add(new Item(text, rowValue));
				}
			} else {
				// With two or more columns, column 0 is the value and column 1 the caption, and
				// any further columns are ignored.
				while (dataTable.next()) {
					value = TypeConvertor.toString(dataTable.getObject(0));
					String text = TypeConvertor.toString(dataTable.getObject(1));
					list.add(new Item(text, value.toString()));
				}
			}

		} else if (items instanceof String) {
			// Example: "1,Yes;0,No" gives Item("Yes","1") and Item("No","0"), since each pair is
			// the value then the caption; an empty string adds nothing.
			if (!items.toString().isEmpty()) {
				String toStrItems = items.toString();
				String[] pairs = toStrItems.split(";");
				for (String itemValue : pairs) {
					String[] item = itemValue.split(",");
					list.add(new Item(item[1], item[0]));
				}
			}
		} else if (items instanceof PairItemList) {
			PairItemList pairItemList = (PairItemList)items;
			int count = pairItemList.size();
			for (int i = 0; i < count; i++) {
				list.add(new Item(pairItemList.getCaption(i), pairItemList.getValue(i).toString()));
			}
		} else if (items instanceof JSONArray) {
			JSONArray jsonArray = (JSONArray)items;
			// Each element must be an object with string fields "Caption" and "Value"; org.json's
			// getters throw otherwise.
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject itemJson = jsonArray.getJSONObject(i);
				list.add(new Item(itemJson.getString("Caption"), itemJson.getString("Value")));
			}
		} else if (items instanceof JSONObject) {
			// A JSON object is read through PairItemList.fromJSON, and any failure while reading
			// it becomes a data type error.
			PairItemList pairItemList = new PairItemList();
			try {
				pairItemList.fromJSON((JSONObject)items);
				for (int i = 0; i < pairItemList.size(); i++) {
					PairItem item = pairItemList.get(i);
					list.add(new Item(item.getCaption(), item.getValue().toString()));
				}
			} catch (Exception ex) {
				LogUtils.printStackTrace(ex);
				throw new ViewException(103, new ErrorInfo(R.string.ComboBoxSourceDataTypeError));
			}
		} else {
			// Any other input type is rejected with the same data type error.
			throw new ViewException(103, new ErrorInfo(R.string.ComboBoxSourceDataTypeError));
		}
	}

	/**
	 * Only a StaticItemSrc holds items that can be read directly; other sources, and null, give an
	 * empty immutable list.
	 */
	@Contract("null -> !null")
	static List<Item> getStaticItems(IItemsSrc<Item> items) {
		if (items instanceof StaticItemSrc) {
			return ((StaticItemSrc)items).getItems();
		}
		return Collections.emptyList();
	}

	static void setStaticItems(IItemsSrc<Item> items, Object data) throws Exception {
		if (items instanceof StaticItemSrc) {
			// Conversion goes into a fresh list, so a failure leaves the source's items unchanged;
			// sources that are not static ignore the data.
			ArrayList<Item> ret = new ArrayList<>();
			setContent(ret, data);
			((StaticItemSrc)items).setItems(ret);
		}
	}
}
