/*
 * Helpers for dictionary data: building a where fragment that limits a state column by a
 * DictStateMask filter, checking an item state against such a mask, and producing localized copies
 * of Items. Localization proceeds only when multi-language is enabled and the current locale has a
 * MetaLang. For each configured i18n column it copies column_suffix values into the base column on
 * a clone, then rebuilds the caption from the display columns.
 */
package com.vellelia.yeslibrary.common.tools.dict;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.def.DictStateMask;
import com.vellelia.yeslibrary.common.struct.dict.Item;
import com.vellelia.yeslibrary.common.struct.dict.ItemRow;
import com.vellelia.yeslibrary.common.struct.dict.ItemTableBase;
import com.vellelia.yeslibrary.common.tools.dict.item.DictMetaDatasFactory;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.solution.MetaLang;
import com.vellelia.yeslibrary.meta.solution.MetaLangConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DictTools {
	/**
	 * The state values 1, 0 and -1 for Enable, Disable and Discard match those tested in
	 * checkStateMask. Each exact single mask gives one equality, All gives "", and other masks are
	 * handled bit by bit below.
	 */
	public static String getEnableWhereClause(int filter, String fieldName) {
		String str = "";

		switch (filter) {
		case DictStateMask.Enable:
			str = fieldName + " = " + "1";
			break;

		case DictStateMask.Disable:
			str = fieldName + " = " + "0";
			break;

		case DictStateMask.Discard:
			str = fieldName + " = " + "-1";
			break;

		case DictStateMask.All:
			// all states allowed, no restriction
			str = "";
			break;

		default:
			if ((filter & DictStateMask.Enable) != 0) {
				str += " OR " + fieldName + " = " + "1";
			}

			if ((filter & DictStateMask.Disable) != 0) {
				str += " OR " + fieldName + " = " + "0";
			}

			if ((filter & DictStateMask.Discard) != 0) {
				str += " OR " + fieldName + " = " + "-1";
			}

			// Each term is prefixed with " OR ", so substring(3) drops the first " OR" and trim
			// removes the space. For example, Enable plus Disable on F builds " OR F = 1 OR F = 0"
			// and becomes "(F = 1 OR F = 0)". A mask with none of the three bits returns "".
			if (str.length() > 0)
				str = "(" + str.substring(3).trim() + ")";

			break;
		}

		return str;
	}

	/**
	 * 转化为多语言数据，把多语言数据集成在字典数据中
	 * 
	 * @param mf
	 *            IAppProxy
	 * @param dataList
	 *            List
	 * @return
	 * @throws Exception
	 */
	public static List<Item> toI18nDatas(IAppProxy mf, List<Item> dataList) throws Exception {
		// Returns null for null input and the same list when multi-language is off; otherwise it
		// returns a new list of converted items.
		if (dataList == null)
			return null;

		if (!mf.getMetaFactory().getSolution().isEnableMultiLang())
			return dataList;

		List<Item> list = new ArrayList<Item>();
		for (Item data : dataList)
			list.add(toI18nData(mf, data));

		return list;
	}

	/**
	 * 转化为多语言数据，把多语言数据集成在字典数据中
	 * 
	 * @param mf
	 *            IAppProxy
	 * @param data
	 *            Item
	 * @return Item
	 * @throws Exception
	 */
	public static Item toI18nData(IAppProxy mf, Item data) throws Exception {
		if (data == null)
			return null;

		// 检验是否启用多语言
		if (!mf.getMetaFactory().getSolution().isEnableMultiLang()) {
			return data;
		}

		// 获取语言对应的MetaLang及相应的后缀
		String locale = mf.getAppData().getLocale();
		MetaLangConfig config = mf.getMetaFactory().getSolution().getLangConfig();
		if (config == null)
			return data;

		MetaLang lang = config.get(locale);
		if (lang == null)
			return data;

		String suffix = lang.getSuffix();

		// 如果枚举字典也配置了相应的多语言
		String key = data.getItemKey();

		// The map is keyed by item table key, and each value lists that table's columns that have
		// localized variants.
		Map<String, List<String>> dictI18nColumns = DictMetaDatasFactory.getInstance().getDictMetaDatas(mf, key).getI18nColumns();

		MetaDataObject md = mf.getMetaFactory().getDataObject(key);
		// With no i18n columns, the item is returned as is and its caption is not rebuilt.
		if (!dictI18nColumns.isEmpty()) {
			return toI18nData(data, suffix, dictI18nColumns, md.getDisplayColumns());
		}

		return data;
	}

	private static Item toI18nData(Item data, String suffix, Map<String, List<String>> dictI18nColumns,
			List<MetaColumn> displayColumns) {
		// All replacements are made on the clone, which is what the method returns.
		Item newData = data.clone();

		for (String tableKey : dictI18nColumns.keySet()) {
			ItemTableBase itemTable = newData.getItemTable(tableKey);
			for (String column : dictI18nColumns.get(tableKey)) {
				// For example, column "Name" with suffix "en" is read from "Name_en".
				String i18nColumn = column + "_" + suffix;
				for (ItemRow itemRow : itemTable.getRows()) {
					// A value that is not a String fails the cast below; null or empty values keep
					// the base column's value.
					Object objValue = itemRow.getValue(i18nColumn);
					// 判断国际化字段是否有值，如果有值才进行替换
					if (objValue == null || ((String) objValue).isEmpty())
						continue;
					itemRow.setValue(column, objValue);
				}
			}
		}

		String caption = getCaption(newData, displayColumns);
		newData.setCaption(caption);

		return newData;
	}

	/**
	 * Joins display column values with single spaces, or uses Code then Name when there are no
	 * display columns, e.g. Code "01" and Name "Cash" give "01 Cash".
	 */
	private static String getCaption(Item item, List<MetaColumn> displayColumns) {
		StringBuffer sb = new StringBuffer();
		if (displayColumns != null && displayColumns.size() > 0) {
			for (int i = 0; i < displayColumns.size(); i++) {
				if (i > 0)
					sb.append(" "); // 中间要加一个空格
				sb.append(TypeConvertor.toString(item.getValue(displayColumns.get(i).getKey())));
			}
		} else {
			sb.append(TypeConvertor.toString(item.getValue("Code")));
			sb.append(" ");
			sb.append(TypeConvertor.toString(item.getValue("Name")));
		}
		return sb.toString();
	}

	/**
	 * 校验加载配置的filter跟显示未审核状态的Item的state是否对应一致
	 * 
	 * @param enableMask
	 *            int
	 * @param state
	 *            int
	 * @return boolean
	 */
	public static boolean checkStateMask(int enableMask, int state) {
		// States -1, 0 and 1 map to the Discard, Disable and Enable bits. Any other state returns
		// false whatever the mask.
		boolean ret = false;

		switch (state) {
		case -1:
			if ((enableMask & DictStateMask.Discard) != 0)
				ret = true;
			break;

		case 0:
			if ((enableMask & DictStateMask.Disable) != 0)
				ret = true;
			break;

		case 1:
			if ((enableMask & DictStateMask.Enable) != 0)
				ret = true;
			break;
		}

		return ret;
	}
}
