/*
 * Layout item with no fields of its own: it differs from its base only by the LayoutRowIndex tag
 * and by returning its own type from clone and newInstance.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

public class MetaLayoutRowIndex extends MetaLayoutItem {
    public static final String TAG_NAME = "LayoutRowIndex";

    public MetaLayoutRowIndex clone() {
        return (MetaLayoutRowIndex)super.clone();
    }

    public MetaLayoutRowIndex newInstance() {
        return new MetaLayoutRowIndex();
    }

    public String getTagName() {
        return TAG_NAME;
    }
}
