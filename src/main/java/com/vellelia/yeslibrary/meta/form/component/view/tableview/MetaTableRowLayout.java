/*
 * Represents a table row whose content is given as layout elements, kept in a map keyed by each
 * layout's key. While parsing, createChildMetaObject builds one layout for each recognised layout
 * tag. Later, MetaTableViewLayout.replaceTableView calls createTableRow with three shared maps of
 * root, detail and group components. That call turns the row into a MetaGeneralPanel root named
 * after the first layout and fills it from one of the maps, chosen by row type. It also registers
 * those components with the form being loaded and adds a MetaComponentView holding every layout to
 * the given MetaView. Matched detail and group entries are removed from the shared maps, so each
 * can serve only one row.
 */
package com.vellelia.yeslibrary.meta.form.component.view.tableview;

import android.support.annotation.NonNull;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.TableViewRowType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.struct.StringHashMap;
import com.vellelia.yeslibrary.common.struct.StringLinkedHashMap;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListViewColumn;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListViewColumnCollection;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRecyclerView;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGrid;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridCell;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaGeneralPanel;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaPanel;
import com.vellelia.yeslibrary.meta.form.component.view.MetaComponentView;
import com.vellelia.yeslibrary.meta.form.component.view.MetaView;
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
import com.vellelia.yeslibrary.meta.persist.dom.form.MetaFormLoadContext;

import java.util.Iterator;

public class MetaTableRowLayout extends MetaTableRow implements Iterable<MetaComponentLayout<?>> {

	public static final String TAG_NAME = "TableRowLayout";

	/**
	 * Iteration order of this map decides which layout counts as first in createTableRowRoot; a
	 * layout put under an existing key replaces the earlier one.
	 */
	private final StringLinkedHashMap<MetaComponentLayout<?>> elementMap = new StringLinkedHashMap<MetaComponentLayout<?>>();

	@Override
	public MetaTableRowLayout clone() {
		MetaTableRowLayout target = (MetaTableRowLayout) super.clone();
		// Each layout is cloned and added to the target under its own key.
		for (MetaComponentLayout<?> item : this) {
			target.add(item.clone());
		}
		return target;
	}

	@Override
	public MetaTableRowLayout newInstance() {
		return new MetaTableRowLayout();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject item = null;
		if ("ColumnLayout".equals(tagName)) {
			MetaColumnLayout element = new MetaColumnLayout();
			item = element;
			element.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(element);
		} else if ("BorderLayout".equals(tagName)) {
			MetaBorderLayout element = new MetaBorderLayout();
			item = element;
			element.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(element);
		} else if ("FlowLayout".equals(tagName)) {
			MetaFlowLayout element = new MetaFlowLayout();
			item = element;
			element.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(element);
		} else if ("FlexFlowLayout".equals(tagName)) {
			MetaFlexFlowLayout element = new MetaFlexFlowLayout();
			item = element;
			element.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(element);
		} else if ("TabLayout".equals(tagName)) {
			MetaTabLayout element = new MetaTabLayout();
			item = element;
			element.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(element);
		} else if ("SplitLayout".equals(tagName)) {
			MetaSplitLayout element = new MetaSplitLayout();
			item = element;
			element.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(element);
		} else if ("GridLayout".equals(tagName)) {
			MetaGridLayout element = new MetaGridLayout();
			item = element;
			element.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(element);
		} else if ("TableLayout".equals(tagName)) {
			MetaTableLayout element = new MetaTableLayout();
			item = element;
			element.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(element);
		} else if ("FluidTableLayout".equals(tagName)) {
			MetaFluidTableLayout element = new MetaFluidTableLayout();
			item = element;
			element.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(element);
		} else if ("LinearLayout".equals(tagName)) {
			MetaLinearLayout element = new MetaLinearLayout();
			item = element;
			element.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(element);
		} else {
			item = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
		}
		return item;
	}

	public void add(MetaComponentLayout<?> item) {
		// A second layout with the same key overwrites the first, so size counts distinct keys,
		// not parsed elements.
		elementMap.put(item.getKey(), item);
	}

	public int size() {
		return elementMap.size();
	}

	public void remove(String key) {
		elementMap.remove(key);
	}

	public void clear() {
		elementMap.clear();
	}

	public MetaComponentLayout<?> get(String key) {
		return elementMap.get(key);
	}

	@Override
	@NonNull
	public Iterator<MetaComponentLayout<?>> iterator() {
		// Used by clone, traversal, doPostProcess-style loops and the for-each in
		// createTableRowRoot, all of which see layouts in map order.
		return elementMap.values().iterator();
	}

	public boolean containsKey(String key) {
		return elementMap.containsKey(key);
	}

	@Override
	public void traversalCollectionObjects(IMetaEnv env, Object doc, Object node, Object flag, int runType) throws MetaException {
		for (MetaComponentLayout<?> item : this) {
			if (!item.isAutoGen()) {
				Object itemParent = env.prepare(item, node);
				item.traversal(env, doc, itemParent, flag, runType);
			}
		}
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		// The row's own post-processing runs before that of its layouts.
		super.doPostProcess(flag, callback);
		for (MetaComponentLayout<?> item : elementMap.values()) {
			item.doPostProcess(flag, callback);
		}
	}

	/**
	 * Package-private entry used by MetaTableViewLayout; the row itself becomes the built
	 * MetaTableRow, with the generated panel as its root.
	 */
	MetaTableRow createTableRow(MetaView metaView, StringHashMap<MetaComponent> rootComponentsMap, StringHashMap<MetaComponent> detailComponentsMap, StringHashMap<MetaComponent> groupComponentsMap) throws MetaException {
		MetaComponent root = createTableRowRoot(metaView, rootComponentsMap, detailComponentsMap, groupComponentsMap);
		this.setRoot(root);
		return this;
	}

	private MetaComponent createTableRowRoot(MetaView metaView, StringHashMap<MetaComponent> rootComponentsMap, StringHashMap<MetaComponent> detailComponentsMap, StringHashMap<MetaComponent> groupComponentsMap) throws MetaException {
		MetaComponentLayout<?> container = null;
		Iterator<MetaComponentLayout<?>> it = elementMap.values().iterator();
		// Only the first layout names the panel and the view; a row with no layouts fails with
		// TABLE_VIEW_LAYOUT_ROW_NO_LAYOUT.
		if (it.hasNext()) {
			container = it.next();
		}
		if (container == null) {
			throw new MetaException(MetaException.TABLE_VIEW_LAYOUT_ROW_NO_LAYOUT, new ErrorInfo(R.string.TableViewLayoutRowNoLayout, key));
		}
		String layoutKey = container.getKey();

		MetaGeneralPanel panel = new MetaGeneralPanel();
		panel.setKey(layoutKey);

		// Rows of other types take the root components
		StringHashMap<MetaComponent> componentsMap = rootComponentsMap;
		// The source is looked up by this row's key. Example: a Group row keyed G1 needs an entry
		// G1 in groupComponentsMap, or it throws GROUP_ROW_NOT_FOUND; Detail rows use
		// detailComponentsMap the same way.
		switch (getRowType()) {
		case TableViewRowType.Group:
		case TableViewRowType.GroupTail:
			MetaComponent groupComponent = groupComponentsMap.get(this.key);
			if (groupComponent == null) {
				throw new MetaException(MetaException.TABLE_VIEW_LAYOUT_GROUP_ROW_NOT_FOUND, new ErrorInfo(R.string.TableViewLayoutGroupRowNotFound, key));
			}
			// MetaTableViewLayout puts entries under their own key, so removing by the component's
			// key means a later row asking for the same key fails with not-found.
			groupComponentsMap.remove(groupComponent.getKey());
			componentsMap = getChildComponents(groupComponent);
			break;
		case TableViewRowType.Detail:
			MetaComponent detailComponent = detailComponentsMap.get(this.key);
			if (detailComponent == null) {
				throw new MetaException(MetaException.TABLE_VIEW_LAYOUT_DETAIL_ROW_NOT_FOUND, new ErrorInfo(R.string.TableViewLayoutDetailRowNotFound, key));
			}
			detailComponentsMap.remove(detailComponent.getKey());
			componentsMap = getChildComponents(detailComponent);
			break;
		default:
			break;
		}
		// rootComponentsMap is never drained here, so every row of another type receives all root
		// components.
		if (componentsMap != null) {
			MetaComponentView view = new MetaComponentView();
			view.setKey(layoutKey);
			metaView.add(view);
			// Group, GroupTail and Detail rows register their components as detail components of
			// the form; every other row type registers them as ordinary components.
			for (MetaComponent component : componentsMap.values()) {
				panel.addComponent(component);
				switch (getRowType()) {
				case TableViewRowType.Group:
				case TableViewRowType.GroupTail:
				case TableViewRowType.Detail:
					MetaFormLoadContext.getMetaForm().addDetailComponent(component);
					break;
				default:
					MetaFormLoadContext.getMetaForm().addComponent(component);
					break;
				}
			}
			// All layouts go into the view, not just the first one used for naming.
			for (MetaComponentLayout<?> item : this) {
				view.add(item);
			}
		}
		// The panel is returned even when nothing was added to it.
		return panel;
	}

	/**
	 * Flattens a list view, table row, grid row or grid into a key-to-component map and removes
	 * each collected component from the form's detail components, because createTableRowRoot
	 * registers them again. Any other component type yields an empty map.
	 */
	private StringHashMap<MetaComponent> getChildComponents(MetaComponent component) {
		StringHashMap<MetaComponent> componentsMap = new StringHashMap<MetaComponent>();
		if (component instanceof MetaRecyclerView) {
			MetaRecyclerView listview = (MetaRecyclerView) component;
			MetaListViewColumnCollection columnCollection = listview.getColumnCollection();
			if (columnCollection != null) {
				// List views contribute one component per column.
				for (MetaListViewColumn column : columnCollection) {
					MetaComponent child = column.getComponent();
					componentsMap.put(child.getKey(), child);
					MetaFormLoadContext.getMetaForm().removeDetailComponent(child.getKey());
				}
			}
		} else if (component instanceof MetaTableRow) {
			MetaTableRow tablerow = (MetaTableRow) component;
			MetaComponent root = tablerow.getRoot();
			addChildComponents(componentsMap, root);
		} else if (component instanceof MetaGridRow) {
			MetaGridRow row = (MetaGridRow) component;
			addGridRowChildComponents(componentsMap, row);
		} else if (component instanceof MetaGrid) {
			MetaGrid grid = (MetaGrid) component;
			// A grid contributes only the cells of its detail row; with no detail row the map
			// stays empty.
			MetaGridRow row = grid.getDetailMetaRow();
			if (row != null) {
				addGridRowChildComponents(componentsMap, row);
			}
		}
		return componentsMap;
	}

	/**
	 * Only leaves enter the map; panels are descended into but not added. Example: panel P holding
	 * T and panel Q, with Q holding B, gives {T, B}, and P, Q, T and B are all removed from the
	 * detail components.
	 */
	private void addChildComponents(StringHashMap<MetaComponent> componentsMap, MetaComponent component) {
		MetaFormLoadContext.getMetaForm().removeDetailComponent(component.getKey());
		if (component instanceof MetaPanel) {
			MetaPanel panel = (MetaPanel) component;
			for (int i = 0; i < panel.getComponentCount(); i++) {
				MetaComponent item = panel.getComponent(i);
				addChildComponents(componentsMap, item);
			}
		} else {
			componentsMap.put(component.getKey(), component);
		}
	}

	private void addGridRowChildComponents(StringHashMap<MetaComponent> componentsMap, MetaGridRow row) {
		// The cell is removed from the form's grid cells and its root from the detail components,
		// so only the copy placed in the new row stays registered.
		for (MetaGridCell cell : row) {
			MetaComponent component = cell.getRoot();
			componentsMap.put(component.getKey(), component);
			MetaFormLoadContext.getMetaForm().removeGridCell(cell.getKey());
			MetaFormLoadContext.getMetaForm().removeDetailComponent(component.getKey());
		}
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
