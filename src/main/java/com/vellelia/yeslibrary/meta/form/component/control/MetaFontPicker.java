/*
 * Describes a font picker that keeps its initial font name and size in its own fields rather than
 * in a properties object, so getProperties returns null. The name starts empty and the size at 12;
 * clone copies both onto the parent's copy.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

public class MetaFontPicker extends MetaComponent {
    public static final String TAG_NAME = "FontPicker";
    private String initFontName = "";
    private int initFontSize = 12;

    public void setInitFontName(String initFontName) {
        this.initFontName = initFontName;
    }

    public String getInitFontName() {
        return this.initFontName;
    }

    /**
     * Any int is accepted; no range check is made here.
     */
    public void setInitFontSize(int initFontSize) {
        this.initFontSize = initFontSize;
    }

    public int getInitFontSize() {
        return this.initFontSize;
    }

    /**
     * The cast needs super.clone() to return a MetaFontPicker; the two plain fields are then
     * copied across by value.
     */
    @Override
    public MetaFontPicker clone() {
        MetaFontPicker metaFontPicker = (MetaFontPicker) super.clone();
        metaFontPicker.setInitFontName(this.initFontName);
        metaFontPicker.setInitFontSize(this.initFontSize);
        return metaFontPicker;
    }

    @Override
    public MetaFontPicker newInstance() {
        return new MetaFontPicker();
    }

    @Override
    public AbstractMetaObject getProperties() {
        return null;
    }

    @Override
    public int getControlType() {
        return ControlType.FONTPICKER;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
