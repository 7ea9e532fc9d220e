/*
 * Builds password editor components from metadata. `create` makes the component, and
 * `onProcessMetaData` registers a behavior. That behavior's `progress` step prepares a view
 * handler, which `load` then hands to the component. The handler creates a single-line read-only
 * or editable text view and masks its input with the password input type and a compat
 * transformation method. It adds a visibility toggle icon only for editable editors whose metadata
 * asks for one. Default gravity is start and vertically centred, and a fixed CSS tag names the
 * embedded text.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text.edit;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;

import com.vellelia.yeslibrary.compat.PasswordTransformationMethodCompat;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaPasswordEditor;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.ITextEditorImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.TextEditorImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.TextEditorOnlyShowImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.text.edit.PasswordEditor;

public class PasswordEditorBuilder extends BaseEditBuilder<PasswordEditor, MetaPasswordEditor> {
	
	@Override
    public PasswordEditor create(MetaPasswordEditor meta, IForm form, IListComponent parent) {
        return new PasswordEditor(meta,form,parent);
    }

	@Override
	protected void onProcessMetaData(final IForm form, MetaComponent metaComponent, MetaPasswordEditor meta, ComponentMetaData<PasswordEditor, ITextEditorImpl> data) throws Exception {
		super.onProcessMetaData(form, metaComponent, meta, data);
		data.addMetaDataBehavior(new ComponentMetaDataBehavior<PasswordEditor,ITextEditorImpl>() {
			
			// Masked input is the text class plus the password variation; the toggle icon switches
			// between this and VISIBLE_TYPE.
			private static final int INVISIBLE_TYPE = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
			private static final int VISIBLE_TYPE = InputType.TYPE_CLASS_TEXT;
			
			// Built in `progress` and read in `load`, so `progress` must run before `load` or the
			// component receives a null handler.
			private IViewHandler<ITextEditorImpl, MetaPasswordEditor> viewHandler;
			
			@Override
			public void progress(ComponentMetaData<PasswordEditor, ITextEditorImpl> data, final IForm form, AttrsMap attrsMap) throws Exception {
				this.viewHandler =  new IViewHandler<ITextEditorImpl, MetaPasswordEditor>() {
					@Override
					public ITextEditorImpl createImpl(Context context, MetaPasswordEditor meta, ComponentMetaData data) {
						ITextEditorImpl editText;
						// Read-only display gets its own implementation, but the masking below is
						// applied to it as well.
						if(data.isOnlyShow()){
							editText = new TextEditorOnlyShowImpl(context);
						}else{
							editText = new TextEditorImpl(context);
						}
						editText.setSingleLine(true);
						editText.setInputType(INVISIBLE_TYPE);
						if(!data.isOnlyShow()){
							if(meta.isShowSwitchIcon()){
								// Only editable editors with the switch icon enabled get the
								// toggle; read-only ones stay masked with no way to reveal the
								// text.
								editText.setRightIconControlTextVisible(VISIBLE_TYPE, INVISIBLE_TYPE);										
							}							
						}
						// Set after `setInputType`, since changing the input type of an Android
						// text view can replace its transformation method.
						editText.setTransformationMethod(PasswordTransformationMethodCompat.getInstance());
						return editText;
					}
				};
			}

			@Override
			public void load(ComponentMetaData<PasswordEditor, ITextEditorImpl> data, PasswordEditor component) {
				component.setViewHandler(viewHandler);
			}

			// The implementation needs nothing more here, because all of its password setup
			// happens in `createImpl`.
			@Override
			public void load(ComponentMetaData<PasswordEditor, ITextEditorImpl> data, ITextEditorImpl impl) {
			}
			
		});
	}	

	@Override
	protected int getDefaultHGravity(ComponentMetaData<PasswordEditor, ITextEditorImpl> data) {
		return Gravity.START;
	}
	
	@Override
	protected int getDefaultVGravity(ComponentMetaData<PasswordEditor, ITextEditorImpl> data) {
		return Gravity.CENTER_VERTICAL;
	}

	@Override
	protected String getEmbedCSSTag() {
		return "password-editor-embed-text";
	}
	
	
}
