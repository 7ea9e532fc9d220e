/*
 * Describes an upload button control as form metadata. All its settings live in a
 * MetaUploadButtonProperties holder, and cloning gives the copy its own clone of that holder.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaUploadButtonProperties;

public class MetaUploadButton extends MetaComponent {

	public static final String TAG_NAME = "UploadButton";
	
	/**
	 * Created at construction, so getProperties returns a holder unless it is replaced.
	 */
	private MetaUploadButtonProperties properties = new MetaUploadButtonProperties();

	@Override
	public String getTagName() {
		return MetaUploadButton.TAG_NAME;
	}

	@Override
	public AbstractMetaObject getProperties() {
		return this.properties;
	}
	
	public void setProperties(MetaUploadButtonProperties properties) {
		this.properties = properties;
	}

	@Override
	public MetaUploadButton newInstance() {
		return new MetaUploadButton();
	}
	
	@Override
	public MetaUploadButton clone() {
		MetaUploadButton obj = (MetaUploadButton) super.clone();
		// A null holder stays null. Otherwise the copy gets its own holder clone.
		obj.setProperties(this.properties == null ? null : this.properties.clone());
		return obj;
	}

	@Override
	public int getControlType() {
		return ControlType.UPLOADBUTTON;
	}
}
