/*
 * Builds attachment components from their metadata. create wraps the meta, form and list component
 * in an Attachment. onProcessMetaData adds one behavior: its progress step prepares a view handler
 * that makes a plain ImageViewImpl, and its component load step hands that handler to the
 * Attachment. The image view gets no setup of its own here, so its size, margins and CSS come only
 * from the base layout behavior.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaAttachment;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.image.ImageViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.Attachment;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;

public class AttachmentBuilder extends BaseComponentBuilder<Attachment, MetaAttachment, IImageViewImpl> {
    @Override
    protected Attachment create(MetaAttachment meta, IForm form, IListComponent listComponent) {
        return new Attachment(meta, form, listComponent);
    }

    @Override
    protected void onProcessMetaData(final IForm form, MetaComponent parentMeta, MetaAttachment meta, ComponentMetaData<Attachment, IImageViewImpl> metaData) throws Exception {
        // The inherited hook adds nothing itself. The base layout behavior was already added
        // before this hook was called, so the behavior below comes after it.
        super.onProcessMetaData(form, parentMeta, meta, metaData);

        metaData.addMetaDataBehavior(new ComponentMetaDataBehavior<Attachment, IImageViewImpl>() {
            // This is assigned in progress and read in the component load step, so progress has to
            // run first. Otherwise load passes null to the component.
            private IViewHandler<IImageViewImpl, MetaAttachment> viewHandler;

            @Override
            public void progress(ComponentMetaData metaData, IForm form, AttrsMap attrsMap) throws Exception {
                viewHandler = new IViewHandler<IImageViewImpl, MetaAttachment>() {
                    @Override
                    public IImageViewImpl createImpl(Context context, MetaAttachment meta, ComponentMetaData metaData) {
                        return new ImageViewImpl(context);
                    }
                };
            }

            @Override
            public void load(ComponentMetaData metaData, Attachment baseComponent) {
                // Hands over the handler that progress built; the same handler instance goes to
                // every component loaded from this entry.
                baseComponent.setViewHandler(viewHandler);
            }

            // There is nothing attachment-specific to set on the image view; its layout and CSS
            // come from the base behavior.
            @Override
            public void load(ComponentMetaData metaData, IImageViewImpl v) {
            }
        });
    }
}
