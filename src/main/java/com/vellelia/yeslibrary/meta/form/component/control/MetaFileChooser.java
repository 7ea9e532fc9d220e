/*
 * Describes a file chooser control whose use type, multi-select flag and extension filter live in
 * one MetaFileChooserProperties object, and each accessor passes through to it. clone copies the
 * parent's state and then replaces the properties with an independent copy, keeping null as null.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaFileChooserProperties;

public class MetaFileChooser extends MetaComponent {
    public static final String TAG_NAME = "FileChooser";
    private MetaFileChooserProperties properties = new MetaFileChooserProperties();

    public void setProperties(MetaFileChooserProperties metaFileChooserProperties) {
        this.properties = metaFileChooserProperties;
    }

    @Override
    public MetaFileChooserProperties getProperties() {
        return this.properties;
    }

    public void setUseType(String useType) {
        this.properties.setUseType(useType);
    }

    public String getUseType() {
        return this.properties.getUseType();
    }

    public void setAllowMulti(boolean allowMulti) {
        this.properties.setAllowMulti(allowMulti);
    }

    public boolean isAllowMulti() {
        return this.properties.isAllowMulti();
    }

    /**
     * Stores the filter text as given; this class neither parses nor checks it.
     */
    public void setExtFilter(String extFilter) {
        this.properties.setExtFilter(extFilter);
    }

    public String getExtFilter() {
        return this.properties.getExtFilter();
    }

    /**
     * The cast needs super.clone() to return a MetaFileChooser, so the copy carries this class's
     * properties field.
     */
    @Override
    public MetaFileChooser clone() {
        MetaFileChooser metaFileChooser = (MetaFileChooser) super.clone();
        MetaFileChooserProperties propertiesNew = null;
        if (this.properties != null) {
            propertiesNew = this.properties.clone();
        }
        metaFileChooser.setProperties(propertiesNew);
        return metaFileChooser;
    }

    @Override
    public MetaFileChooser newInstance() {
        return new MetaFileChooser();
    }

    @Override
    public int getControlType() {
        return ControlType.FILECHOOSER;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
