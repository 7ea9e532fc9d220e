/*
 * Holds a state list's layout orientation and its item collection. Every child tag met during
 * parsing goes straight to that collection, which creates and stores the MetaStateItem objects.
 * clone copies the orientation and clones the collection.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaStateListProperties extends AbstractMetaObject {

    private int orientation;
    private MetaStateItemCollection items;

    public MetaStateListProperties() {
        super();
        // Horizontal is the default; setOrientation stores any int without checking it against
        // OrientationType.
        this.orientation = OrientationType.Horizontal;
        this.items = null;
        // createChildMetaObject calls into this collection unguarded, so it must be non-null while
        // a document is parsed. Only setItems(null) can clear it.
        this.items = new MetaStateItemCollection();
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return this.orientation;
    }

    public void setItems(MetaStateItemCollection items) {
        this.items = items;
    }

    public MetaStateItemCollection getItems() {
        return this.items;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        if (this.items != null) {
            list.add(this.items);
        }
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
            String tagName, Object flag, int runType) throws MetaException {
        // The collection decides every tag, known or not. A StateItem tag creates and stores an
        // item, and anything else comes back as null.
        return this.items.createChildMetaObject(env, doc, node, tagName, flag,
                runType);
    }

    @Override
    public MetaStateListProperties clone() {
        MetaStateListProperties metaStateListProperties = newInstance();
        // The collection is copied through its own clone rather than shared by reference; a null
        // collection stays null.
        metaStateListProperties.setItems(this.items == null ? null : this.items.clone());
        metaStateListProperties.setOrientation(this.orientation);
        return metaStateListProperties;
    }

    @Override
    public MetaStateListProperties newInstance() {
        return new MetaStateListProperties();
    }

    @Override
    public String getTagName() {
        // Reports no tag name of its own.
        return null;
    }

}
