/*
 * Shared build step for button-like form components. It extends the text-component metadata pass
 * by registering behaviours on the component's metadata. A regular button gets an icon behaviour.
 * For an icon-only button, the anonymous behaviour handles the icon: in progress it builds a view
 * factory and resolves the icon drawable, and in load it hands the factory to the component and
 * draws the drawable on views that are also image views. Default text alignment is centred on both
 * axes.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaButton;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.behavior.IconMetaDataBehavior;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.BaseTextComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.ButtonOnlyIconImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.IButtonImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.text.button.Button;

abstract class BaseButtonBuilder<C extends Button<M>, M extends MetaButton> extends
		BaseTextComponentBuilder<C, M, IButtonImpl> {

	@Override
	protected void onProcessMetaData(IForm mForm, MetaComponent metaComponent, final M meta, ComponentMetaData<C, IButtonImpl> componentMetaData)
			throws Exception {
		// The base text pass runs first, so the behaviours added below are registered after its
		// own.
		super.onProcessMetaData(mForm, metaComponent, meta, componentMetaData);

		// icon 设置
		if (!meta.isOnlyIcon()) {
			// Icon-only buttons skip this text-and-icon behaviour; their drawable can only reach
			// the view through the image step of the behaviour below.
			componentMetaData.addMetaDataBehavior(new IconMetaDataBehavior<>(meta.getIcon(), meta.getIconLocation()));
		}

		componentMetaData.addMetaDataBehavior(new ComponentMetaDataBehavior<C, IButtonImpl>() {
			private IViewHandler<IButtonImpl, M> viewHandler;

			private Drawable icon;

			@Override
			public void progress(ComponentMetaData componentMetaData, IForm form, AttrsMap attrsMap) throws Exception {
				// The factory chooses the view at creation time: a ButtonOnlyIconImpl for
				// icon-only metadata, otherwise the component_button layout inflated without a
				// parent and cast, so that layout's root view must implement IButtonImpl.
				viewHandler = new IViewHandler<IButtonImpl, M>() {
					@Override
					public IButtonImpl createImpl(Context context, M meta, ComponentMetaData componentMetaData) {
						if (meta.isOnlyIcon()) {
							return new ButtonOnlyIconImpl(context);
						} else {
							return (IButtonImpl) View.inflate(context, R.layout.component_button, null);
						}
					}
				};

				// Resolved once here and reused for every view that the load step configures; a
				// null result leaves those views without an image.
				icon = AppProxyHelper.getDrawable(componentMetaData.getAppProxy(), ((MetaButton) componentMetaData.getMeta()).getIcon());
			}

			@Override
			public void load(ComponentMetaData<C, IButtonImpl> componentMetaData, C component) {
				// Reads the handler built in progress, so progress must run before this call or
				// the component receives null.
				component.setViewHandler(viewHandler);
			}

			@Override
			public void load(ComponentMetaData componentMetaData, IButtonImpl impl) {
				// Only views that are also image views get the drawable, shown centred and
				// unscaled; a null icon or any other view type skips this step.
				if (icon != null && impl instanceof IImageViewImpl) {
					IImageViewImpl imageViewImpl = (IImageViewImpl) impl;
					imageViewImpl.setImageDrawable(icon);
					imageViewImpl.setScaleType(ImageView.ScaleType.CENTER);
				}
			}
		});
	}

	@Override
	protected int getDefaultHGravity(ComponentMetaData componentMetaData) {
		return Gravity.CENTER_HORIZONTAL;
	}

	@Override
	protected int getDefaultVGravity(ComponentMetaData componentMetaData) {
		return Gravity.CENTER_VERTICAL;
	}
}
