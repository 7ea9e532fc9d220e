/*
 * Maps the mobile definition's top-level settings between its DOM element and a MetaMobileDef.
 * Most attributes are read with a fixed default and written back with that same default.
 * DisableKeyboard and ServerVersion are applied only when present, so when they are absent the
 * object keeps whatever value it already holds.
 */
package com.vellelia.yeslibrary.meta.persist.dom.mobiledef;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.mobiledef.MetaMobileDef;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaMobileDefAction extends BaseDomAction<MetaMobileDef> {
    @Override
    public void load(Document domDocument, Element element, MetaMobileDef obj, int version) {
        obj.setCss(DomHelper.readAttr(element, "CSS", ""));
        obj.setHasNavigationBar(DomHelper.readAttr(element, "HasNavigationBar", ""));
        // SysLanguage is read as a boolean that defaults to true; PassErrorCount and
        // PassEnableTime below default to 0 and 60.
        obj.setSysLanguage(DomHelper.readAttr(element, "SysLanguage", true));
        obj.setVersionPath(DomHelper.readAttr(element, "VersionPath", ""));
        obj.setPassErrorCount(DomHelper.readAttr(element, "PassErrorCount", 0));
        obj.setPassEnableTime(DomHelper.readAttr(element, "PassEnableTime", 60));

        // The null default separates an absent attribute from a present one. Boolean.parseBoolean
        // then yields true only for "true" in any letter case, so text such as "yes" becomes
        // false.
        String strDisableKeyboard = DomHelper.readAttr(element, "DisableKeyboard", null);
        if (strDisableKeyboard != null) {
            obj.setDisableKeyboard(Boolean.parseBoolean(strDisableKeyboard));
        }

        String strServerVersion = DomHelper.readAttr(element, "ServerVersion", null);
        // TextUtils.isEmpty is true for both null and "", so an empty ServerVersion attribute also
        // leaves the field untouched.
        if(!TextUtils.isEmpty(strServerVersion)){
            obj.setServerVersion(strServerVersion);
        }

        obj.setRequiredIcon(DomHelper.readAttr(element, "RequiredIcon", ""));
        obj.setCheckRulePassIcon(DomHelper.readAttr(element, "CheckRulePassIcon", ""));
        obj.setCheckRuleErrorIcon(DomHelper.readAttr(element, "CheckRuleErrorIcon", ""));
    }

    @Override
    public void save(Document domDocument, Element element, MetaMobileDef obj, int version) {
        DomHelper.writeAttr(element, "CSS", obj.getCss(), "");
        DomHelper.writeAttr(element, "HasNavigationBar", obj.getHasNavigationBar(), "");
        DomHelper.writeAttr(element, "SysLanguage", obj.isSysLanguage(), true);
        DomHelper.writeAttr(element, "VersionPath", obj.getVersionPath(), "");
        DomHelper.writeAttr(element, "PassErrorCount", obj.getPassErrorCount(), 0);
        DomHelper.writeAttr(element, "PassEnableTime", obj.getPassEnableTime(), 60);
        Boolean disableKeyBoard = obj.isDisableKeyboard();
        // isDisableKeyboard returns a Boolean that may be null; only a set value is written, as
        // "true" or "false".
        if (disableKeyBoard != null) {
            DomHelper.writeAttr(element, "DisableKeyboard", disableKeyBoard.toString(), "");
        }

        DomHelper.writeAttr(element, "ServerVersion", obj.getServerVersion(), "");

        DomHelper.writeAttr(element, "RequiredIcon", obj.getRequiredIcon(), "");
        DomHelper.writeAttr(element, "CheckRulePassIcon", obj.getCheckRulePassIcon(), "");
        DomHelper.writeAttr(element, "CheckRuleErrorIcon", obj.getCheckRuleErrorIcon(), "");
    }
}
