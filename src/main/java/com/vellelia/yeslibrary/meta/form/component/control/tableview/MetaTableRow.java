/*
 * Describes one row template of a table view. It carries the row's layout style, separator, colour
 * and paging settings, and its event scripts for click, double-click, focus change, collapse and
 * expand. It also holds a swipe action collection and a single root component with the row's
 * content. During parsing, createChildMetaObject maps the named event tags to scripts. Any other
 * tag goes first to the base component and otherwise becomes a factory-built root. doPostProcess
 * enforces the indicator rule and then post-processes the root. The owning MetaTableView may
 * rewrite rowType and tableKey before it calls this row's doPostProcess.
 */
package com.vellelia.yeslibrary.meta.form.component.control.tableview;

import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.PageLoadType;
import com.vellelia.yeslibrary.common.def.TableRowStyle;
import com.vellelia.yeslibrary.common.def.TableViewRowType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaComponentFactory;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRowActionCollection;

import java.util.LinkedList;

public class MetaTableRow extends MetaComponent {

	public static final String TAG_NAME = "TableRow";

	/**
	 * Used by the constructor as the initial promptRowCount.
	 */
	public static final int DEFAULT_PROMPT_ROW_COUNT = 2;

	/** 点击行事件 */
	private MetaBaseScript rowClick, rowDblClick, focusRowChanged;
	/** 滑动列表行的操作集合*/
	private MetaRowActionCollection actionCollection;
	/** 所选行的颜色 */
	private String selectColor;
	/** 行的高亮颜色 */
	private String highlightColor;
	/** 行的背景色 */
	private String backColor;
	/** 是否支持左侧指示条 */
	private boolean indicator;
	/**
	 * When a group row that MetaTableView keeps has this flag set, that view's own hoverHead
	 * becomes true.
	 */
	private boolean hoverHead;
	/** 指示关键字,在indicator为true的时候，起作用 */
	private String indicatorKey;
	/** 显示为Group的时候，默认的状态是否为collapse */
	private boolean groupCollapse;
	/** 表格提示 */
	private String promptImage;
	/** 行提示 */
	private int promptRowCount;
	/** 分组折叠、展开事件 */
	private MetaBaseScript onCollapse, onExpand;
	/** 行的页加载类型 */
	private int pageLoadType;
	/** 页行数 */
	private int pageRowCount;
	
	/**
	 * One of the TableViewRowType values; MetaTableView turns a Group or GroupTail row into Fix
	 * when it has no adjacent Detail row.
	 */
	private int rowType;
	/**
	 * For kept Group and GroupTail rows, MetaTableView overwrites this with the key of the
	 * neighbouring Detail row.
	 */
	private String tableKey;
	private int style;
	private int columnCount;
	/**
	 * The row's single content component, created from any child tag not recognized elsewhere.
	 */
	private MetaComponent root = null;
	private String groupColumnKeys;
	private String separatorStyle;
	private String separatorColor;
	private DefSize separatorOffset;
	/** 顶部边距 */
	private String topMargin;
	/** 是否显示第一个分割线 */
	private boolean isShowFirstMargin;

	/**
	 * Defaults: a Fix row in List style with 3 columns, a prompt row count of 2, 50 rows per page
	 * and no paging. String settings start as empty strings rather than null. separatorOffset is
	 * null, and actionCollection, onCollapse and onExpand are left null.
	 */
	public MetaTableRow() {
		this.rowType = TableViewRowType.Fix;
		this.tableKey = "";
		this.style = TableRowStyle.List;
		this.columnCount = 3;
		this.root = null;
		this.rowClick = null;
		this.rowDblClick = null;
		this.focusRowChanged = null;
		this.groupColumnKeys = "";
		this.separatorStyle = "";
		this.separatorColor = "";
		this.separatorOffset = null;
		this.topMargin = "";
		this.isShowFirstMargin = false;
		this.selectColor = "";
		this.highlightColor = "";
		this.backColor = "";
		this.indicator = false;
		this.hoverHead = false;
		this.indicatorKey = "";
		this.groupCollapse = false;
		this.promptImage = "";
		this.promptRowCount = DEFAULT_PROMPT_ROW_COUNT;
		this.pageRowCount = 50;
		this.pageLoadType = PageLoadType.NONE;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metas) {
		super.getChildMetaObjects(metas);
		// Children are reported as root first, then the scripts, with the action collection placed
		// between double-click and focus change; entries may be null.
		this.addAll(metas,new AbstractMetaObject[] { this.root, this.rowClick, this.rowDblClick, this.actionCollection, this.focusRowChanged,
				this.onCollapse, this.onExpand });
	}

	public void setRowClick(MetaBaseScript value) {
		this.rowClick = value;
	}
	
	public MetaBaseScript getRowClick() {
		return this.rowClick;
	}
	
	public MetaBaseScript getRowDblClick() {
		return this.rowDblClick;
	}

	public void setRowDblClick(MetaBaseScript value) {
		this.rowDblClick = value;
	}
	
	public MetaBaseScript getFocusRowChanged() {
		return this.focusRowChanged;
	}
	
	public void setFocusRowChanged(MetaBaseScript value) {
		this.focusRowChanged = value;
	}
	
	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		super.doPostProcess(flag, callback);

		// An indicator needs a key, and TextUtils.isEmpty treats null and "" alike. For example,
		// indicator=true with indicatorKey="" throws TABLE_ROW_NO_INDICATOR_KEY with this row's
		// key. The check runs after base post-processing and before the root is processed.
		if (this.indicator && TextUtils.isEmpty(this.indicatorKey)) {
			throw new MetaException(MetaException.TABLE_ROW_NO_INDICATOR_KEY, new ErrorInfo(R.string.TableRowNoIndicatorKey, this.key));
		}
		// The root is optional here, unlike in MetaRefreshControl.
		if (this.root != null) {
			this.root.doPostProcess(flag, callback);
		}
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType)
			throws MetaException {
		AbstractMetaObject meta = null;
		// Event tags are matched case-sensitively, except RowActionCollection, which ignores case.
		// A repeated tag replaces the script created earlier.
		if ("RowClick".equals(tagName)) {
			meta = this.rowClick = new MetaBaseScript("RowClick");
		} else if("RowDblClick".equals(tagName)) {
			meta = this.rowDblClick = new MetaBaseScript("RowDblClick");
		} else if (tagName.equalsIgnoreCase("RowActionCollection")) {
			meta = this.actionCollection = new MetaRowActionCollection();
		} else if("FocusRowChanged".equals(tagName)) {
			meta = this.focusRowChanged = new MetaBaseScript("FocusRowChanged");
		} else if("OnCollapse".equals(tagName)) {
			meta = this.onCollapse = new MetaBaseScript("OnCollapse");
		} else if("OnExpand".equals(tagName)) {
			meta = this.onExpand = new MetaBaseScript("OnExpand");
		} else {
			// The base component sees only tags not listed above, so a listed tag never reaches
			// it.
			meta = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
			if (meta == null) {
				// The factory builds the component from the tag name, and it is pre-processed
				// against the same node. A later unrecognized tag replaces an earlier root.
				this.root = MetaComponentFactory.getInstance().newComponent(tagName);
				this.root.preProcessMetaObject(env, doc, node, flag, runType);
				meta = this.root;
			}
		}
		return meta;
	}

	@Override
	public MetaTableRow clone() {
		MetaTableRow o = (MetaTableRow) super.clone();

		// Scalar and string settings are copied through setters; root, the event scripts and the
		// action collection are copied through their own clone methods, and null stays null.
		o.setRowType(this.rowType);
		o.setTableKey(this.tableKey);
		o.setGroupColumnKeys(this.groupColumnKeys);
		o.setStyle(this.style);
		o.setColumnCount(this.columnCount);
		o.setSeparatorStyle(this.separatorStyle);
		o.setSeparatorColor(this.separatorColor);
		o.setSeparatorOffset(this.separatorOffset);
		o.setTopMargin(this.topMargin);
		o.setShowFirstMargin(isShowFirstMargin);
		o.setSelectColor(this.selectColor);
		o.setHighlightColor(this.highlightColor);
		o.setBackColor(this.backColor);
		o.setRoot(this.root == null ? null : this.root.clone());
		o.setRowClick(this.rowClick == null ? null : this.rowClick.clone());
		o.setRowDblClick(this.rowDblClick == null ? null : this.rowDblClick.clone());
		o.setActionCollection(this.actionCollection == null ? null : this.actionCollection.clone());
		o.setFocusRowChanged(this.focusRowChanged == null ? null : this.focusRowChanged.clone());
		o.setIndicator(this.indicator);
		o.setHoverHead(this.hoverHead);
		o.setIndicatorKey(this.indicatorKey);
		o.setGroupCollapse(this.groupCollapse);
		o.setPromptImage(this.promptImage);
		o.setPromptRowCount(this.promptRowCount);
		o.setOnCollapse(this.onCollapse == null ? null : this.onCollapse.clone());
		o.setOnExpand(this.onExpand == null ? null : this.onExpand.clone());
		o.setPageRowCount(this.pageRowCount);
		o.setPageLoadType(this.pageLoadType);
		
		return o;
	}

	@Override
	public MetaTableRow newInstance() {
		return new MetaTableRow();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public void setRowType(int rowType) {
		this.rowType = rowType;
	}

	public int getRowType() {
		return rowType;
	}

	/**
	 * MetaTableView calls this to give Group and GroupTail rows the key of their Detail row.
	 */
	public void setTableKey(String cellKey) {
		this.tableKey = cellKey;
	}
	
	@Override
	public String getTableKey() {
		return this.tableKey;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public int getStyle() {
		return style;
	}

	public void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
	}

	public int getColumnCount() {
		return columnCount;
	}

	public void setRoot(MetaComponent root) {
		this.root = root;
	}

	public MetaComponent getRoot() {
		return root;
	}

	public String getGroupColumnKeys() {
		return groupColumnKeys;
	}

	public void setGroupColumnKeys(String groupColumnKeys) {
		this.groupColumnKeys = groupColumnKeys;
	}

	public String getSeparatorStyle() {
		return separatorStyle;
	}

	public void setSeparatorStyle(String separatorStyle) {
		this.separatorStyle = separatorStyle;
	}

	public String getSeparatorColor() {
		return separatorColor;
	}

	public void setSeparatorColor(String separatorColor) {
		this.separatorColor = separatorColor;
	}

	public DefSize getSeparatorOffset() {
		return separatorOffset;
	}

	public void setSeparatorOffset(DefSize separatorOffset) {
		this.separatorOffset = separatorOffset;
	}
	
	@Override
	public String getTopMargin() {
		return this.topMargin;
	}
	
	@Override
	public void setTopMargin(String topMargin) {
		this.topMargin = topMargin;
	}

	public MetaRowActionCollection getActionCollection() {
		return this.actionCollection;
	}
	
	public void setActionCollection(MetaRowActionCollection actionCollection) {
		this.actionCollection = actionCollection;
	}

	public void setSelectColor(String selectColor) {
		this.selectColor = selectColor;
	}

	public String getSelectColor() {
		return selectColor;
	}

	public void setHighlightColor(String highlightColor) {
		this.highlightColor = highlightColor;
	}

	@Override
	public String getHighlightColor() {
		return highlightColor;
	}

	public void setShowFirstMargin(boolean isShowFirstMargin) {
		this.isShowFirstMargin = isShowFirstMargin;
	}
	

	public boolean isShowFirstMargin() {
		return isShowFirstMargin;
	}

	public void setBackColor(String backColor) {
		this.backColor = backColor;
	}

	@Override
	public String getBackColor() {
		return backColor;
	}

	public boolean isIndicator() {
		return indicator;
	}

	public void setIndicator(boolean indicator) {
		this.indicator = indicator;
	}

	public boolean isHoverHead() {
		return this.hoverHead;
	}
	
	public void setHoverHead(boolean value) {
		this.hoverHead = value;
	}
	
	public String getIndicatorKey() {
		return indicatorKey;
	}

	public void setIndicatorKey(String indicatorKey) {
		this.indicatorKey = indicatorKey;
	}

	public boolean isGroupCollapse() {
		return groupCollapse;
	}

	public void setGroupCollapse(boolean groupCollapse) {
		this.groupCollapse = groupCollapse;
	}

	public String getPromptImage() {
		return promptImage;
	}

	public void setPromptImage(String promptImage) {
		this.promptImage = promptImage;
	}

	public int getPromptRowCount() {
		return promptRowCount;
	}

	public void setPromptRowCount(int promptRowCount) {
		this.promptRowCount = promptRowCount;
	}


	public MetaBaseScript getOnCollapse() {
		return onCollapse;
	}


	public void setOnCollapse(MetaBaseScript onCollapse) {
		this.onCollapse = onCollapse;
	}


	public MetaBaseScript getOnExpand() {
		return onExpand;
	}


	public void setOnExpand(MetaBaseScript onExpand) {
		this.onExpand = onExpand;
	}

	public int getPageRowCount() {
		return this.pageRowCount;
	}
	
	public void setPageRowCount(int value) {
		this.pageRowCount = value;
	}
	
	public int getPageLoadType() {
		return this.pageLoadType;
	}
	
	public void setPageLoadType(int value) {
		this.pageLoadType = value;
	}
	
	@Override
	public int getControlType() {
		return ControlType.OTHER;
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
}
