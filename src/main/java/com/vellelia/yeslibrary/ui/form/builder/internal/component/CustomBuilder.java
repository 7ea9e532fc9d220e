/*
 * Supplies the Custom constructor call, binding the metadata, form and list component. No metadata
 * processing is added here, so the base builder steps apply unchanged.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import com.vellelia.yeslibrary.meta.form.component.MetaCustom;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.Custom;

public class CustomBuilder extends BaseComponentBuilder<Custom, MetaCustom, IComponentImpl> {
  @Override
  protected Custom create(MetaCustom metaComp, IForm form, IListComponent listComponent) {
    return new Custom(metaComp, form, listComponent);
  }
}
