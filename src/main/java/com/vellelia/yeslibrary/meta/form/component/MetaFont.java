/*
 * Describes a font by its name, its size and its bold and italic flags, and has no child elements.
 * Bold and italic are Boolean objects, so null stays distinct from false. Size starts at -1 and
 * name at an empty string. clone builds a fresh font through newInstance and copies these four
 * fields.
 */
package com.vellelia.yeslibrary.meta.form.component;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * Font of a format. Bold and italic stay null when the font does not set them.
 */
public class MetaFont extends AbstractMetaObject {
    public static final String TAG_NAME = "Font";

    private String name = "";
    private int size = -1;
    /**
     * This is a boxed type, so callers must check for null before unboxing it, or they get a
     * NullPointerException.
     */
    private Boolean bold = null;
    private Boolean italic = null;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSize() {
        return this.size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public Boolean getBold() {
        return this.bold;
    }

    public void setBold(Boolean bold) {
        this.bold = bold;
    }

    public Boolean getItalic() {
        return this.italic;
    }

    public void setItalic(Boolean italic) {
        this.italic = italic;
    }

    @Override
    public MetaFont clone() {
        // The copy comes from newInstance, not super.clone, so it holds only the four fields set
        // below. Sharing the Boolean values is harmless because Boolean is immutable.
        MetaFont copy = newInstance();
        copy.setName(this.name);
        copy.setSize(this.size);
        copy.setBold(this.bold);
        copy.setItalic(this.italic);
        return copy;
    }


    @Override
    public MetaFont newInstance() {
        return new MetaFont();
    }


    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        return null;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
    }


    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
