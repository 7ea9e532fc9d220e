/*
 * Holds the data every panel kind shares: ordered child components, scroll and background
 * settings, a layout animation name, and Check and Leave scripts. When metadata is read,
 * createChildMetaObject sends each child tag to the base class, to a script slot, or to a new
 * component that is preprocessed and appended. Children sit in an ordered list plus a key map,
 * which the add, remove, replace and clear methods change together. clone copies children and
 * settings, doPostProcess validates scrolling before recursing, and subclasses turn the list into
 * a layout through newLayout.
 */
package com.vellelia.yeslibrary.meta.form.component.panel;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ScrollType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.struct.StringHashMap;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaComponentFactory;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaComponentLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public abstract class MetaPanel extends MetaComponent {
    /**
     * Both axes default to visible; doPostProcess rejects a panel only when both axes are Scroll.
     */
    private int overflowX = ScrollType.Visible;
    private int overflowY = ScrollType.Visible;
    private String backImage = "";
    private int backImagePosition = -1;
    private boolean backImageRepeatX = false;
    private boolean backImageRepeatY = false;
    private String layoutAnim;
    private MetaBaseScript check = null;
    private MetaBaseScript leave = null;

    /**
     * The list keeps child order for layouts, cloning and post-processing, and the map gives
     * lookup by key.
     */
    protected ArrayList<MetaComponent> componentArray = new ArrayList<MetaComponent>();
    protected StringHashMap<MetaComponent> componentMap = new StringHashMap<MetaComponent>();

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
                                                    String tagName, Object flag, int runType) throws MetaException {
        // The base class gets the tag first; any object it returns is used as is, so the tags it
        // handles never reach the script or component branches below.
        AbstractMetaObject child = super.createChildMetaObject(env, doc, node, tagName, flag, runType);

        // 新的非布局项
        if (child != null) {
            return child;
        }

        // Check事件
        MetaBaseScript p = null;
        if ("Check".equals(tagName)) {
            // A second Check tag builds a new script that replaces the stored one; Leave behaves
            // the same way.
            p = this.check = new MetaBaseScript("Check");
        }
        // Leave事件
        else if ("Leave".equals(tagName)) {
            p = this.leave = new MetaBaseScript("Leave");
        }
        if (p != null) {
            return p;
        }

        // 布局子项
        MetaComponent component = MetaComponentFactory.getInstance().newComponent(tagName);
        component.preProcessMetaObject(env, doc, node, flag, runType);
        this.addComponent(component);

        return component;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> childList) {
        super.getChildMetaObjects(childList);

        // The whole list is added as one entry rather than one entry per child. The Check and
        // Leave scripts follow, each only if present.
        childList.add(this.componentArray);

        // Check事件
        if (this.check != null) {
            childList.add(this.check);
        }
        // Leave事件
        if (this.leave != null) {
            childList.add(this.leave);
        }
    }

    public MetaBaseScript getCheck() {
        return check;
    }

    public void setCheck(MetaBaseScript check) {
        this.check = check;
    }

    public MetaBaseScript getLeave() {
        return leave;
    }

    public void setLeave(MetaBaseScript leave) {
        this.leave = leave;
    }

    @Override
    public void addComponent(MetaComponent component) {
        // Null and components already in the list, compared by equals, are ignored. When two
        // different components share a key, lookup by that key returns the one added last, while
        // both stay in the list.
        if (component != null && !componentArray.contains(component)) {
            this.componentArray.add(component);
            this.componentMap.put(component.getKey(), component);
        }
    }

    @Override
    public int getComponentCount() {
        return componentArray.size();
    }

    public void clear() {
        this.componentArray.clear();
        this.componentMap.clear();
    }

    @Override
    public MetaComponent getComponent(int index) {
        return componentArray.get(index);
    }

    public MetaComponent getComponent(String key) {
        return componentMap.get(key);
    }

    public Iterator<MetaComponent> iteratorComponent() {
        return componentArray.iterator();
    }

    /**
     * Returns the list itself, not a copy; adding or removing through it leaves componentMap
     * unchanged.
     */
    public ArrayList<MetaComponent> getComponentArray() {
        return componentArray;
    }

    public void setOverflowX(int value) {
        this.overflowX = value;
    }

    public int getOverflowX() {
        return this.overflowX;
    }

    public void setOverflowY(int value) {
        this.overflowY = value;
    }

    public int getOverflowY() {
        return this.overflowY;
    }

    public void setBackImage(String image) {
        this.backImage = image;
    }

    public String getBackImage() {
        return this.backImage;
    }

    public void setBackImagePosition(int position) {
        this.backImagePosition = position;
    }

    public int getBackImagePosition() {
        return this.backImagePosition;
    }

    public void setBackImageRepeatX(boolean value) {
        this.backImageRepeatX = value;
    }

    public boolean isBackImageRepeatX() {
        return this.backImageRepeatX;
    }

    public void setBackImageRepeatY(boolean value) {
        this.backImageRepeatY = value;
    }

    public boolean isBackImageRepeatY() {
        return this.backImageRepeatY;
    }

    public String getLayoutAnim() {
        return layoutAnim;
    }

    public void setLayoutAnim(String layoutAnim) {
        this.layoutAnim = layoutAnim;
    }

    @Override
    public boolean isPanel() {
        return true;
    }

    @Override
    public MetaPanel clone() {
        // Each child is cloned and added through addComponent, so the copy's list and map are
        // filled together. Check and Leave are cloned only when present.
        MetaPanel result = (MetaPanel) super.clone();
        //子控件
        for (MetaComponent c : this.componentArray) {
            result.addComponent(c.clone());
        }
        result.setOverflowX(this.overflowX);
        result.setOverflowY(this.overflowY);
        result.setBackImage(this.backImage);
        result.setBackImagePosition(this.backImagePosition);
        result.setBackImageRepeatX(this.backImageRepeatX);
        result.setBackImageRepeatY(this.backImageRepeatY);
        result.setLayoutAnim(this.layoutAnim);
        result.setCheck(this.check == null ? null : this.check.clone());
        result.setLeave(this.leave == null ? null : this.leave.clone());
        return result;
    }

    @Override
    public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
        // 不允许X和Y同时允许滚动
        if (this.overflowX == ScrollType.Scroll && this.overflowY == ScrollType.Scroll) {
            throw new MetaException(MetaException.PANEL_CAN_NOT_BOTH_SCROLL_X_AND_Y, new ErrorInfo(
                    R.string.PanelCanNotBothScrollXAndY, this.key));
        }
        // Children are post-processed in list order with the same flag and callback, so nested
        // panels get the same scroll check.
        for (MetaComponent component : this.componentArray) {
            component.doPostProcess(flag, callback);
        }
    }

    public void removeComponent(MetaComponent component) {
        this.componentArray.remove(component);
        this.componentMap.remove(component.getKey());
    }

    public void replaceComponent(String oldComponentKey, MetaComponent newComponent) {
        // The new component takes the old one's position and key: with children a, b, c, replacing
        // key b by d gives a, d, c, and map entry b points to d. An unknown key, or a mapped
        // component missing from the list, changes nothing.
        MetaComponent oldComponent = this.componentMap.get(oldComponentKey);
        if (oldComponent != null) {
            int pos;
            // 替换列表
            pos = this.componentArray.indexOf(oldComponent);
            if (pos >= 0) {
                this.componentMap.remove(oldComponentKey);
                this.componentArray.remove(pos);
                this.componentMap.put(oldComponentKey, newComponent);
                this.componentArray.add(pos, newComponent);
            }
        }
    }

    @Override
    public abstract String getTagName();

    /**
     * The base returns null; the layout subclasses shown override this to build one layout entry
     * per child.
     */
    public MetaComponentLayout newLayout() {
        return null;
    }
}
