/*
 * Renders its text as an indented XML comment, written between the comment markers exactly as
 * given, with no escaping.
 */
package com.vellelia.yeslibrary.meta.persist.dom.xml.node;

public class CommentNode extends AbstractNode {
    public CommentNode(String comment) {
        super(comment);
    }

    public String toXml(int level) {
        StringBuilder sb = new StringBuilder();
        appendLevelBlank(sb, level);
        sb.append("<!--");
        sb.append(getText());
        sb.append("-->");
        return sb.toString();
    }
}
