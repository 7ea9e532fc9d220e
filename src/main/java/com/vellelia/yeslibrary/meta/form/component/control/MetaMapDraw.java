/*
 * Describes a map control in form metadata. Its map type and URL are plain fields on the
 * component, so there is no properties object and clone copies both fields itself.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.MapDrawType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

public class MetaMapDraw extends MetaComponent {
    /**
     * The tag name is taken from ControlType.STR_MAP rather than written out here.
     */
    public static final String TAG_NAME = ControlType.STR_MAP;

    /**
     * Defaults to MapDrawType.Baidu until setType is called.
     */
    private int type = MapDrawType.Baidu;
    private String URL = "";


    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getURL() {
        return this.URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }


    @Override
    public MetaMapDraw clone() {
        MetaMapDraw copy = (MetaMapDraw) super.clone();
        // Copies the int type and the immutable URL string; there is no properties object to
        // clone.
        copy.setType(this.type);
        copy.setURL(this.URL);
        return copy;
    }


    @Override
    public MetaMapDraw newInstance() {
        return new MetaMapDraw();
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
        return ControlType.MAP;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
