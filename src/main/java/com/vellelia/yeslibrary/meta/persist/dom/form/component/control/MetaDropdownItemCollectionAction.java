/*
 * Serves as the DOM action for a dropdown item collection. Both load and save have empty bodies,
 * so this class neither reads nor writes any attribute of the collection element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDropdownItemCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDropdownItemCollectionAction extends BaseDomAction<MetaDropdownItemCollection> {

    @Override
    public void load(Document document, Element element, MetaDropdownItemCollection component, int xmlVersion) {
        
    }

    @Override
    public void save(Document document, Element element, MetaDropdownItemCollection component, int xmlVersion) {
        
    }

}
