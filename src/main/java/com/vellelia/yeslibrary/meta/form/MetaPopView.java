/*
 * Extends a component with a pop animation name, one root component and two optional scripts,
 * OnClose and OnPostShow. While reading, the base component is offered each child element first. A
 * tag it does not take becomes one of the scripts or, failing that, the root. Child listing adds
 * the root and scripts after the base's children, and clone copies all three objects rather than
 * sharing them.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaComponentFactory;
import java.util.LinkedList;

/**
 * A view that pops in from a side of the form (the area) with its root component.
 */
public class MetaPopView extends MetaComponent {
    public static final String TAG_NAME = "PopView";

    /**
     * Empty string until setPopAnim is called.
     */
    private String popAnim = "";

    public String getPopAnim() {
        return this.popAnim;
    }

    public void setPopAnim(String popAnim) {
        this.popAnim = popAnim;
    }


    /**
     * Holds the component built from the last child tag that neither the base class nor the two
     * script tags claimed.
     */
    private MetaComponent root = null;

    private MetaBaseScript onClose = null;

    private MetaBaseScript onPostShow = null;

    public MetaBaseScript getOnClose() {
        return this.onClose;
    }

    public void setOnClose(MetaBaseScript onClose) {
        this.onClose = onClose;
    }

    public MetaBaseScript getOnPostShow() {
        return this.onPostShow;
    }

    public void setOnPostShow(MetaBaseScript onPostShow) {
        this.onPostShow = onPostShow;
    }

    public MetaComponent getRoot() {
        return this.root;
    }

    public void setRoot(MetaComponent root) {
        this.root = root;
    }

    /**
     * Any element that is not one of the component's own children is the root component.
     */
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        // The base class is asked first, so a tag it handles never reaches the checks below, even
        // if that tag is OnClose or OnPostShow.
        AbstractMetaObject child = super.createChildMetaObject(env, doc, element, tagName, flag, runType);
        if (child == null && "OnClose".equals(tagName)) {
            // The script is created empty and returned without being read here. A later OnClose
            // element replaces it.
            this.onClose = new MetaBaseScript("OnClose");
            child = this.onClose;
        } else if (child == null && "OnPostShow".equals(tagName)) {
            this.onPostShow = new MetaBaseScript("OnPostShow");
            child = this.onPostShow;
        } else if (child == null) {
            // Any other tag goes to the component factory, and the new component is read at once.
            // A second such element replaces the earlier root.
            this.root = MetaComponentFactory.getInstance().newComponent(tagName);
            this.root.preProcessMetaObject(env, doc, element, flag, runType);
            child = this.root;
        }
        return child;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
        // The base's children come first, followed by the root and the two scripts.
        super.getChildMetaObjects(children);
        addAll(children, this.root, this.onClose, this.onPostShow);
    }

    @Override
    public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
        // Base post-processing runs before the root's. The two scripts are not post-processed
        // here.
        super.doPostProcess(flag, callback);
        if (this.root != null) {
            this.root.doPostProcess(flag, callback);
        }
    }

    @Override
    public MetaPopView clone() {
        // The base clone makes the copy. The root and each script present are then cloned, so the
        // copy shares none of them.
        MetaPopView copy = (MetaPopView) super.clone();
        copy.setPopAnim(this.popAnim);
        copy.setRoot(this.root == null ? null : this.root.clone());
        copy.setOnClose(this.onClose == null ? null : this.onClose.clone());
        copy.setOnPostShow(this.onPostShow == null ? null : this.onPostShow.clone());
        return copy;
    }


    @Override
    public MetaPopView newInstance() {
        return new MetaPopView();
    }


    /**
     * This component has no properties object; its settings are its own fields.
     */
    @Override
    public AbstractMetaObject getProperties() {
        return null;
    }

    @Override
    public int getControlType() {
        // Reports ControlType.POPVIEW as this component's kind.
        return ControlType.POPVIEW;
    }


    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
