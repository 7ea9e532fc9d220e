package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

/**
 * Script run on a key of the device; its type (4 for the back key) names the key.
 */
public class MetaKeyHandler extends MetaBaseScript {
    public static final String TAG_NAME = "KeyHandler";

    private String description = "";

    public MetaKeyHandler() {
        super(TAG_NAME);
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public MetaKeyHandler clone() {
        MetaKeyHandler copy = (MetaKeyHandler) super.clone();
        copy.setDescription(this.description);
        return copy;
    }

    @Override
    public MetaKeyHandler newInstance() {
        return new MetaKeyHandler();
    }
}
