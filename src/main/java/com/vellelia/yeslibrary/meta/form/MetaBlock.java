package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaComponentFactory;
import java.util.LinkedList;

/**
 * A block of the form body holding one root component. The root block is the one the form shows;
 * the others are shown on demand.
 */
public class MetaBlock extends MetaComponent {
    public static final String TAG_NAME = "Block";

    private boolean isRoot = true;

    public boolean isRoot() {
        return this.isRoot;
    }

    public void setIsRoot(boolean isRoot) {
        this.isRoot = isRoot;
    }


    private MetaComponent root = null;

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
        AbstractMetaObject child = super.createChildMetaObject(env, doc, element, tagName, flag, runType);
        if (child == null) {
            this.root = MetaComponentFactory.getInstance().newComponent(tagName);
            this.root.preProcessMetaObject(env, doc, element, flag, runType);
            child = this.root;
        }
        return child;
    }

    /**
     * The root is the block's one component, so walks over the form's components reach it.
     */
    @Override
    public int getComponentCount() {
        return this.root == null ? 0 : 1;
    }

    @Override
    public MetaComponent getComponent(int index) {
        return this.root;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
        super.getChildMetaObjects(children);
        if (this.root != null) {
            children.add(this.root);
        }
    }

    @Override
    public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
        super.doPostProcess(flag, callback);
        if (this.root != null) {
            this.root.doPostProcess(flag, callback);
        }
    }

    @Override
    public MetaBlock clone() {
        MetaBlock copy = (MetaBlock) super.clone();
        copy.setIsRoot(this.isRoot);
        copy.setRoot(this.root == null ? null : this.root.clone());
        return copy;
    }


    @Override
    public MetaBlock newInstance() {
        return new MetaBlock();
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
        return ControlType.BLOCK;
    }


    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
