/*
 * Extends the common component mapping with one Orientation attribute; the base class handles its
 * shared attributes first in both load and save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.refresh;

import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.refresh.MetaRefreshControl;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRefreshControlAction extends MetaComponentAction<MetaRefreshControl> {

    @Override
    public void load(Document document, Element parent, MetaRefreshControl meta, int version) {
        super.load(document, parent, meta, version);
        // Unlike the optional attributes in the property actions, a missing Orientation is read as
        // "Vertical", so load always sets an orientation.
        meta.setOrientation(OrientationType.parse(DomHelper.readAttr(parent, "Orientation", "Vertical")));
    }

    @Override
    public void save(Document document, Element parent, MetaRefreshControl meta, int version) {
        super.save(document, parent, meta, version);
        DomHelper.writeAttr(parent, "Orientation", OrientationType.toString(meta.getOrientation()), "Vertical");
    }
}
