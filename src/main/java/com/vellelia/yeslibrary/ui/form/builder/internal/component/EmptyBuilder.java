/*
 * Supplies the Empty constructor call, binding the metadata, form and list component. No metadata
 * processing is added here, so the base builder steps apply unchanged.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import com.vellelia.yeslibrary.meta.form.component.control.MetaEmpty;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.Empty;

public class EmptyBuilder extends BaseComponentBuilder<Empty, MetaEmpty, IComponentImpl> {
  @Override
  protected Empty create(MetaEmpty metaComp, IForm form, IListComponent listComponent) {
    return new Empty(metaComp, form, listComponent);
  }
}
