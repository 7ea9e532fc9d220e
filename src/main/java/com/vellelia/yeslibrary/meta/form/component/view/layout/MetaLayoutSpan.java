/*
 * Layout item that places a component in a table grid by a cell position (x, y) and by how far it
 * spans along x and along y, with an optional height. By default it sits at position 0,0 with a
 * span of one in each direction. Clone copies every one of these fields onto the copy made by the
 * base class.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.common.def.DefSize;

public class MetaLayoutSpan extends MetaLayoutItem {
    public static final String TAG_NAME = "LayoutSpan";

    private int x = 0;
    private int y = 0;
    private int xSpan = 1;
    private int ySpan = 1;
    /**
     * Null means that no height was given.
     */
    private DefSize height = null;
    
    public void setX(int x) {
        this.x = x;
    }

    public int getX() {
        return this.x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getY() {
        return this.y;
    }

    public void setXSpan(int xSpan) {
        this.xSpan = xSpan;
    }

    public int getXSpan() {
        return this.xSpan;
    }

    public void setYSpan(int ySpan) {
        this.ySpan = ySpan;
    }

    public int getYSpan() {
        return this.ySpan;
    }

    public DefSize getHeight() {
        return this.height;
    }

    public void setHeight(DefSize height) {
        this.height = height;
    }

    public MetaLayoutSpan clone() {
        MetaLayoutSpan layoutSpan = (MetaLayoutSpan)super.clone();
        layoutSpan.setX(this.x);
        layoutSpan.setY(this.y);
        layoutSpan.setXSpan(this.xSpan);
        layoutSpan.setYSpan(this.ySpan);
        // The height object is shared with the copy, not cloned.
        layoutSpan.setHeight(this.height);
        return layoutSpan;
    }

    public MetaLayoutSpan newInstance() {
        return new MetaLayoutSpan();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
