/*
 * Represents a table view whose rows are described by TableRowLayout elements. Parsing stores a
 * TableRowLayoutCollection in rows. replaceTableView then finds the panel registered under this
 * view's key and sorts its components into root, detail and group maps, removing them from the
 * form. Next it builds one MetaTableRow per row layout through MetaTableRowLayout.createTableRow
 * and passes the resulting collection to setRows. Finally it finds the container in the form body
 * whose child has this key and puts this view in that child's place.
 */
package com.vellelia.yeslibrary.meta.form.component.view.tableview;

import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.RowType;
import com.vellelia.yeslibrary.common.def.TableViewRowType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.struct.StringHashMap;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.MetaBlock;
import com.vellelia.yeslibrary.meta.form.MetaBody;
import com.vellelia.yeslibrary.meta.form.MetaPopView;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.refresh.MetaRefreshControl;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRowCollection;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableView;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGrid;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridCell;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRowCollection;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaPanel;
import com.vellelia.yeslibrary.meta.form.component.view.MetaView;
import com.vellelia.yeslibrary.meta.persist.dom.form.MetaFormLoadContext;

import java.util.LinkedList;

public class MetaTableViewLayout extends MetaTableView {

	public static final String TAG_NAME = "TableViewLayout";

	/**
	 * Stays null until a TableRowLayoutCollection is parsed or set; replaceTableView then builds
	 * no rows.
	 */
	private MetaTableRowLayoutCollection rows = null;

	@Override
	public void getChildMetaObjects(LinkedList<Object> childItems) {
		super.getChildMetaObjects(childItems);
		this.addAll(childItems, rows);
	}

	@Override
	public MetaTableViewLayout newInstance() {
		return new MetaTableViewLayout();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// The parent class gets the first chance at every tag; only an unclaimed
		// TableRowLayoutCollection creates rows, and a second one replaces the first.
		AbstractMetaObject item = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
		if (item == null) {
			if (MetaTableRowLayoutCollection.TAG_NAME.equals(tagName)) {
				rows = new MetaTableRowLayoutCollection();
				item = rows;
			}
		}
		return item;
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public void setRows(MetaTableRowLayoutCollection rows) {
		this.rows = rows;
	}

	@Override
	public MetaTableViewLayout clone() {
		MetaTableViewLayout obj = (MetaTableViewLayout) super.clone();
		// The rows are cloned as well, so the copy keeps its own row layouts.
		obj.setRows(rows == null ? null : rows.clone());
		return obj;
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		super.doPostProcess(flag, callback);

		if (null != this.rows) {
			this.rows.doPostProcess(flag, callback);
		}
	}

	public void replaceTableView(MetaView metaView) throws MetaException {
		StringHashMap<MetaComponent> rootComponentsMap = new StringHashMap<MetaComponent>();
		StringHashMap<MetaComponent> detailComponentsMap = new StringHashMap<MetaComponent>();
		StringHashMap<MetaComponent> groupComponentsMap = new StringHashMap<MetaComponent>();
		// Must run before the rows are built, because createTableRow reads from these maps and
		// removes the detail and group entries it matches.
		initChildComponentsAndRows(rootComponentsMap, detailComponentsMap, groupComponentsMap);
		if (rows != null) {
			MetaTableRowCollection rowCollection = new MetaTableRowCollection();
			for (MetaTableRowLayout rowLayout : rows) {
				MetaTableRow row = rowLayout.createTableRow(metaView, rootComponentsMap, detailComponentsMap, groupComponentsMap);
				rowCollection.add(row);
			}
			setRows(rowCollection);
		}
		// The replacement only happens when a container is found; otherwise the view is left
		// unattached.
		MetaComponent parent = findParent();
		if (parent != null) {
			if (parent instanceof MetaBlock) {
				((MetaBlock) parent).setRoot(this);
			} else if (parent instanceof MetaPanel) {
				((MetaPanel) parent).replaceComponent(this.getKey(), this);
			} else if (parent instanceof MetaRefreshControl) {
				((MetaRefreshControl) parent).setRootComp(this);
			} else if (parent instanceof MetaPopView) {
				((MetaPopView) parent).setRoot(this);
			}
		}
	}

	private void initChildComponentsAndRows(StringHashMap<MetaComponent> rootComponentsMap, StringHashMap<MetaComponent> detailComponentsMap, StringHashMap<MetaComponent> groupComponentsMap) throws MetaException {
		// A key that is unregistered, or that is registered to something other than a panel, fails
		// with TABLE_VIEW_LAYOUT_NOT_FOUND, because instanceof is false for null.
		MetaComponent component = MetaFormLoadContext.getComponentByKey(key);
		if (!(component instanceof MetaPanel)) {
			throw new MetaException(MetaException.TABLE_VIEW_LAYOUT_NOT_FOUND, new ErrorInfo(R.string.TableViewLayoutNotFound, key));
		}
		initChildComponentsAndRows(component, rootComponentsMap, detailComponentsMap, groupComponentsMap);
	}
	
	/**
	 * Walks the tree recursively and removes every visited component from the form. Each child is
	 * sorted by control type; any component that is not a panel ends up in the root map. Example:
	 * panel P holding text T and grid G with a Detail row R gives root {T} and detail {G, R}.
	 */
	private void initChildComponentsAndRows(MetaComponent component, StringHashMap<MetaComponent> rootComponentsMap, StringHashMap<MetaComponent> detailComponentsMap, StringHashMap<MetaComponent> groupComponentsMap) throws MetaException {
		// 转换后的Table控件的子控件需要从表单中移除
		MetaFormLoadContext.getMetaForm().removeComponent(component.getKey());
		if (component instanceof MetaPanel) {
			MetaPanel panel = (MetaPanel) component;
			for (int i = 0; i < panel.getComponentCount(); i++) {
				MetaComponent item = panel.getComponent(i);
				switch (item.getControlType()) {
				// List-like controls are kept whole as detail sources; their inner components are
				// not visited here.
				case ControlType.LISTVIEW:
				case ControlType.ROTATOR:
				case ControlType.GALLERY:
				case ControlType.TILEDLIST:
				case ControlType.WATERFALL:
				case ControlType.ROTATORLIST:
					detailComponentsMap.put(item.getKey(), item);
					break;
				case ControlType.GRID:
					MetaGrid grid = (MetaGrid)item;
					MetaGridRowCollection gridRows = grid.getRowCollection();				
					detailComponentsMap.put(item.getKey(), item);
					if (gridRows != null) {
						for (MetaGridRow row: gridRows) {
							// Group and Detail grid rows become sources for table rows of the
							// matching type; cells of any other row are walked like ordinary
							// content.
							switch (row.getRowType()) {
							case RowType.Group:
								groupComponentsMap.put(row.getKey(), row);
								break;
							case RowType.Detail:
								detailComponentsMap.put(row.getKey(), row);
								break;
							default:
								for (MetaGridCell cell: row) {
									initChildComponentsAndRows(cell.getRoot(), rootComponentsMap, detailComponentsMap, groupComponentsMap);
								}
								break;
							}
						}
					}
					break;
				case ControlType.TABLEVIEW:
					MetaTableView tv = (MetaTableView) item;
					MetaTableRowCollection rows = tv.getRows();
					if (rows != null) {
						for (MetaTableRow row: rows) {
							// Rows of an existing table view are sorted the same way, with
							// GroupTail treated as Group.
							switch (row.getRowType()) {
							case TableViewRowType.Group:
							case TableViewRowType.GroupTail:
								groupComponentsMap.put(row.getKey(), row);
								break;
							case TableViewRowType.Detail:
								detailComponentsMap.put(row.getKey(), row);
								break;
							default:
								initChildComponentsAndRows(row.getRoot(), rootComponentsMap, detailComponentsMap, groupComponentsMap);
								break;
							}
						}
					}
					break;
				case ControlType.REFRESHCONTROL:
					MetaRefreshControl ref = (MetaRefreshControl) item;
					// A refresh control is transparent: only its root component is walked.
					initChildComponentsAndRows(ref.getRootComp(), rootComponentsMap, detailComponentsMap, groupComponentsMap);
					break;
				default:
					initChildComponentsAndRows(item, rootComponentsMap, detailComponentsMap, groupComponentsMap);
					break;
				}
			}
		} else {
			rootComponentsMap.put(component.getKey(), component);
		}	
	}

	@Nullable
	private MetaComponent findParent() {
		MetaComponent parent = null;
		MetaBody metaBody = MetaFormLoadContext.getMetaForm().getMetaBody();
		if (metaBody != null) {
			for (MetaComponent item : metaBody) {
				if ((item != null) && (item instanceof MetaBlock)) {
					parent = findParent(item, this.key);
					if (parent != null) {
						return parent;
					}
				}
			}
		}
		return null;
	}

	@Nullable
	private MetaComponent findParent(MetaComponent component, String key) {
		if (component instanceof MetaRefreshControl) {
			MetaComponent root = ((MetaRefreshControl) component).getRootComp();
			if (root.getKey().equals(key)) {
				return component;
			} else {
				MetaComponent parent = findParent(root, key);
				if (parent != null) {
					return parent;
				}
			}
		} else if (component instanceof MetaPopView) {
			MetaComponent root = ((MetaPopView) component).getRoot();
			if (root.getKey().equals(key)) {
				return component;
			} else {
				MetaComponent parent = findParent(root, key);
				if (parent != null) {
					return parent;
				}
			}
		} else {
			for (int i = 0; i < component.getComponentCount(); i++) {
				MetaComponent item = component.getComponent(i);
				if (item.getKey().equals(key)) {
					return component;
				} else {
					MetaComponent parent = findParent(item, key);
					if (parent != null) {
						return parent;
					}
				}
			}
		}
		return null;
	}

	@Override
	public int getControlType() {
		return ControlType.OTHER;
	}
}
