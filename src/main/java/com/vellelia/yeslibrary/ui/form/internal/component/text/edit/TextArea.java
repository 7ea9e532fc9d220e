/*
 * Multi-line text component that keeps all behaviour from BaseEdit and only reports its own
 * component type.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text.edit;

import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.meta.form.component.control.MetaTextArea;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;

public class TextArea extends BaseEdit<MetaTextArea> {

    public TextArea(MetaTextArea meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
    }

    @Override
    public int getComponentType() {
        return 246;
    }
}
