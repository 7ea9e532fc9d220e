/*
 * Builds a simpler numeric editor from its metadata. In progress, a behaviour prepares a factory
 * that creates a single-line view, either editable or display-only. In load, it gives that factory
 * to the NumberInfoEditor and restricts the view's input to plain numbers, plus any configured IME
 * options. No format, prompt or rounding is set up here, and text defaults to start alignment,
 * vertically centred.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text.edit;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaNumberInfoEditor;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.BaseTextComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.ITextEditorImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.TextEditorImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.TextEditorOnlyShowImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.text.edit.NumberInfoEditor;

public class NumberInfoEditorBuilder extends BaseTextComponentBuilder<NumberInfoEditor, MetaNumberInfoEditor, ITextEditorImpl> {
	@Override
	protected NumberInfoEditor create(MetaNumberInfoEditor meta, IForm mForm, IListComponent mContainer) {
		return new NumberInfoEditor(meta, mForm, mContainer);
	}

	@Override
	protected void onProcessMetaData(IForm mForm, MetaComponent metaComponent, final MetaNumberInfoEditor meta,
			final ComponentMetaData<NumberInfoEditor, ITextEditorImpl> componentMetaData) throws Exception {
		super.onProcessMetaData(mForm, metaComponent, meta, componentMetaData);
		componentMetaData.addMetaDataBehavior(new ComponentMetaDataBehavior<NumberInfoEditor, ITextEditorImpl>() {
			private IViewHandler<ITextEditorImpl, MetaNumberInfoEditor> viewHandler;

			@Override
			public void progress(ComponentMetaData componentMetaData, IForm form, AttrsMap attrsMap) throws Exception {
				viewHandler = new IViewHandler<ITextEditorImpl, MetaNumberInfoEditor>() {
					@Override
					public ITextEditorImpl createImpl(Context context, MetaNumberInfoEditor meta, ComponentMetaData componentMetaData) {
						final ITextEditorImpl impl;
						// Display-only metadata gets a view that only shows text; both kinds of
						// view are forced to a single line.
						if (componentMetaData.isOnlyShow()) {
							impl = new TextEditorOnlyShowImpl(context);
						} else {
							impl = new TextEditorImpl(context);
						}
						impl.setSingleLine(true);
						return impl;
					}
				};
			}

			@Override
			public void load(ComponentMetaData componentMetaData, final NumberInfoEditor component) {
				// The handler is built in progress, so progress must run before this call or the
				// component receives null.
				component.setViewHandler(viewHandler);
			}

			@Override
			public void load(ComponentMetaData componentMetaData, ITextEditorImpl impl) {
				// Only the number class is set, without the signed or decimal flags, so input is
				// limited to unsigned whole numbers.
				impl.setInputType(InputType.TYPE_CLASS_NUMBER);
				int imeOptions = ((MetaNumberInfoEditor) componentMetaData.getMeta()).getImeOptions();
				// A negative IME option means none is configured, and the view keeps its own.
				if (imeOptions >= 0) {
					impl.setImeOptions(imeOptions);
				}
			}
		});
	}

	@Override
	protected int getDefaultHGravity(ComponentMetaData componentMetaData) {
		return Gravity.START;
	}

	@Override
	protected int getDefaultVGravity(ComponentMetaData componentMetaData) {
		return Gravity.CENTER_VERTICAL;
	}
}
