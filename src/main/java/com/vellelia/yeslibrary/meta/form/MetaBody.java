/*
 * Holds the body of a form as it is parsed. Each child element becomes a component made by the
 * component factory and is appended in file order, except the view and theme collection tags,
 * which are kept in their own fields. doPostProcess walks only the components, while
 * getChildMetaObjects reports only the two collections, so components and collections reach these
 * walks by different routes. clone copies the layout fields onto the collection's clone; the
 * DefSize values are shared with the source, but the two collections are cloned.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.HAlignment;
import com.vellelia.yeslibrary.common.def.ScrollType;
import com.vellelia.yeslibrary.common.def.VAlignment;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaComponentFactory;
import com.vellelia.yeslibrary.meta.form.component.theme.MetaThemeCollection;
import com.vellelia.yeslibrary.meta.form.component.view.MetaViewCollection;

import java.util.LinkedList;

/**
 * The body of a form: its blocks and pop views in order, with the size, alignment, scrolling and
 * margins of the form view. The pop size applies when the form is shown as a popup.
 */
public class MetaBody extends GenericNoKeyCollection<MetaComponent> {
    public static final String TAG_NAME = "Body";

    /**
     * Sizes and margins start null, so readers get null for any size the file does not give.
     */
    private DefSize width = null;
    private DefSize height = null;
    private DefSize popWidth = null;
    private DefSize popHeight = null;
    /**
     * Defaults are parsed from names when the body is built: left horizontal alignment, centre
     * vertical alignment and visible overflow on both axes. A body without these attributes still
     * has these values.
     */
    private int hAlign = HAlignment.parse("Left");
    private int vAlign = VAlignment.parse("Center");
    private int overflowX = ScrollType.parse("Visible");
    private int overflowY = ScrollType.parse("Visible");
    private DefSize topMargin = null;
    private DefSize bottomMargin = null;
    private DefSize leftMargin = null;
    private DefSize rightMargin = null;
    /**
     * Provider defaults to an empty string, and resizable to true.
     */
    private String provider = "";
    private boolean resizable = true;
    private MetaViewCollection viewCollection = null;
    private MetaThemeCollection themeCollection = null;

    /**
     * The views of the form: other layouts of the same components.
     */
    public MetaViewCollection getViewCollection() {
        return this.viewCollection;
    }

    public void setViewCollection(MetaViewCollection viewCollection) {
        this.viewCollection = viewCollection;
    }

    public MetaThemeCollection getThemeCollection() {
        return this.themeCollection;
    }

    public void setThemeCollection(MetaThemeCollection themeCollection) {
        this.themeCollection = themeCollection;
    }

    public DefSize getWidth() {
        return this.width;
    }

    public void setWidth(DefSize width) {
        this.width = width;
    }

    public DefSize getHeight() {
        return this.height;
    }

    public void setHeight(DefSize height) {
        this.height = height;
    }

    public DefSize getPopWidth() {
        return this.popWidth;
    }

    public void setPopWidth(DefSize popWidth) {
        this.popWidth = popWidth;
    }

    public DefSize getPopHeight() {
        return this.popHeight;
    }

    public void setPopHeight(DefSize popHeight) {
        this.popHeight = popHeight;
    }

    public int getHAlign() {
        return this.hAlign;
    }

    public void setHAlign(int hAlign) {
        this.hAlign = hAlign;
    }

    public int getVAlign() {
        return this.vAlign;
    }

    public void setVAlign(int vAlign) {
        this.vAlign = vAlign;
    }

    public int getOverflowX() {
        return this.overflowX;
    }

    public void setOverflowX(int overflowX) {
        this.overflowX = overflowX;
    }

    public int getOverflowY() {
        return this.overflowY;
    }

    public void setOverflowY(int overflowY) {
        this.overflowY = overflowY;
    }

    public DefSize getTopMargin() {
        return this.topMargin;
    }

    public void setTopMargin(DefSize topMargin) {
        this.topMargin = topMargin;
    }

    public DefSize getBottomMargin() {
        return this.bottomMargin;
    }

    public void setBottomMargin(DefSize bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public DefSize getLeftMargin() {
        return this.leftMargin;
    }

    public void setLeftMargin(DefSize leftMargin) {
        this.leftMargin = leftMargin;
    }

    public DefSize getRightMargin() {
        return this.rightMargin;
    }

    public void setRightMargin(DefSize rightMargin) {
        this.rightMargin = rightMargin;
    }

    public String getProvider() {
        return this.provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public boolean isResizable() {
        return this.resizable;
    }

    public void setResizable(boolean resizable) {
        this.resizable = resizable;
    }

    /**
     * The view and theme collections are children of their own; every other child element is a
     * component (Block, PopView...) made by the component factory.
     */
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        // The collection is returned without a preProcessMetaObject call, unlike components below.
        // A second such tag replaces the collection read before.
        if (MetaViewCollection.TAG_NAME.equals(tagName)) {
            this.viewCollection = new MetaViewCollection();
            return this.viewCollection;
        } else if (MetaThemeCollection.TAG_NAME.equals(tagName)) {
            this.themeCollection = new MetaThemeCollection();
            return this.themeCollection;
        }
        // Every other tag goes to the factory, so an unrecognised tag is handled however
        // newComponent handles it. The component is preprocessed before it is added, so one that
        // throws is not added.
        MetaComponent component = MetaComponentFactory.getInstance().newComponent(tagName);
        component.preProcessMetaObject(env, doc, element, flag, runType);
        add(component);
        return component;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
        // Components are not listed here; they are reached by iterating the body, as doPostProcess
        // does.
        addAll(children, this.viewCollection, this.themeCollection);
    }

    @Override
    public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
        // Only components are post-processed, in collection order; the view and theme collections
        // are not visited here.
        for (MetaComponent component : this) {
            component.doPostProcess(flag, callback);
        }
    }

    @Override
    public MetaBody clone() {
        MetaBody copy = (MetaBody) super.clone();
        // Sizes and margins are DefSize references copied as they are, so the copy and the source
        // share the same DefSize objects.
        copy.setWidth(this.width);
        copy.setHeight(this.height);
        copy.setPopWidth(this.popWidth);
        copy.setPopHeight(this.popHeight);
        copy.setHAlign(this.hAlign);
        copy.setVAlign(this.vAlign);
        copy.setOverflowX(this.overflowX);
        copy.setOverflowY(this.overflowY);
        copy.setTopMargin(this.topMargin);
        copy.setBottomMargin(this.bottomMargin);
        copy.setLeftMargin(this.leftMargin);
        copy.setRightMargin(this.rightMargin);
        copy.setProvider(this.provider);
        copy.setResizable(this.resizable);
        // The two collections are cloned rather than shared, and null stays null because either
        // tag may be absent.
        copy.setViewCollection(this.viewCollection == null ? null : (MetaViewCollection) this.viewCollection.clone());
        copy.setThemeCollection(this.themeCollection == null ? null : (MetaThemeCollection) this.themeCollection.clone());
        return copy;
    }

    @Override
    public MetaBody newInstance() {
        return new MetaBody();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
