/*
 * Adds a context menu to a row view, with one item per configured row action. Choosing an item
 * runs that action's script for the row's component. setRowActionCollection attaches this object
 * as the view's context-menu listener only when there is at least one action. An optional extra
 * listener runs before the action items are added.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListViewRow;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRecyclerView;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRowActionCollection;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;

public class OnRowOperator implements View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener {
	private final View view;
	private final IComponent comp;
	private MetaRowActionCollection rowActions;
	private View.OnCreateContextMenuListener onCreateContextMenuListener;
	
	public OnRowOperator(IComponent comp, View view) {
		this.comp = comp;
		this.view = view;
	}
	
	/**
	 * A null or empty collection leaves the view's listener unchanged; returns this for chaining.
	 */
	public OnRowOperator setRowActionCollection(@Nullable MetaRowActionCollection rowActions) {
		this.rowActions = rowActions;
		if (this.rowActions != null) {
			if (this.rowActions.size() > 0) {
				this.view.setOnCreateContextMenuListener(this);
			}
		}
		return this;
	}
	
	/**
	 * A recycler meta without a row changes nothing.
	 */
	public OnRowOperator setRowActionCollection(MetaRecyclerView recyclerView) {
		MetaListViewRow row = recyclerView.getRow();
		if (row == null) {
			return this;
		}
		return setRowActionCollection(row.getActionCollection());
	}
	
	public void setOnCreateContextMenuListener(View.OnCreateContextMenuListener onCreateContextMenuListener) {
		this.onCreateContextMenuListener = onCreateContextMenuListener;
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		if (this.onCreateContextMenuListener != null) {
			this.onCreateContextMenuListener.onCreateContextMenu(menu, v, menuInfo);
		}
		
		// The extra listener has already run, so a disabled component still gets that listener's
		// items but none of the row actions.
		if (!this.comp.isEnable()) {
			return;
		}
		for (int i = 0; i < rowActions.size(); i++) {
			String caption = rowActions.get(i).getCaption();
			// Item id and order are the action's index, which onMenuItemClick uses to look the
			// action up again.
			MenuItem menuItem = menu.add(Menu.NONE, i, i, caption);
			menuItem.setOnMenuItemClickListener(this);
		}
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		String content = rowActions.get(menuItem.getItemId()).getContent();
		// A non-empty script is queued against the view with the row's component set, and the
		// click counts as handled; empty content returns false.
		if (!TextUtils.isEmpty(content)) {
			ChainTaskQueueEntry queueEntry = ChainTaskQueueEntry.newInstance(this.view);
			queueEntry.setComponent(this.comp);
			queueEntry.addScript(content, null, null);
			queueEntry.post();
			return true;
		}
		return false;
	}
}
