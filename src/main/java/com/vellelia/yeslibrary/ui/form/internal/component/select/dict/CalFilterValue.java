/*
 * Turns the filter chosen for a dictionary field into a DictItemFilter with one resolved value per
 * filter parameter, then passes it to the next function. It gets ChooseFilter's Result and stores
 * the built filter on dict.filter, so later calls reuse it without recomputing. It walks the
 * parameters in order: field values and literal values are added at once. A formula is evaluated
 * asynchronously, and its callback resumes the walk at the following parameter. When no filter
 * applies, next receives null.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import com.vellelia.yeslibrary.common.util.Consumer;
import com.vellelia.yeslibrary.common.util.ExprValueUtil;
import com.vellelia.yeslibrary.common.util.Function;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaFilter;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaFilterValue;
import com.vellelia.yeslibrary.ui.task.ChainTaskHelper;

class CalFilterValue implements Function<ChooseFilter.Result, Void> {

	private final Function<DictItemFilter, Void> next;
	private final BaseDict dict;
	/**
	 * One instance is built per CalFilterValue and reused; its values list is cleared before each
	 * recompute.
	 */
	private final DictItemFilter dictItemFilter;

	CalFilterValue(BaseDict<?> dict, Function<DictItemFilter, Void> next) {
		this.next = next;
		this.dict = dict;
		dictItemFilter = new DictItemFilter();
		dictItemFilter.fieldKey = dict.getKey();
		dictItemFilter.formKey = dict.getForm().getKey();
		dictItemFilter.itemKey = dict.getMetaComp().getItemKey();
		// sourceKey always mirrors the field key.
		dictItemFilter.sourceKey = dictItemFilter.fieldKey;
	}

	@Override
	public Void apply(ChooseFilter.Result res) {
		// A null result means ChooseFilter found no applicable filter, so null is passed straight
		// on.
		if (res == null) {
			next.apply(null);
		} else if (dict.filter != null) {//已计算过,直接使用
			next.apply(dict.filter);
		} else {
			dictItemFilter.filterIndex = res.index;
			dictItemFilter.typeDefKey = res.itemFilter.getTypeDefKey();
			final MetaFilter metaFilter = res.itemFilter.get(res.index);
			// The filter is cached before its values are filled, so any later apply call takes the
			// branch above.
			dict.filter = dictItemFilter;
			dictItemFilter.values.clear();
			calItemFilter(metaFilter.getType(), metaFilter, 0);
		}
		return null;
	}

	/**
	 * startIndex lets a formula callback resume after the parameter it resolved. For example, with
	 * three parameters where index 1 is a formula, the loop adds index 0, starts the script and
	 * returns. The callback adds the result and recurses at 2, which then calls next.
	 */
	private void calItemFilter(final int type, final MetaFilter metaFilter, int startIndex) {
		for (; startIndex < metaFilter.size(); startIndex++) {
			MetaFilterValue filterValue = metaFilter.get(startIndex);
			String value = "";
			// The filter type decides which property of each parameter gives the raw string: 0
			// uses the reference key and 2 uses the parameter value. Any other type leaves the
			// value empty.
			switch (type) {
			case 0:
				value = filterValue.getRefValueKey();
				break;
			case 2:
				value = filterValue.getParaValue();
				break;
			}
			switch (filterValue.getType()) {
			case 0://通过字段值获取数据
				dictItemFilter.values.add(getFieldValue(value));
				break;
			case 1://通过公式获取数据
				final int index = startIndex;
				ChainTaskHelper.evalScript(dict, value, new Consumer<Object>() {
					@Override
					public void accept(Object o) {
						dictItemFilter.values.add(o);
						calItemFilter(type, metaFilter, index + 1);
					}
				}, null);
				break;
			case 2://原值
				dictItemFilter.values.add(value);
				break;
			}
			// Returning here keeps next from being called before the formula's value arrives; the
			// callback finishes the walk.
			if (filterValue.getType() == 1) {//通过公式计算的,异步操作,退出,由公式回调
				return;
			}
		}
		next.apply(dictItemFilter);
	}

	/**
	 * Reads the named field at the dict's own row and converts it into a value the expression code
	 * can use.
	 */
	private Object getFieldValue(String fieldKey) {
		Object value = dict.getForm().getIDLookup().find(fieldKey, dict.getRowIndex()).getValue();
		return ExprValueUtil.convertValue(value);
	}

}
