/*
 * Base for each layout item: it names a component by key, may hold a Format child, and may hold a
 * stored DOM document, element and run type. Post-processing finds the component by that key,
 * applies the stored format and, when the DOM data is present, loads the component through its
 * registered DOM action. All held load data is then cleared.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaAction;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaFormat;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.MetaFormActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.form.MetaFormLoadContext;
import com.vellelia.yeslibrary.meta.util.MetaUtil;

import java.util.LinkedList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *  LayoutItem
 */

public abstract class MetaLayoutItem extends KeyPairMetaObject {

    protected String key = "";
    private MetaFormat format = null;
    /**
     * These three hold DOM data from setLoadTemp until doPostProcess uses and clears them; runType
     * is boxed so that null marks it as unset.
     */
    private Document document;
    private Element element;
    private Integer runType;

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return this.key;
    }

    public void setLoadTemp(Document document, Element element, int runType) {
        this.document = document;
        this.element = element;
        this.runType = runType;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> childs) {
        if (this.format != null) {
            childs.add(this.format);
        }
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc,
                                        Object node, String tagName, Object flag, int runType)
                                        throws MetaException {
        // Only a Format tag is recognised, and a second one replaces the first.
        if (tagName.equals("Format")) {
            this.format = new MetaFormat();
            return this.format;
        }
        return null;
    }

    public MetaLayoutItem clone() {
        // Creates a new object through newInstance and copies only the key, so the format and the
        // stored DOM data are not carried over. Subclasses add their own fields after calling
        // this.
        MetaLayoutItem layoutItem = (MetaLayoutItem) this.newInstance();
        layoutItem.setKey(this.key);
        return layoutItem;
    }

    public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
        super.doPostProcess(flag, callback);
        // If no component has this key, nothing is applied, but the held data is still cleared
        // below.
        MetaComponent component =  MetaFormLoadContext.getComponentByKey(this.key);
        if (component != null) {
            if (this.format != null) {
                MetaUtil.loadFormat(this.format, component);
            }
            // The DOM load runs only when the stored values are non-null and the component's tag
            // maps to a BaseDomAction.
            if (document != null && element != null && runType != null) {
                IMetaAction<AbstractMetaObject> action = MetaFormActionMap.getInstance().getAction(component.getTagName());
                if (action instanceof BaseDomAction) {
                    ((BaseDomAction) action).load(this.document, this.element, component, this.runType);
                }
            }
        }
        // Clearing happens on every call, so a repeated doPostProcess applies no format or DOM
        // load.
        this.format = null;
        this.document = null;
        this.element = null;
        this.runType = null;
    }

}
