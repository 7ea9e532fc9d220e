/*
 * Keeps the text of a document type declaration as a tree node.
 */
package com.vellelia.yeslibrary.meta.persist.dom.xml.node;

/**
 * Document Type Definition
 * 
 */
public class DTDNode extends AbstractNode {

    public DTDNode(String str) {
        super(str);
    }

    @Override
    public String toXml(int level) {
        return null;
    }
}
