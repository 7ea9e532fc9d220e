/*
 * Stores the background colour, text colour and font size a view applies to one component, with
 * empty colours and size 12 until set. Subclasses give the kind through getType; clone relies on
 * newInstance to make an object of the right class before copying the three values.
 */
package com.vellelia.yeslibrary.meta.form.component.view.overrides;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * Colours and font size that a view sets for a component over the component's own format.
 */
public abstract class MetaBaseComponentOverrides extends AbstractMetaObject {
    private String backColor = "";
    private String foreColor = "";
    private int fontSize = 12;

    public String getBackColor() {
        return this.backColor;
    }

    public void setBackColor(String backColor) {
        this.backColor = backColor;
    }

    public String getForeColor() {
        return this.foreColor;
    }

    public void setForeColor(String foreColor) {
        this.foreColor = foreColor;
    }

    public int getFontSize() {
        return this.fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }


    @Override
    public MetaBaseComponentOverrides clone() {
        // The cast throws ClassCastException if the runtime class's newInstance returns something
        // that is not an overrides object. Only the three fields here are copied, so a subclass
        // with fields of its own has to copy them in its own clone.
        MetaBaseComponentOverrides copy = (MetaBaseComponentOverrides) newInstance();
        copy.setBackColor(this.backColor);
        copy.setForeColor(this.foreColor);
        copy.setFontSize(this.fontSize);
        return copy;
    }

    /**
     * The kind of overrides, one of the OverridesType codes.
     */
    public abstract int getType();
}
