/*
 * Provides a DOM action for MetaTableLayout whose load and save are both empty, so the element and
 * the object are left untouched and no parent step runs.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout;

import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaTableLayout;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTableLayoutAction extends BaseDomAction<MetaTableLayout> {
    @Override
    public void load(Document doc,Element node, MetaTableLayout o, int version) {

    }
    @Override
    public void save(Document doc,Element node, MetaTableLayout o, int version) {

    }
}
