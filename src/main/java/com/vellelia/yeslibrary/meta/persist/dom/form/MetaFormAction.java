/*
 * Translates the attributes of a form's root element into a MetaForm and back. Plain strings and
 * booleans pass straight through DomHelper. FormType, Platform, InitState and FullscreenType pass
 * through their parse and toString helpers. DisableKeyboard is tri-state: it is left unset when
 * the attribute is missing and is written only when the form holds a value.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.common.def.FormType;
import com.vellelia.yeslibrary.common.def.FullscreenType;
import com.vellelia.yeslibrary.common.def.OperationState;
import com.vellelia.yeslibrary.common.def.PlatformType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaFormAction extends BaseDomAction<MetaForm> {

	@Override
	public void load(Document doc, Element node, MetaForm obj, int version) {
		obj.setKey(DomHelper.readAttr(node, "Key", ""));
		obj.setAliasKey(DomHelper.readAttr(node, "AliasKey", ""));
		obj.setCaption(DomHelper.readAttr(node, "Caption", ""));
		// FormType falls back to Normal and InitState falls back to Edit. Save passes the same
		// texts as defaults.
		obj.setFormType(FormType.parse(DomHelper.readAttr(node, "FormType", "Normal")));
		obj.setAuthenticate(DomHelper.readAttr(node, "Authenticate", true));
		obj.setFormulaCaption(DomHelper.readAttr(node, "FormulaCaption", ""));
		obj.setAbbrCaption(DomHelper.readAttr(node, "AbbrCaption", ""));
		obj.setFormulaAbbrCaption(DomHelper.readAttr(node, "FormulaAbbrCaption", ""));
		obj.setPlatform(PlatformType.parse(DomHelper.readAttr(node, "Platform", "")));
		obj.setFormDisplay(DomHelper.readAttr(node, "FormDisplay", false));
		obj.setInitState(OperationState.parse(DomHelper.readAttr(node, "InitState", "Edit")));
		obj.setViewKey(DomHelper.readAttr(node, "ViewKey", ""));
		obj.setLinkedFormKey(DomHelper.readAttr(node, "LinkedFormKey", ""));
		obj.setDescription(DomHelper.readAttr(node, "Description", ""));
		// HasNavigationBar is read with a string default, so its text reaches the form as-is
		// rather than being converted to a boolean. TransitionAnim feeds the animation type
		// setter.
		obj.setHasNavigationBar(DomHelper.readAttr(node, "HasNavigationBar", ""));
		obj.setAnimationType(DomHelper.readAttr(node, "TransitionAnim", ""));
		obj.setConfirmClose(DomHelper.readAttr(node, "ConfirmClose", true));
		obj.setFullscreenType(FullscreenType.parse(DomHelper.readAttr(node, "FullscreenType", "")));
		// The null default separates a missing attribute from a present one. The setter is called
		// only when readAttr yields non-null; otherwise whatever value the form already holds
		// stands.
		String strDisableKeyboard = DomHelper.readAttr(node, "DisableKeyboard", null);
		if (strDisableKeyboard != null) {
			// Boolean.parseBoolean returns true only for "true" in any letter case. For example,
			// "TRUE" gives true, while "yes" or "1" gives false.
			if (Boolean.parseBoolean(strDisableKeyboard)) {
				obj.setDisableKeyboard(true);
			} else {
				obj.setDisableKeyboard(false);
			}
		}
		obj.setStatusBarColor(DomHelper.readAttr(node, "StatusBarColor", ""));
		obj.setOffLine(DomHelper.readAttr(node, "OffLine", false));
	}

	@Override
	public void save(Document doc, Element node, MetaForm obj, int version) {
		DomHelper.writeAttr(node, "Key", obj.getKey(), "");
		DomHelper.writeAttr(node, "AliasKey", obj.getAliasKey(), "");
		DomHelper.writeAttr(node, "Caption", obj.getCaption(), "");
		DomHelper.writeAttr(node, "FormType", FormType.toString(obj.getFormType()), "Normal");
		DomHelper.writeAttr(node, "Authenticate", obj.isAuthenticate(), true);
		DomHelper.writeAttr(node, "FormulaCaption", obj.getFormulaCaption(), "");
		DomHelper.writeAttr(node, "AbbrCaption", obj.getAbbrCaption(), "");
		DomHelper.writeAttr(node, "FormulaAbbrCaption", obj.getFormulaAbbrCaption(), "");
		DomHelper.writeAttr(node, "Platform", PlatformType.toString(obj.getPlatform()), "PC");
		DomHelper.writeAttr(node, "FormDisplay", obj.isFormDisplay(), false);
		DomHelper.writeAttr(node, "InitState", OperationState.toString(obj.getInitState()), "Edit");
		DomHelper.writeAttr(node, "ViewKey", obj.getViewKey(), "");
		DomHelper.writeAttr(node, "LinkedFormKey", obj.getLinkedFormKey(), "");
		DomHelper.writeAttr(node, "Description", obj.getDescription(), "");
		DomHelper.writeAttr(node, "Platform", PlatformType.toString(obj.getPlatform()), "");
		DomHelper.writeAttr(node, "HasNavigationBar", obj.getHasNavigationBar(), "");
		DomHelper.writeAttr(node, "TransitionAnim", obj.getAnimationType(), "");
		DomHelper.writeAttr(node, "ConfirmClose", obj.isConfirmClose(), true);
		DomHelper.writeAttr(node, "FullscreenType", FullscreenType.toString(obj.getFullscreenType()), "");
		// isDisableKeyboard returns a Boolean object. When it is null the attribute is left out;
		// otherwise the text "true" or "false" is written.
		Boolean disableKeyboard = obj.isDisableKeyboard();
		if (disableKeyboard != null) {
			DomHelper.writeAttr(node, "DisableKeyboard", disableKeyboard.toString(), "");
		}
		DomHelper.writeAttr(node, "StatusBarColor", obj.getStatusBarColor(), "");
		DomHelper.writeAttr(node, "OffLine", obj.isOffLine(), false);
	}

}
