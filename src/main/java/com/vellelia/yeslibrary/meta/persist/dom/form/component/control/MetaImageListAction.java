/*
 * Binds image list metadata to XML through the shared component load and save flow. The image-list
 * properties handler is supplied through the inherited propertiesAction field.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaImageList;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaImageListPropertiesAction;

public class MetaImageListAction extends MetaComponentAction<MetaImageList> {

    public MetaImageListAction() {
        super();
        this.propertiesAction = new MetaImageListPropertiesAction();
    }

}
