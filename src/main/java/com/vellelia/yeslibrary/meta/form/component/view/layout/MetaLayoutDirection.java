/*
 * Border layout item that adds an integer direction value to the key and format inherited from
 * MetaLayoutItem.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

/**
 * LayoutDirection类
 */

public class MetaLayoutDirection extends MetaLayoutItem {

    public static final String TAG_NAME = "LayoutDirection";
    /**
     * Holds -1 until setValue is called.
     */
    private int value = -1;

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    public MetaLayoutDirection clone() {
        // The inherited clone makes a new instance that carries the key, and the value is then
        // copied onto it.
        MetaLayoutDirection direction = (MetaLayoutDirection) super.clone();
        direction.setValue(this.value);
        return direction;
    }

    @Override
    public MetaLayoutDirection newInstance() {
        return new MetaLayoutDirection();
    }
}
