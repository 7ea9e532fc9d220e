/*
 * Defines the migration table element, a collection of field entries, and builds a field child
 * only when the element name is Field, ignoring case.
 */
package com.vellelia.yeslibrary.meta.bpm.migration;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.bpm.AbstractBPMCollection;

public class MetaDMTable extends AbstractBPMCollection<MetaDMField> {
    public final static String TAG_NAME = "DMTable";

    @Override
    protected MetaDMField createChildMetaElement(String name) {
        // Any other child name yields null, so no child is created for it.
        if (name.equalsIgnoreCase("Field")) {
            return new MetaDMField();
        } else {
            return null;
        }
    }

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaDMTable();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

}
