/*
 * Shows a dictionary value as text. setItemValue stores the items and writes their captions to the
 * view, joined with ';' when there are several. setViewValue resolves ItemData through the
 * dictionary's item cache, or posts an async job when any OID is missing from it. The constructor
 * rejects meta without an item key. The filter hooks here return null or do nothing, and BaseDict
 * overrides them.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.vellelia.yeslibrary.cache.dict.DictItemCache;
import com.vellelia.yeslibrary.cache.dict.ItemCacheManager;
import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.common.tools.dict.filter.IItemFilter;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDict;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaFilter;
import com.vellelia.yeslibrary.ui.base.IDict;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.IEditTextImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.text.BaseTextComponent;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class BaseOnlyShowDict<I extends ITextViewImpl, T> extends BaseTextComponent<MetaDict, I, T> implements IDict {
	/**
	 * Items last shown; after any setItemValue it is a list, empty when there were no items.
	 */
	ArrayList<Item> itemValue;
	/**
	 * The exact caption written to the view; BaseDict compares typed text against it.
	 */
	String valueCaption;

	BaseOnlyShowDict(MetaDict meta, IForm form, @Nullable IListComponent listComponent) {
		super(meta, form, listComponent);

		// Thrown for a null or empty item key, since every cache lookup and job uses it.
		if (TextUtils.isEmpty(meta.getItemKey())) {
			throw new RuntimeException(String.format("字典%s必须有itemKey!", meta.getKey()));
		}
	}

	public String getItemKey() {
		return meta.getItemKey();
	}

	void setItemValue(@Nullable Item... items) {
		// With no bound impl, itemValue and valueCaption are left unchanged.
		I impl = getImpl();
		if (impl != null) {
			setItemValue(impl, items);
		}
	}

	private void setItemValue(I impl, @Nullable Item... items) {
		itemValue = items == null ? new ArrayList<Item>() : new ArrayList(Arrays.asList(items));
		String caption = "";
		// Example: [A, B] gives "A;B" after the trailing ';' is cut; [null, A] gives "A"; a single
		// null item or no items give "".
		if (items == null || items.length == 0) {
			caption = "";
		} else if (items.length == 1) {
			if (items[0] != null) {
				caption = items[0].getCaption();
			}
		} else {
			StringBuilder captionBuilder = new StringBuilder();
			for (Item itemInfo : items) {
				if (itemInfo != null) {
					captionBuilder.append(itemInfo.getCaption()).append(';');
				}
			}
			caption = captionBuilder.toString();
			if (caption.endsWith(";")) {
				caption = caption.substring(0, caption.length() - 1);
			}
		}
		this.valueCaption = caption;
		impl.setText(caption);
		// Editable views get the cursor moved to the end of the caption.
		if (impl instanceof IEditTextImpl) {
			((IEditTextImpl) impl).setSelection(impl.getText().length());
		}
	}

	void setViewValue(I impl, ItemData... datas) {
		if (datas == null || datas.length == 0) {
			// Empty varargs reach the empty branch, so the caption becomes "".
			setItemValue(impl);
		} else {
			ItemCacheManager manger = ItemCacheManager.getInstance();
			DictItemCache dictItemCache = manger.getCacheByKey(meta.getItemKey());
			//判断字典是否完整,若在表字典中不存在,则通过异步请求远程字典
			for (ItemData obj : datas) {
				if (obj != null) {
					Long value = obj.getOID();
					// A null or 0 OID is not looked up; any other OID missing from the cache sends
					// all datas to DictSetImplValueJob and returns without updating the view now.
					if (value !=null && value!=0 && !dictItemCache.exists(value)) {
						AsyncJobUtils.postAsync(form, new DictSetImplValueJob(BaseOnlyShowDict.this, datas), null);
						return;
					}
				}
			}

			Item[] items = DictUtils.itemConvert(dictItemCache.getItems(datas));
			// A null conversion leaves the view as it was.
			if (items != null) {
				setItemValue(impl, items);
			}
		}
	}

	protected ArrayList<Item> getItemValue(){
		return itemValue;
	}

	@Override
	public int getComponentType() {
		return 206;
	}

	@Nullable
	@Override
	public IItemFilter getFilter() {
		return null;
	}

	@Nullable
	public MetaFilter getMetaFilter() {
		return null;
	}

	public void reChooseFilter() {
	}
}
