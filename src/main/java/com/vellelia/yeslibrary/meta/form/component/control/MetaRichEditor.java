/*
 * Describes a rich editor control that adds no settings of its own, only its control type, tag
 * name, clone and new-instance hooks.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

public class MetaRichEditor extends MetaComponent {
    public static final String TAG_NAME = "RichEditor";


    @Override
    public MetaRichEditor clone() {
        // All copying is left to MetaComponent; the cast assumes that its clone returns an object
        // of this class.
        return (MetaRichEditor) super.clone();
    }


    @Override
    public MetaRichEditor newInstance() {
        return new MetaRichEditor();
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
        return ControlType.RICHEDITOR;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
