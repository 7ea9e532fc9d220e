/*
 * Binds hyperlink metadata to XML through the shared component load and save flow. The hyperlink
 * properties handler is supplied through the inherited propertiesAction field.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaHyperLink;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaHyperLinkPropertiesAction;

public class MetaHyperLinkAction extends MetaComponentAction<MetaHyperLink> {

    public MetaHyperLinkAction() {
        super();
        this.propertiesAction = new MetaHyperLinkPropertiesAction();
    }

}
