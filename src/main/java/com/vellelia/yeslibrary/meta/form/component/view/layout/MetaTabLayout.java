/*
 * Layout that shows its children as tab pages, holding one MetaLayoutTabItem per page. It also
 * keeps settings for the tab strip: position, mode, indicator height and color, whether the head
 * is shown, and an optional ItemChanged script. Reading builds a tab item for each LayoutTabItem
 * tag and a script object for an ItemChanged tag. The script is reported among the children and
 * deep-copied on clone, while the other settings are copied by value or by reference.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.LayoutType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

public class MetaTabLayout extends MetaComponentLayout<MetaLayoutTabItem> {
    public static final String TAG_NAME = "TabLayout";
    /**
     * Tab position and tab mode are plain ints that both default to 0.
     */
    private int tabPosition = 0;
    private int tabMode = 0;
    /**
     * Null means no indicator height was given, and the color starts empty rather than null.
     */
    private DefSize indicatorHeight = null;
    private String indicatorColor = "";
    private boolean showHead = true;
    /**
     * Script created for the ItemChanged tag, or null when that tag was not read.
     */
    private MetaBaseScript itemChanged = null;

    public int getTabPosition() {
        return tabPosition;
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    public int getTabMode() {
        return tabMode;
    }

    public void setTabMode(int tabMode) {
        this.tabMode = tabMode;
    }

    public DefSize getIndicatorHeight() {
        return indicatorHeight;
    }

    public void setIndicatorHeight(DefSize indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
    }

    public String getIndicatorColor() {
        return indicatorColor;
    }

    public void setIndicatorColor(String indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    public boolean isShowHead() {
        return showHead;
    }

    public void setShowHead(boolean showHead) {
        this.showHead = showHead;
    }

    public MetaBaseScript getItemChanged() {
        return itemChanged;
    }

    public void setItemChanged(MetaBaseScript itemChanged) {
        this.itemChanged = itemChanged;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> result) {
        // The script is added after whatever the base class reports, and only when one was read,
        // so a null never enters the list.
        super.getChildMetaObjects(result);
        if (itemChanged != null) {
            result.add(itemChanged);
        }
    }

    @Override
    public MetaTabLayout clone() {
        MetaTabLayout tabLayout = (MetaTabLayout)super.clone();
        tabLayout.setTabPosition(this.tabPosition);
        tabLayout.setTabMode(this.tabMode);
        tabLayout.setIndicatorHeight(this.indicatorHeight);
        tabLayout.setIndicatorColor(this.indicatorColor);
        tabLayout.setShowHead(this.showHead);
        // The script is cloned so the copy does not share it with the original, whereas the
        // indicator height object is shared.
        tabLayout.setItemChanged(itemChanged == null ? null : itemChanged.clone());
        return tabLayout;
    }

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaTabLayout();
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject metaObj = null;
        // The ItemChanged check ignores case, while the tab item tag must match exactly. A second
        // ItemChanged tag replaces the first script. The script is created and returned without
        // being pre-processed here. A null tagName throws NullPointerException on this call.
        if (tagName.equalsIgnoreCase("ItemChanged")) {
            itemChanged = new MetaBaseScript("ItemChanged");
            metaObj = itemChanged;
        } else if (MetaLayoutTabItem.TAG_NAME.equals(tagName)) {
            MetaLayoutTabItem tabItem = new MetaLayoutTabItem();
            tabItem.preProcessMetaObject(env, doc, node, flag, runType);
            super.add(tabItem);
            metaObj = tabItem;
        }
        return metaObj;
    }

    @Override
    public int getLayoutType() {
        return LayoutType.LAYOUT_TAB;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
