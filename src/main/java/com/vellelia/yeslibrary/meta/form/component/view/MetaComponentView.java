/*
 * Describes one component's alternative layouts inside a view. The layouts form a collection keyed
 * by layout key, while an optional overrides block and an optional table-view layout are held in
 * fields. createChildMetaObject builds the matching layout type for each child tag, and MetaView
 * supplies a back-reference through setView before reading. doPostProcess then checks the layouts
 * against the component of the same key and lets the table-view layout replace its table view
 * using that back-reference, which is cleared afterwards.
 */
package com.vellelia.yeslibrary.meta.form.component.view;

import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaBorderLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaColumnLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaComponentLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaFlexFlowLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaFlowLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaFluidTableLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaGridLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLinearLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaSplitLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaTabLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaTableLayout;
import com.vellelia.yeslibrary.meta.form.component.view.overrides.MetaBaseComponentOverrides;
import com.vellelia.yeslibrary.meta.form.component.view.overrides.MetaComponentOverrides;
import com.vellelia.yeslibrary.meta.form.component.view.tableview.MetaTableViewLayout;
import com.vellelia.yeslibrary.meta.persist.dom.form.MetaFormLoadContext;

import java.util.LinkedList;

public class MetaComponentView extends GenericKeyCollectionWithKey<MetaComponentLayout<?>> {
	public static final String TAG_NAME = "ComponentView";

	private String key = "";
	
	/**
	 * Declared as the base overrides type but filled with a MetaComponentOverrides when the
	 * ComponentOverrides tag is read.
	 */
	private MetaBaseComponentOverrides overrides = null;
	
	/**
	 * Kept apart from the layout collection, yet it can still satisfy the rule that one layout
	 * shares this view's key.
	 */
	private MetaTableViewLayout tableViewLayout;

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// Lists the two child objects kept in fields: the overrides and the table-view layout.
		this.addAll(list,
				this.overrides,
				tableViewLayout);
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject obj = null;
		
		// Each layout tag gets its own layout type, which is preprocessed from the node and then
		// added to the collection. Tag names are matched exactly, and an unknown tag yields null.
		if ("ColumnLayout".equals(tagName)) {
			MetaColumnLayout layout = new MetaColumnLayout();
			layout.preProcessMetaObject(env, doc, node, flag, runType);
			add(layout);
			obj = layout;
		} else if ("BorderLayout".equals(tagName)) {
			MetaBorderLayout layout = new MetaBorderLayout();
			layout.preProcessMetaObject(env, doc, node, flag, runType);
			add(layout);
			obj = layout;
		} else if ("FlowLayout".equals(tagName)) {
			MetaFlowLayout layout = new MetaFlowLayout();
			layout.preProcessMetaObject(env, doc, node, flag, runType);
			add(layout);
			obj = layout;
		} else if ("FlexFlowLayout".equals(tagName)) {
			MetaFlexFlowLayout layout = new MetaFlexFlowLayout();
			layout.preProcessMetaObject(env, doc, node, flag, runType);
			add(layout);
			obj = layout;
		} else if ("TabLayout".equals(tagName)) {
			MetaTabLayout layout = new MetaTabLayout();
			layout.preProcessMetaObject(env, doc, node, flag, runType);
			add(layout);
			obj = layout;
		} else if ("SplitLayout".equals(tagName)) {
			MetaSplitLayout layout = new MetaSplitLayout();
			layout.preProcessMetaObject(env, doc, node, flag, runType);
			add(layout);
			obj = layout;
		} else if ("GridLayout".equals(tagName)) {
			MetaGridLayout layout = new MetaGridLayout();
			layout.preProcessMetaObject(env, doc, node, flag, runType);
			add(layout);
			obj = layout;
		} else if ("TableLayout".equals(tagName)) {
			MetaTableLayout layout = new MetaTableLayout();
			layout.preProcessMetaObject(env, doc, node, flag, runType);
			add(layout);
			obj = layout;
		} else if ("FluidTableLayout".equals(tagName)) {
			MetaFluidTableLayout layout = new MetaFluidTableLayout();
			layout.preProcessMetaObject(env, doc, node, flag, runType);
			add(layout);
			obj = layout;
		} else if ("LinearLayout".equals(tagName)) {
			MetaLinearLayout layout = new MetaLinearLayout();
			layout.preProcessMetaObject(env, doc, node, flag, runType);
			add(layout);
			obj = layout;
		} else if ("ComponentOverrides".equals(tagName)) {
			// The overrides and the table-view layout are stored in fields rather than added to
			// the collection, so a repeated tag replaces the earlier object.
			overrides = new MetaComponentOverrides();
			overrides.preProcessMetaObject(env, doc, node, flag, runType);
			obj = overrides;
		} else if ("TableViewLayout".equals(tagName)) {
			tableViewLayout = new MetaTableViewLayout();
			tableViewLayout.preProcessMetaObject(env, doc, node, flag, runType);
			obj = tableViewLayout;
		}
		
		return obj;
	}
	
	@Override
	public MetaComponentView clone() {
		MetaComponentView obj = (MetaComponentView)super.clone();
		obj.setKey(key);
		// The overrides and the table-view layout are cloned individually, or left null; the view
		// back-reference is not set on the copy here.
		obj.setOverrides(overrides == null ? null : overrides.clone());
		obj.setTableViewLayout(tableViewLayout == null ? null : tableViewLayout.clone());
		
		return obj;
	}

	@Override
	public MetaComponentView newInstance() {
		return new MetaComponentView();
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		super.doPostProcess(flag, callback);
			
		// The checks run only when the load context knows a component with this view's key.
		// Otherwise this method does not post-process the layouts or the table-view layout and
		// only clears the back-reference.
		if (MetaFormLoadContext.getComponentByKey(key) != null) {
			boolean hasDefaultKey = false;
			String defLayoutKey;
			for (MetaComponentLayout<?> layout : this) {
				defLayoutKey = layout.getKey();
				
				// TextUtils.isEmpty is true for both null and empty keys. The throw stops the
				// loop, so layouts after the keyless one are left unprocessed.
				if (TextUtils.isEmpty(defLayoutKey)) {
					throw new MetaException(MetaException.COMPONENT_VIEW_HAS_NO_KEY_LAYOUT, new ErrorInfo(R.string.ComponentViewHasNoKeyLayout, key));
				}
				
				// Example: with view key 'main' and layouts keyed 'main' and 'narrow', the first
				// layout sets the flag. With only 'narrow' and no table-view layout, the check
				// below throws.
				if (defLayoutKey.equals(key)) {
					hasDefaultKey = true;
				}
				
				layout.doPostProcess(flag, callback);
			}
			
			if (tableViewLayout != null) {
				// Uses the view that MetaView set before this object was read, and runs before the
				// table-view layout's own post-processing.
				tableViewLayout.replaceTableView(view);
				
				tableViewLayout.doPostProcess(flag, callback);
		
				if (key.equals(tableViewLayout.getKey())) {
					hasDefaultKey = true;
				}
			}
			
			// One layout must share the component view's key
			if (!hasDefaultKey) {
				throw new MetaException(MetaException.COMPONENT_VIEW_NO_SAME_KEY_LAYOUT, new ErrorInfo(R.string.ComponentViewNoSameKeyLayout, key));
			}
		}
		// The back-reference is dropped on every path that does not throw, so it serves only this
		// one post-processing pass.
		view = null;
	}
	
	public void setKey(String value) {
		key = value;
	}
	
	@Override
	public String getKey() {
		return key;
	}
	
	public void setOverrides(MetaBaseComponentOverrides overrides) {
		this.overrides = overrides;
	}
	
	public MetaBaseComponentOverrides getOverrides() {
		return overrides;
	}
	
	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public MetaTableViewLayout getTableViewLayout() {
		return tableViewLayout;
	}

	public void setTableViewLayout(MetaTableViewLayout tableViewLayout) {
		this.tableViewLayout = tableViewLayout;
	}
	
	/**
	 * Back-reference to the owning view, set by MetaView.createChildMetaObject and read only
	 * during doPostProcess.
	 */
	private MetaView view;
	
	public void setView(MetaView view) {
		this.view = view;
	}
}
