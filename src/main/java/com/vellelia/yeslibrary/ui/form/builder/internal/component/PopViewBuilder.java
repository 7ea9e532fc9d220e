/*
 * Builds a PopView from its metadata. During metadata processing it also processes the pop view's
 * root child component, using whatever builder UIBuilderMap returns for that child.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import com.vellelia.yeslibrary.meta.form.MetaPopView;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.pop.PopView;

public class PopViewBuilder extends BaseComponentBuilder<PopView, MetaPopView, IComponentImpl> {

  @Override
  protected PopView create(MetaPopView metaComp, IForm form, IListComponent parent) {
    return new PopView(metaComp, form, parent);
  }

  protected void onProcessMetaData(IForm form, MetaComponent parent, MetaPopView meta, ComponentMetaData<PopView, IComponentImpl> componentMetaData) throws Exception {
    super.onProcessMetaData(form, parent, meta, componentMetaData);
    MetaComponent rootComponent = meta.getRoot();
    // The root child's builder receives this pop view's metadata as its parent, so the nested
    // components are processed in the same pass, after the base processing.
    UIBuilderMap.getBuilder(rootComponent).processMetaData(form, meta, rootComponent);
  }
}
