/*
 * Keeps a map from tab item key to a model that remembers the owning TabGroup and the item's
 * position, so a tab's visibility can be changed by key alone. Iteration goes over the HashMap
 * entries in no fixed order.
 */
package com.vellelia.yeslibrary.ui.form.internal;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.meta.form.component.control.MetaTabItem;
import com.vellelia.yeslibrary.ui.form.internal.component.container.TabGroup;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TabItemManager implements Iterable<Map.Entry<String, TabItemManager.TabItemModel>> {

	private final HashMap<String, TabItemModel> tabItemMap = new HashMap<>();

	public void registerTabItem(MetaTabItem tabItem, TabGroup tabGroup, int index) {
		// Registering the same key again replaces the earlier model.
		tabItemMap.put(tabItem.getKey(), new TabItemModel(tabItem, tabGroup, index));
	}

	@Nullable
	public TabItemModel getModel(String key) {
		return tabItemMap.get(key);
	}

	@NonNull
	@Override
	public Iterator<Map.Entry<String, TabItemModel>> iterator() {
		return tabItemMap.entrySet().iterator();
	}

	/**
	 * setVisible forwards to the owning group using the index stored at registration.
	 */
	public class TabItemModel {
		private final MetaTabItem meta;
		private final TabGroup    tabGroup;
		private final int         index;

		private TabItemModel(MetaTabItem tabItem, TabGroup tabGroup, int index) {
			this.meta = tabItem;
			this.tabGroup = tabGroup;
			this.index = index;
		}

		public MetaTabItem getMeta() {
			return meta;
		}

		public void setVisible(boolean visible) {
			this.tabGroup.setVisible(this.index, visible);
		}
	}

}
