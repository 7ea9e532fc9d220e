/*
 * Maps a MetaHistory's Support flag and Target between DOM attributes and the object. Target goes
 * through HistoryTarget.parse on load and through HistoryTarget.toString on save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.common.def.HistoryTarget;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.dataobject.MetaHistory;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaHistoryAction extends BaseDomAction<MetaHistory> {
    @Override
    public void load(Document document, Element element, MetaHistory history, int i) {
        history.setSupport(DomHelper.readAttr(element, "Support", false));
        // Keep this "DB" default equal to the one passed in save; if the two differ, load and save
        // treat the Target text under different defaults.
        history.setTarget(HistoryTarget.parse(DomHelper.readAttr(element, "Target", "DB")));
    }

    @Override
    public void save(Document document, Element element, MetaHistory history, int i) {
        DomHelper.writeAttr(element, "Support", history.isSupport(), false);
        DomHelper.writeAttr(element, "Target", HistoryTarget.toString(history.getTarget()), "DB");
    }
}
