/*
 * Describes a tab panel: its tab position and mode, indicator height and colour, whether the
 * header shows, and an optional ItemChanged script, on top of the child components kept by
 * MetaPanel. An ItemChanged tag, matched without regard to case, becomes the script, and every
 * other tag goes to the base class. newLayout copies these settings into a tab layout and adds one
 * tab item per child component, carrying the component's key and caption in child order.
 */
package com.vellelia.yeslibrary.meta.form.component.panel;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutTabItem;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaTabLayout;

import java.util.LinkedList;

public class MetaTabPanel extends MetaPanel
{
	private int tabPosition;
	private int tabMode;
	private DefSize indicatorHeight;
	private String indicatorColor;
	private boolean showHead;
	private MetaBaseScript itemChanged;
	public static final String TAG_NAME = "TabPanel";
	
	/**
	 * Until set, position and mode are 0, there is no indicator height, the colour is an empty
	 * string, the header is shown and there is no script.
	 */
	public MetaTabPanel() {
		this.tabPosition = 0;
		this.tabMode = 0;
		this.indicatorHeight = null;
		this.indicatorColor = "";
		this.showHead = true;
		this.itemChanged = null;
	}
	
	public void setTabPosition(int position) {
		this.tabPosition = position;
	}
	
	public int getTabPosition() {
		return this.tabPosition;
	}
	
	public int getTabMode() {
		return this.tabMode;
	}
	
	public void setTabMode(final int tabMode) {
		this.tabMode = tabMode;
	}
	
	public DefSize getIndicatorHeight() {
		return this.indicatorHeight;
	}
	
	public void setIndicatorHeight(final DefSize indicatorHeight) {
		this.indicatorHeight = indicatorHeight;
	}
	
	public String getIndicatorColor() {
		return this.indicatorColor;
	}
	
	public void setIndicatorColor(final String indicatorColor) {
		this.indicatorColor = indicatorColor;
	}
	
	public boolean isShowHead() {
		return this.showHead;
	}
	
	public void setShowHead(final boolean showHead) {
		this.showHead = showHead;
	}
	
	public MetaBaseScript getItemChanged() {
		return this.itemChanged;
	}
	
	public void setItemChanged(final MetaBaseScript itemChanged) {
		this.itemChanged = itemChanged;
	}
	
	@Override
	public void getChildMetaObjects(final LinkedList<Object> metaObjects) {
		super.getChildMetaObjects(metaObjects);
		// The script is listed after the base class's children, and only when one was parsed or
		// set.
		if (this.itemChanged != null) {
			metaObjects.add(this.itemChanged);
		}
	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(final IMetaEnv env, final Object doc, final Object node, final String tagName, final Object flag, final int runType) throws MetaException {
		// A second ItemChanged tag replaces the first script rather than adding another.
		if (tagName.equalsIgnoreCase("ItemChanged")) {
			this.itemChanged = new MetaBaseScript("ItemChanged");
			return this.itemChanged;
		}
		return super.createChildMetaObject(env, doc, node, tagName, flag, runType);
	}
	
	@Override
	public MetaTabPanel clone() {
		// Scalar settings and the DefSize reference are copied as they are, while the script is
		// cloned so the copy has its own.
		final MetaTabPanel o = (MetaTabPanel)super.clone();
		o.setTabPosition(this.tabPosition);
		o.setTabMode(this.tabMode);
		o.setIndicatorHeight(this.indicatorHeight);
		o.setIndicatorColor(this.indicatorColor);
		o.setShowHead(this.showHead);
		o.setItemChanged((this.itemChanged == null) ? null : this.itemChanged.clone());
		return o;
	}
	
	@Override
	public MetaTabPanel newInstance() {
		return new MetaTabPanel();
	}
	
	@Override
	public MetaTabLayout newLayout() {
		final MetaTabLayout o = new MetaTabLayout();
		o.setTabPosition(this.tabPosition);
		o.setTabMode(this.tabMode);
		o.setIndicatorHeight(this.indicatorHeight);
		o.setIndicatorColor(this.indicatorColor);
		o.setShowHead(this.showHead);
		// Unlike clone, this hands the layout the panel's own script object, so both refer to one
		// instance.
		o.setItemChanged(this.itemChanged);
		// For example, children with keys a and b give two tab items, a then b, each with its
		// component's caption.
		for (final MetaComponent subCom : this.componentArray) {
			final MetaLayoutTabItem item = new MetaLayoutTabItem();
			item.setKey(subCom.getKey());
			item.setCaption(subCom.getCaption());
			o.add(item);
		}
		return o;
	}
	
	@Override
	public int getControlType() {
		return ControlType.TABPANEL;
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
