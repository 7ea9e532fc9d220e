/*
 * Connects MetaMigrationCheckRuleCollection to the BaseDomAction contract with load and save
 * bodies that do nothing, so this action leaves both the element and the collection object as they
 * were passed in.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.meta.dataobject.MetaMigrationCheckRuleCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaMigrationCheckRuleCollectionAction extends BaseDomAction<MetaMigrationCheckRuleCollection> {
    @Override
    public void load(Document document, Element element, MetaMigrationCheckRuleCollection collection, int i) {
    }

    @Override
    public void save(Document document, Element element, MetaMigrationCheckRuleCollection collection, int i) {
    }
}
