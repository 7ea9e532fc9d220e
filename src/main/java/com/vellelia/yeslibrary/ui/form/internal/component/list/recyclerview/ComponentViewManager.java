/*
 * Gives each row's component view key a RecyclerView view type, stored by row bookmark so the
 * choice stays with the row when positions shift. Types are positive numbers handed out from a
 * counter that starts at 1, so the 0 that SparseIntArray.get returns means the row has no
 * component view. Four maps stay in step: type to bookmarks, type to key, key to type, and
 * bookmark to type. A type and its key are dropped when its last bookmark leaves. The layout for a
 * type is the component view's own layout, or a default linear layout built once from the list
 * columns.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListViewColumn;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRecyclerView;
import com.vellelia.yeslibrary.meta.form.component.view.MetaComponentView;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaComponentLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLinearItem;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLinearLayout;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * 管理RecyclerView上设置CompView
 */

class ComponentViewManager implements IComponentViewManager {
	private SparseArray<HashSet<Integer>> bookmarkArray = new SparseArray<>();//int->bookmark
	private SparseArray<String> componentViewArray = new SparseArray<>();//int->componentView

	private HashMap<String, Integer> viewTypeMap = new HashMap<>();// componnetView -> int
	private SparseIntArray viewTypeArray = new SparseIntArray(); //BOOKMARK -> int
	private BaseRecyclerView component;
	/**
	 * Next view type to hand out; it only grows until clear, so numbers freed by removeBookmark
	 * are not reused before then.
	 */
	private int type = 1;
	private MetaLinearLayout defaultLayout;

	ComponentViewManager(BaseRecyclerView component){
		this.component = component;
	}
	//在列表上设置CompView
	@Override
	public void setComponentView(int row,@Nullable  String compView) {
		// A null or empty key removes any component view from the row.
		if(TextUtils.isEmpty(compView)){
			deleteComponentView(row);
		}else {
			int bookmark = component.getRowInfo(row).getBookmark();
			int type = viewTypeArray.get(bookmark);
			if(type>0){
				// Setting the key the row already has changes nothing.
				if(!componentViewArray.get(type).equals(compView)){
					removeBookmark(bookmark, type);
					// Rows with the same key share one type; e.g. rows A and B set to the same key
					// both use type 1, and B joins type 1's bookmark set.
					Integer newType = viewTypeMap.get(compView);
					if(newType == null){
						addNewComponentView(bookmark, compView);
					}else{
						HashSet<Integer> bookmarks = bookmarkArray.get(newType);
						bookmarks.add(bookmark);
						viewTypeArray.put(bookmark,newType);
					}
				}
			}else {
				addNewComponentView(bookmark, compView);
			}
		}
	}
	//增加新的CompView图
	private void addNewComponentView(int bookmark, String compView) {
		int type = this.type++;
		HashSet<Integer> bookmarks = new HashSet<Integer>();
		bookmarks.add(bookmark);
		bookmarkArray.append(type,bookmarks);
		componentViewArray.append(type,compView);
		viewTypeMap.put(compView,type);
		viewTypeArray.put(bookmark, type);
	}
	//移除逻辑行
	private void removeBookmark(int bookmark, int type) {
		HashSet<Integer> bookmarks = bookmarkArray.get(type);
		bookmarks.remove(bookmark);
		// Once no row uses the type, its key is forgotten, so the next use of that key gets a new
		// type number.
		if(bookmarks.isEmpty()){
			bookmarkArray.remove(type);
			viewTypeMap.remove(componentViewArray.get(type));
			componentViewArray.remove(type);
		}
	}

	@Override
	public void deleteComponentView(int row) {
		int bookmark = component.getRowInfo(row).getBookmark();
		int type = viewTypeArray.get(bookmark);
		if(type>0){
			// removeBookmark leaves the bookmark-to-type map alone, so the entry is deleted here
			// first.
			viewTypeArray.delete(bookmark);
			removeBookmark(bookmark, type);
		}
	}

	@Override
	public int getViewType(int row) {
		// Returns 0 when the row has no component view.
		return viewTypeArray.get(component.getRowInfo(row).getBookmark());
	}

	@Override
	public String getComponentView(int row) {
		return componentViewArray.get(viewTypeArray.get(component.getRowInfo(row).getBookmark()));
	}

	@Override
	public MetaComponentView getMetaComponentView(int viewType) {
		return ComponentHelper.getComponentView(component, componentViewArray.get(viewType));
	}

	@Override
	public MetaComponentLayout getLayout(@Nullable MetaComponentView componentView) {
		if(componentView ==null){
			return getDefaultLayout();
		}
		String key = componentView.getKey();
		// The layout is read from the component view under the view's own key.
		return (MetaComponentLayout)componentView.get(key);
	}

	public void clear() {
		bookmarkArray.clear();
		componentViewArray.clear();
		viewTypeMap.clear();
		viewTypeArray.clear();
		type = 1;
	}

	//默认布局
	private MetaLinearLayout getDefaultLayout(){
		// Built on first use: orientation across the list direction, with one item per column
		// carrying its key, width and weight.
		if(defaultLayout==null){
			defaultLayout = new MetaLinearLayout();
			MetaRecyclerView recyclerView = (MetaRecyclerView) component.getMetaComp();
			defaultLayout.setOrientation(recyclerView.getOrientation()== LinearLayoutCompat.VERTICAL? LinearLayoutCompat.HORIZONTAL: LinearLayoutCompat.VERTICAL);
			for(MetaListViewColumn column:recyclerView.getColumnCollection()){
				MetaLinearItem layoutItem = new MetaLinearItem();
				MetaComponent meta = column.getComponent();
				layoutItem.setKey(meta.getKey());
				layoutItem.setWidth(meta.getWidth());
				layoutItem.setWeight(meta.getWeight());
				defaultLayout.add(layoutItem);
			}
		}
		return defaultLayout;
	}
}
