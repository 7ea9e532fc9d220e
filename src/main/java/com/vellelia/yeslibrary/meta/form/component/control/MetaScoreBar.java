/*
 * Describes a score bar control. The count, the half-step support flag and the normal and selected
 * icons live in a MetaScoreBarProperties object, the getters read through it, and clone gives the
 * copy its own clone of it.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaScoreBarProperties;

public class MetaScoreBar extends MetaComponent {
    public static final String TAG_NAME = "ScoreBar";

    /**
     * A new score bar starts with an empty properties object, and the getters need this field to
     * be non-null.
     */
    private MetaScoreBarProperties properties = new MetaScoreBarProperties();


    public int getCount() {
        return this.properties.getCount();
    }

    public boolean isSupportHalf() {
        return this.properties.isSupportHalf();
    }

    public String getIcon() {
        return this.properties.getIcon();
    }

    public String getSelectIcon() {
        return this.properties.getSelectIcon();
    }


    @Override
    public MetaScoreBar clone() {
        MetaScoreBar copy = (MetaScoreBar) super.clone();
        // The copy receives a clone, not this object's reference, so a later setProperties on
        // either side leaves the other alone; null stays null.
        copy.setProperties(this.properties == null ? null : this.properties.clone());
        return copy;
    }


    @Override
    public MetaScoreBar newInstance() {
        return new MetaScoreBar();
    }


    @Override
    public MetaScoreBarProperties getProperties() {
        return this.properties;
    }

    public void setProperties(MetaScoreBarProperties properties) {
        this.properties = properties;
    }


    @Override
    public int getControlType() {
        return ControlType.SCOREBAR;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
