/*
 * Extends the text editor settings with two password flags, safe input and a switch icon, which
 * default to false and true.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

public class MetaPasswordEditorProperties extends MetaTextEditorProperties {
	private boolean safeInput = false;
	private boolean showSwitchIcon = true;

	public boolean isSafeInput() {
		return safeInput;
	}

	public void setSafeInput(boolean safeInput) {
		this.safeInput = safeInput;
	}

	public boolean isShowSwitchIcon() {
		return showSwitchIcon;
	}

	public void setShowSwitchIcon(boolean showSwitchIcon) {
		this.showSwitchIcon = showSwitchIcon;
	}

	@Override
	public MetaPasswordEditorProperties clone() {
		// The cast expects the inherited clone to produce this subclass. The two flags exist only
		// here, so they are set on the copy afterwards.
		MetaPasswordEditorProperties newObj = (MetaPasswordEditorProperties) super.clone();
		newObj.setSafeInput(this.safeInput);
		newObj.setShowSwitchIcon(this.showSwitchIcon);

		return newObj;
	}

	@Override
	public MetaPasswordEditorProperties newInstance() {
		return new MetaPasswordEditorProperties();
	}
}
