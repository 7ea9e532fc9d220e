/*
 * A keyed bar entry with a caption, a location and one root component. Any child element it meets
 * is built by the component factory from its tag name, read, and made the root. Listing children
 * and post-processing both go to that root when one exists, and clone gives the copy its own
 * cloned root.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaComponentFactory;

import java.util.LinkedList;

/**
 * An item of the navigation bar, placed at a location of the bar and drawn by its root component.
 */
public class MetaNavigationBarItem extends KeyPairMetaObject {
    public static final String TAG_NAME = "BarItem";

    private String key = "";
    private String caption = "";
    /**
     * Starts at -1 until setLocation is called.
     */
    private int location = -1;
    private MetaComponent root = null;

    @Override
    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCaption() {
        return this.caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public int getLocation() {
        return this.location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public MetaComponent getRoot() {
        return this.root;
    }

    public void setRoot(MetaComponent root) {
        this.root = root;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        // Every tag goes to the factory, whatever it is, so a second child element replaces the
        // earlier root.
        this.root = MetaComponentFactory.getInstance().newComponent(tagName);
        // The new root is read at once, before it is returned.
        this.root.preProcessMetaObject(env, doc, element, flag, runType);
        return this.root;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
        // Nothing is listed when no root has been built.
        if (this.root != null) {
            children.add(this.root);
        }
    }

    @Override
    public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
        // With no root, post-processing does nothing.
        if (this.root != null) {
            this.root.doPostProcess(flag, callback);
        }
    }

    @Override
    public MetaNavigationBarItem clone() {
        MetaNavigationBarItem copy = newInstance();
        copy.setKey(this.key);
        copy.setCaption(this.caption);
        copy.setLocation(this.location);
        // The root is cloned, not shared, so the copy gets its own component object.
        copy.setRoot(this.root == null ? null : this.root.clone());
        return copy;
    }

    @Override
    public MetaNavigationBarItem newInstance() {
        return new MetaNavigationBarItem();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
