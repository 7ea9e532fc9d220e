/*
 * Character content that renders as its raw text, without indentation or escaping.
 */
package com.vellelia.yeslibrary.meta.persist.dom.xml.node;

public class TextNode extends AbstractNode {

    public TextNode(String text) {
        super(text);
    }

    public String toXml(int level) {
        return super.getText();
    }

}
