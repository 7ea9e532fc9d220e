/*
 * Moves a MetaStartListener's Description and Impl between the object and the attributes of a DOM
 * element: load fills the setters from the attributes and save writes the getters back.
 */
package com.vellelia.yeslibrary.meta.persist.dom.enhance;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.enhance.MetaStartListener;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaStartListenerAction extends BaseDomAction<MetaStartListener> {

    @Override
    public void load(Document document, Element ele, MetaStartListener metaStartListener, int loadFormat) {
        metaStartListener.setDescription(DomHelper.readAttr(ele, "Description",""));
        metaStartListener.setImpl(DomHelper.readAttr(ele, "Impl",""));
    }

    /**
     * The attribute names and the empty fallback here must match load, otherwise a saved listener
     * would reload with blank fields.
     */
    @Override
    public void save(Document document, Element ele, MetaStartListener metaStartListener, int saveFormat) {
        DomHelper.writeAttr(ele,"Description",metaStartListener.getDescription(),"");
        DomHelper.writeAttr(ele,"Impl",metaStartListener.getImpl(),"");
    }
}
