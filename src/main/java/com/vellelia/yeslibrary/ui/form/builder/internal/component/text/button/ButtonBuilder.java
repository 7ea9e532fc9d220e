/*
 * Concrete builder for plain buttons. It inherits all metadata processing from the base button
 * builder and only supplies the factory that wraps a MetaButton, the form and the container in a
 * Button component.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text.button;

import com.vellelia.yeslibrary.meta.form.component.control.MetaButton;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.text.button.Button;

public class ButtonBuilder extends BaseButtonBuilder<Button<MetaButton>, MetaButton> {
    @Override
    protected Button<MetaButton> create(MetaButton meta, IForm mForm, IListComponent mContainer) {
        return new Button<MetaButton>(meta, mForm, mContainer);
    }
}
