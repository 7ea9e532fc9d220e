/*
 * Builds ValidateBox text components, uses a ValidateBoxImpl as the native view, and shows a
 * localized prompt text as its hint. progress stores the view handler and localizes the prompt,
 * writing it back into the metadata. The second load reads that value back, so progress must run
 * before the hint is set.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;
import android.view.Gravity;

import com.vellelia.yeslibrary.common.util.ViewI18NUtil;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaValidateBox;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.BaseTextComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.IValidateBoxImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.ValidateBoxImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.text.ValidateBox;

public class ValidateBoxBuilder extends BaseTextComponentBuilder<ValidateBox, MetaValidateBox, IValidateBoxImpl> {


	@Override
	protected ValidateBox create(MetaValidateBox metaComponent, IForm form, IListComponent listComponent) {
		return new ValidateBox(metaComponent, form, listComponent);
	}

	@Override
	protected void onProcessMetaData(IForm form, MetaComponent parent, final MetaValidateBox metaValidateBox, final ComponentMetaData<ValidateBox, IValidateBoxImpl> componentMetaData) throws Exception {
		super.onProcessMetaData(form, parent, metaValidateBox, componentMetaData);

		// The behavior uses the metaValidateBox captured from this call rather than
		// componentMetaData.getMeta(), so it works on the metadata this builder was given.
		componentMetaData.addMetaDataBehavior(new ComponentMetaDataBehavior<ValidateBox, IValidateBoxImpl>() {

			public IViewHandler<IValidateBoxImpl, MetaValidateBox> viewHandler;

			@Override
			public void progress(ComponentMetaData componentMetaData, IForm form, AttrsMap componentAttrsMap) throws Exception {
				viewHandler = new IViewHandler<IValidateBoxImpl, MetaValidateBox>() {
					@Override
					public IValidateBoxImpl createImpl(Context context, MetaValidateBox metaValidateBox, ComponentMetaData componentMetaData) {
						return new ValidateBoxImpl(context);
					}
				};
				// The key and current prompt text go to checkString under the Prompt group, and
				// the result replaces the prompt in the metadata.
				metaValidateBox.setPromptText(ViewI18NUtil.checkString(form, "Prompt", metaValidateBox.getKey(), metaValidateBox.getPromptText()));
			}

			@Override
			public void load(ComponentMetaData componentMetaData, ValidateBox validateBox) {
				validateBox.setViewHandler(viewHandler);
			}

			@Override
			public void load(ComponentMetaData componentMetaData, IValidateBoxImpl validateBoxImpl) {
				// A null impl is skipped and gets no hint.
				if (validateBoxImpl != null) {
					validateBoxImpl.setHint(metaValidateBox.getPromptText());
				}
			}
		});
	}

	/**
	 * Overrides the base text builder's default alignment: text starts at the leading edge and is
	 * vertically centered.
	 */
	@Override
	protected int getDefaultHGravity(ComponentMetaData componentMetaData) {
		return Gravity.START;
	}

	@Override
	protected int getDefaultVGravity(ComponentMetaData componentMetaData) {
		return Gravity.CENTER_VERTICAL;
	}
}
