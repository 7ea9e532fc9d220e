/*
 * Base for every node of the in-memory XML tree. It holds the node's raw text, its enclosing
 * TagNode, and two lists of comment nodes that are printed before and after it. Subclasses render
 * themselves through toXml at an indent level.
 */
package com.vellelia.yeslibrary.meta.persist.dom.xml.node;

import com.vellelia.yeslibrary.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractNode {
    protected String text = null;// 节点内容
    private TagNode parent = null;// 父节点
    private List<AbstractNode> preCommnetList = null;
    private List<AbstractNode> lastCommnetList = null;

    public AbstractNode(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }

    /**
     * Each level adds four spaces, so level 2 yields eight.
     */
    public void appendLevelBlank(StringBuilder sb, int level) {
        for (int i = 0; i < level; i++) {
            sb.append("    ");
        }
    }

    public abstract String toXml(int level);

    public TagNode getParent() {
        return parent;
    }

    public void setParent(TagNode parent) {
        this.parent = parent;
    }

    /**
     * True for any node not yet added to a TagNode, not only the document root.
     */
    public boolean isRoot() {
        return this.parent == null;
    }

    public void addPreComment(List<AbstractNode> nodes) {
        if (nodes == null) {
            return;
        }
        // The list is created on the first non-null call, so getPreComment returns null until
        // then; an empty argument still creates an empty list.
        if (this.preCommnetList == null) {
            this.preCommnetList = new ArrayList<AbstractNode>();
        }
        // Elements are copied into this node's own list, so the caller may clear its list
        // afterwards, as XmlTree.updateMap does.
        for (AbstractNode node : nodes) {
            this.preCommnetList.add(node);
        }
    }

    public void addLastComment(List<AbstractNode> nodes) {
        if (nodes == null) {
            return;
        }
        if (this.lastCommnetList == null) {
            this.lastCommnetList = new ArrayList<AbstractNode>();
        }
        for (AbstractNode node : nodes) {
            this.lastCommnetList.add(node);
        }
    }

    public List<AbstractNode> getPreComment() {
        return preCommnetList;
    }

    public List<AbstractNode> getLastComment() {
        return lastCommnetList;
    }

    protected String convertSpecialChars(String str) {
        // "&" must go first, or the entities added below would be escaped again. E.g. a<b becomes
        // a&lt;b.
        str = StringUtil.replaceAll(str, "&", "&amp;");
        str = StringUtil.replaceAll(str, "<", "&lt;");
        str = StringUtil.replaceAll(str, ">", "&gt;");
        str = StringUtil.replaceAll(str, "\"", "&quot;");
        return str;
    }
}
