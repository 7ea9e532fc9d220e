/*
 * Builds single-line text editor components from metadata. `create` makes the component, and
 * `onProcessMetaData` registers a behavior whose `progress` step prepares a view handler and
 * possibly a right icon, which the two `load` calls then apply. The handler makes a read-only or
 * editable implementation and forces it to a single line. The icon is loaded only for editable
 * fields that are not required and have no check rule or check dependency. Default gravity is
 * start and vertically centred.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTextEditor;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.ITextEditorImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.TextEditorImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.TextEditorOnlyShowImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.text.edit.TextEditor;

public class TextEditorBuilder extends BaseEditBuilder<TextEditor, MetaTextEditor> {
	
	@Override
    public TextEditor create(MetaTextEditor meta, IForm form, IListComponent parent) {
        return new TextEditor(meta,form,parent);
    }
	
	@Override
	protected void onProcessMetaData(IForm form,MetaComponent metaComponent, MetaTextEditor meta, ComponentMetaData<TextEditor, ITextEditorImpl> data) throws Exception {
		super.onProcessMetaData(form, metaComponent, meta, data);
		data.addMetaDataBehavior(new ComponentMetaDataBehavior<TextEditor, ITextEditorImpl>(){
			// Both fields are set in `progress` and consumed by the `load` methods, so `progress`
			// must run before either `load`.
			private IViewHandler<ITextEditorImpl, MetaTextEditor> viewHandler;
			private Drawable icon;

			@Override
			public void progress(ComponentMetaData<TextEditor, ITextEditorImpl> data, IForm form, AttrsMap attrsMap) throws Exception {
				this.viewHandler =  new IViewHandler<ITextEditorImpl, MetaTextEditor>(){
					@Override
					public ITextEditorImpl createImpl(Context context, MetaTextEditor meta, ComponentMetaData data) {
						ITextEditorImpl editText;
						if(data.isOnlyShow()){
							editText = new TextEditorOnlyShowImpl(context);
						}else{
							editText = new TextEditorImpl(context);
						}
						// Applied to both the read-only and the editable implementation.
						editText.setSingleLine(true);
						return editText;
					}
				};
				
				MetaTextEditor metaTextEditor = (MetaTextEditor) data.getMeta();
				// Example: an editable field with a check rule set keeps icon null, so the impl
				// `load` leaves the right icon untouched.
				if(!data.isOnlyShow() && !metaTextEditor.isRequired() && TextUtils.isEmpty(metaTextEditor.getCheckRule()) && TextUtils.isEmpty(metaTextEditor.getCheckDependency())){
					this.icon = AppProxyHelper.getDrawable(data.getAppProxy(), metaTextEditor.getIcon());					
				}				
			}

			@Override
			public void load(ComponentMetaData<TextEditor, ITextEditorImpl> data, TextEditor component) {
				component.setViewHandler(this.viewHandler);
			}

			@Override
			public void load(ComponentMetaData<TextEditor, ITextEditorImpl> data, ITextEditorImpl impl) {
				// Icon stays null unless the field was editable, optional and free of check rule
				// and dependency when `progress` ran.
				if(this.icon != null){
					impl.setRightIcon(this.icon);					
				}
			}});
	}
	
	@Override
	protected int getDefaultHGravity(ComponentMetaData<TextEditor, ITextEditorImpl> data) {
		return Gravity.START;
	}

	@Override
	protected int getDefaultVGravity(ComponentMetaData<TextEditor, ITextEditorImpl> data) {
		// Vertical centring places the single line in the middle of the editor's height.
		return Gravity.CENTER_VERTICAL;
	}

	@Override
	protected String getEmbedCSSTag() {
		return "text-editor-embed-text";
	}	

}
