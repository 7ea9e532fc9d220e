/*
 * Describes one cell type a dynamic cell can take, as read from a "CellTypeDef" element: its key,
 * its type code, a default value and a properties object. The properties are made lazily by
 * ensureProperties, and reading child elements and listing children are both handed on to them.
 * Until they exist, createChildMetaObject returns null and getChildMetaObjects adds nothing, so
 * ensureProperties has to run, after the type is set, before child elements are read.
 */
package com.vellelia.yeslibrary.meta.form.component.grid.dynamic;

import com.vellelia.yeslibrary.common.def.CellType;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaComponentFactory;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaDynamicProperties;

import java.util.LinkedList;

/**
 * A cell type that a dynamic cell can take: its key, the control type and the properties of that
 * control.
 */
public class MetaCellTypeDef extends AbstractMetaObject {
    public static final String TAG_NAME = "CellTypeDef";

    private String key = "";
    /**
     * The default type is the code CellType.parse gives for "Label".
     */
    private int type = CellType.parse("Label");
    private String defaultValue = "";
    private AbstractMetaObject properties = null;

    @Override
    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDefaultValue() {
        return this.defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public AbstractMetaObject getProperties() {
        return this.properties;
    }

    public void setProperties(AbstractMetaObject properties) {
        this.properties = properties;
    }

    /**
     * Makes the properties object of the control type when there is none yet: the one the control
     * of that type holds, or the dynamic properties for a dynamic cell.
     */
    public AbstractMetaObject ensureProperties() throws MetaException {
        // Makes the properties only once: later calls return the same object, even if the type has
        // been changed in between.
        if (this.properties == null) {
            if (this.type == ControlType.DYNAMIC) {
                this.properties = new MetaDynamicProperties();
            } else {
                // A component is built from the name of the type only to take its properties; the
                // component itself is not kept.
                MetaComponent component = MetaComponentFactory.getInstance().newComponent(ControlType.toString(this.type));
                this.properties = component.getProperties();
            }
        }
        return this.properties;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        // With no properties yet, every child element of the definition gets null here.
        return this.properties == null ? null : this.properties.createChildMetaObject(env, doc, element, tagName, flag, runType);
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
        if (this.properties != null) {
            this.properties.getChildMetaObjects(children);
        }
    }

    @Override
    public MetaCellTypeDef clone() {
        MetaCellTypeDef copy = newInstance();
        copy.setKey(this.key);
        copy.setType(this.type);
        copy.setDefaultValue(this.defaultValue);
        // The properties are cloned, not shared, so editing the copy's properties leaves these
        // alone; null stays null.
        copy.setProperties(this.properties == null ? null : this.properties.clone());
        return copy;
    }

    @Override
    public MetaCellTypeDef newInstance() {
        return new MetaCellTypeDef();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
