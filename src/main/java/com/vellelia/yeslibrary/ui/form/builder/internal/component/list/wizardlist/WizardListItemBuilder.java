/*
 * Creates wizard list item components from item metadata and adds nothing to the base builder's
 * processing.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.list.wizardlist;

import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItem;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.BaseComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.ITabLayoutImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.list.wizardlist.WizardListItem;

public class WizardListItemBuilder extends BaseComponentBuilder<WizardListItem, MetaWizardItem, ITabLayoutImpl> {

    /**
     * Each call returns a new WizardListItem for the given metadata, form and parent.
     */
    @Override
    protected WizardListItem create(MetaWizardItem meta, IForm form, IListComponent parent) {
        return new WizardListItem(meta, form, parent);
    }
}
