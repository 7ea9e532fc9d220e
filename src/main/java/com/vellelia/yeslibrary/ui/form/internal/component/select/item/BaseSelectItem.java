/*
 * Provides the shared base for select-style form components that hold a string value. The
 * constructor builds an item source from the component metadata. Reads, writes and clears of items
 * are delegated to that source. selectIndex turns a position into a value write by first resolving
 * the items through the source's callback. Subclasses supply the view binding and display, and
 * reset clears the source's items after the base reset has run.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.item;

import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.IMetaDownPull;
import com.vellelia.yeslibrary.meta.form.component.control.IMetaSelectItem;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IIndexSelectable;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.ISelectItem;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.internal.IPromptTextComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.select.IItemsSrc;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataString;
import com.vellelia.yeslibrary.ui.task.ChainTaskHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSelectItem<M extends MetaComponent & IMetaDownPull, I extends IComponentImpl>
		extends BaseComponent<M, I, String> implements ISelectItem, IIndexSelectable, IPromptTextComponent {

	/**
	 * Item source built once per component and shared with the subclasses, which also read their
	 * items through it.
	 */
	final IItemsSrc<Item> src;

	BaseSelectItem(M componentMetaData, IForm form, @Nullable IListComponent parent) {
		super(componentMetaData, form, parent);
		// The cast requires the metadata to also implement IMetaSelectItem; if it does not,
		// construction fails with a ClassCastException.
		src = SelectItemSrcs.buildSrc(this, (IMetaSelectItem) componentMetaData);
	}

	@Override
	protected IUnitData<String> createUnitData() {
		return new UnitDataString();
	}

	@Override
	public void reset() {
		super.reset();
		// Runs after the base reset, so the source is left empty once a reset finishes.
		clearItems();
	}

	@Override
	public List<Item> getItems() {
		return SelectItemSrcs.getStaticItems(src);
	}

	@Override
	public void setItems(Object items) {
		try {
			SelectItemSrcs.setStaticItems(src, items);
		} catch (Exception e) {
			// Any failure from the source, checked or unchecked, is rethrown wrapped in a
			// RuntimeException, so callers only ever see an unchecked exception.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void clearItems() {
		src.clearItems();
	}

	@Override
	public void selectIndex(final int index) {
		src.getItems(new IItemsSrc.CallBack<Item>() {
			@Override
			public void setItems(ArrayList<Item> items) {
				// The index is not range-checked here; an index outside the resolved items throws
				// from items.get inside the callback.
				ChainTaskHelper.setValueAtImpl(null, BaseSelectItem.this, items.get(index).getValue(), true);
			}
		});
	}
}
