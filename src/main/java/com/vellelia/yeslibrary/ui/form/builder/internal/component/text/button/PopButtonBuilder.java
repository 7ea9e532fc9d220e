/*
 * Builder for buttons that pop up a nested layout. After the shared button processing, it runs the
 * builder registered for the pop-up's root metadata. It then adds a behaviour that maps the
 * configured pop-up location to horizontal and vertical scale flags, which are handed to the
 * PopButton on load.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text.button;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaPopButton;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.impl.textview.IButtonImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.text.button.PopButton;

public class PopButtonBuilder extends BaseButtonBuilder<PopButton, MetaPopButton> {
	@Override
	protected PopButton create(MetaPopButton meta, IForm mForm, IListComponent mContainer) {
		return new PopButton(meta, mForm, mContainer);
	}

	@Override
	protected void onProcessMetaData(IForm mForm, MetaComponent metaComponent, MetaPopButton meta, ComponentMetaData<PopButton, IButtonImpl> componentMetaData)
			throws Exception {
		super.onProcessMetaData(mForm, metaComponent, meta, componentMetaData);
		MetaComponent root = meta.getRoot();
		// The builder that UIBuilderMap returns for the root processes the nested metadata,
		// receiving this button's meta along with the root, so the pop-up content is prepared in
		// the same pass as the button.
		UIBuilderMap.getBuilder(root).processMetaData(mForm, meta, root);

		componentMetaData.addMetaDataBehavior(new ComponentMetaDataBehavior<PopButton, IButtonImpl>() {

			private int horizontalScale;
			private int verticalScale;

			@Override
			public void progress(ComponentMetaData componentMetaData, IForm form, AttrsMap attrsMap) throws Exception {
				// 根据弹出位置决定横向/纵向缩放
				switch (((MetaPopButton) componentMetaData.getMeta()).getLocation()) {
					case 0:
					case 1:
						horizontalScale = 1;
						verticalScale = 0;
						break;
					case 2:
					case 3:
						horizontalScale = 0;
						verticalScale = 1;
						break;
					case 4:
					case 5:
					case 6:
					case 7:
						horizontalScale = 0;
						verticalScale = 0;
						break;
					default:
						break;
				}
			}

			@Override
			public void load(ComponentMetaData componentMetaData, PopButton component) {
				component.setInfo(horizontalScale, verticalScale);
			}

			// Nothing to apply on the view; the scale flags are only needed by the component.
			@Override
			public void load(ComponentMetaData componentMetaData, IButtonImpl impl) {

			}
		});
	}
}
