/*
 * Builds multi-line text area components from metadata. `create` makes the component, and
 * `onProcessMetaData` registers a behavior whose `progress` step prepares a view handler and
 * possibly an icon, which the two `load` calls then apply. The handler makes either a read-only
 * display or an editable text area. The icon is loaded only when the field is editable and has no
 * required flag, check rule or check dependency. Default gravity is start and top.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTextArea;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.ITextEditorImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.TextAreaImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.TextEditorOnlyShowImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.text.edit.TextArea;

public class TextAreaBuilder extends BaseEditBuilder<TextArea, MetaTextArea> {
	
	@Override
    public TextArea create(MetaTextArea meta, IForm form, IListComponent parent) {
        return new TextArea(meta,form,parent);
    }

	@Override
	protected void onProcessMetaData(IForm form, MetaComponent metaComponent, MetaTextArea meta, ComponentMetaData<TextArea, ITextEditorImpl> data) throws Exception {
		super.onProcessMetaData(form, metaComponent, meta, data);
		data.addMetaDataBehavior(new ComponentMetaDataBehavior<TextArea, ITextEditorImpl>(){
			// Both fields are filled in `progress` and read by the `load` methods, so `progress`
			// must run first.
			private IViewHandler<ITextEditorImpl, MetaTextArea> viewHandler;
			private Drawable icon;

			@Override
			public void progress(ComponentMetaData<TextArea, ITextEditorImpl> data, IForm form, AttrsMap attrsMap) throws Exception {
				this.viewHandler =  new IViewHandler<ITextEditorImpl, MetaTextArea>(){
					@Override
					public ITextEditorImpl createImpl(Context context, MetaTextArea meta, ComponentMetaData data) {
						// No single-line setting is applied here, unlike the text and password
						// editor builders.
						return data.isOnlyShow()? new TextEditorOnlyShowImpl(context):new TextAreaImpl(context);
					}};
				
				MetaTextArea metaTextArea = (MetaTextArea) data.getMeta();
				// Example: an editable, optional field with an empty check rule and empty check
				// dependency gets its icon; marking it required leaves icon null.
				if(!data.isOnlyShow() && !metaTextArea.isRequired() && TextUtils.isEmpty(metaTextArea.getCheckRule()) && TextUtils.isEmpty(metaTextArea.getCheckDependency())){
					this.icon = AppProxyHelper.getDrawable(data.getAppProxy(), metaTextArea.getIcon());					
				}
			}

			@Override
			public void load(ComponentMetaData<TextArea, ITextEditorImpl> data, TextArea component) {
				component.setViewHandler(this.viewHandler);
			}

			@Override
			public void load(ComponentMetaData<TextArea, ITextEditorImpl> data, ITextEditorImpl impl) {
				// Null whenever the conditions checked in `progress` did not all hold, in which
				// case no right icon is set.
				if(this.icon != null){
					impl.setRightIcon(this.icon);					
				}
			}
		});
	}	
	
	@Override
	protected int getDefaultHGravity(ComponentMetaData<TextArea, ITextEditorImpl> data) {
		return Gravity.START;
	}	
	
	@Override
	protected int getDefaultVGravity(ComponentMetaData<TextArea, ITextEditorImpl> data) {
		// Top alignment keeps the first line of a tall area at its upper edge.
		return Gravity.TOP;
	}

	@Override
	protected String getEmbedCSSTag() {
		return "text-area-embed-text";
	}

}
