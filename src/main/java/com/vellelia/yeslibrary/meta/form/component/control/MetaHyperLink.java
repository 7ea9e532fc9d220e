/*
 * Describes a hyperlink control in form metadata. The click script, URL and target show type are
 * kept in an owned MetaHyperLinkProperties object. Two static helpers convert target show types
 * between their FormTarget int codes and text names.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.FormTarget;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaHyperLinkProperties;

public class MetaHyperLink extends MetaComponent {
    public static final String TAG_NAME = "HyperLink";

    private MetaHyperLinkProperties properties = new MetaHyperLinkProperties();


    public MetaBaseScript getOnClick() {
        return this.properties.getOnClick();
    }

    public void setOnClick(MetaBaseScript value) {
        // Writes into the properties object, not a field of this class, so getOnClick on the same
        // instance returns the new script afterwards.
        this.properties.setOnClick(value);
    }

    public String getURL() {
        return this.properties.getURL();
    }

    public int getTargetShowType() {
        return this.properties.getTargetShowType();
    }


    /**
     * Target show types use the FormTarget codes (Self, NewTab, Modal, Stack), matched ignoring case.
     */
    public static int parseTargetShowType(String targetShowType) {
        return FormTarget.parse(targetShowType);
    }

    public static String getTargetShowTypeStr(int targetShowType) {
        // Maps the four FormTarget codes to their names; for example, FormTarget.MODAL gives
        // "Modal". Any other code yields an empty string rather than an exception.
        switch (targetShowType) {
            case FormTarget.SELF:
                return "Self";
            case FormTarget.NEWTAB:
                return "NewTab";
            case FormTarget.MODAL:
                return "Modal";
            case FormTarget.STACK:
                return "Stack";
            default:
                return "";
        }
    }


    @Override
    public MetaHyperLink clone() {
        MetaHyperLink copy = (MetaHyperLink) super.clone();
        // The copy gets a clone of the properties, or null if there are none.
        copy.setProperties(this.properties == null ? null : this.properties.clone());
        return copy;
    }


    @Override
    public MetaHyperLink newInstance() {
        return new MetaHyperLink();
    }


    @Override
    public MetaHyperLinkProperties getProperties() {
        return this.properties;
    }

    public void setProperties(MetaHyperLinkProperties properties) {
        this.properties = properties;
    }


    @Override
    public int getControlType() {
        return ControlType.HYPERLINK;
    }

    @Override
    public String getTagName() {
        // The HyperLink tag name identifies this control.
        return TAG_NAME;
    }
}
