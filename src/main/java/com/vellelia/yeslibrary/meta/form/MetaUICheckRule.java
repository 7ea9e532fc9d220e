/*
 * Holds one form-level check rule: a script inherited from MetaBaseScript, plus a description, an
 * error text and a string ID. Each of the three strings starts as an empty string, not null. clone
 * takes the script through super.clone and then copies the three strings, so any new field needs
 * its own line there.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

/**
 * A check over form values; the content is the formula and errorInfo (or the string stringID) the
 * message shown when it fails.
 */
public class MetaUICheckRule extends MetaBaseScript {
    public static final String TAG_NAME = "UICheckRule";

    private String description = "";
    private String errorInfo = "";
    private String stringID = "";

    public MetaUICheckRule() {
        super(TAG_NAME);
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getErrorInfo() {
        return this.errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getStringID() {
        return this.stringID;
    }

    public void setStringID(String stringID) {
        this.stringID = stringID;
    }

    @Override
    public MetaUICheckRule clone() {
        MetaUICheckRule copy = (MetaUICheckRule) super.clone();
        copy.setDescription(this.description);
        copy.setErrorInfo(this.errorInfo);
        copy.setStringID(this.stringID);
        return copy;
    }

    @Override
    public MetaUICheckRule newInstance() {
        return new MetaUICheckRule();
    }
}
