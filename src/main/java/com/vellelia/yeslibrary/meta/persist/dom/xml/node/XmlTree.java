/*
 * Holds a parsed document's root. After updateMap it also holds an index from each element's
 * primary key string to that element, plus a list of the nodes that received comments. updateMap
 * walks the tree depth first with one shared list of pending comments. Comment children pile up
 * and are attached as pre-comments to the next TagNode or CDataNode; whatever is left after a
 * parent's last such child becomes that child's last comments. addPreComment and addLastComment
 * need the root to be set first.
 */
package com.vellelia.yeslibrary.meta.persist.dom.xml.node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class XmlTree {
    private TagNode root = null;

    private List<AbstractNode> allNodeWithCommnet = new Vector<AbstractNode>();

    /**
     * Keyed by TagNode.getPrimaryKey(); when two elements share a key, the later one in document
     * order replaces the earlier.
     */
    private HashMap<String, AbstractNode> mapNodes = new HashMap<String, AbstractNode>();

    public XmlTree() {
        super();
    }

    public XmlTree(TagNode node) {
        super();
        this.root = node;

    }

    public TagNode getRoot() {
        return root;
    }

    public void setRoot(TagNode rootTag) {
        this.root = rootTag;
    }

    public void addPreComment(List<AbstractNode> nodeList) {
        this.root.addPreComment(nodeList);
    }

    public void addLastComment(List<AbstractNode> nodeList) {
        this.root.addLastComment(nodeList);
    }

    /**
     * 整理注解，到每一个可用的节点上。这个方法以文档结构为依据，整理所有的节点上的注解。
     */
    public void updateMap() {
        List<AbstractNode> commentList = new ArrayList<AbstractNode>();
        this.updateMap(this.root, commentList);
    }

    /**
     * 按照deep first的方式遍历节点
     */
    private void updateMap(TagNode tagNode, List<AbstractNode> commentList) {
        if (tagNode == null) {
            return;
        }
        tagNode.addPreComment(commentList);
        recordNodeWithComment(commentList, tagNode);
        commentList.clear();
        if (tagNode.getPrimaryKey() != null) {
            this.mapNodes.put(tagNode.getPrimaryKey(), tagNode);
        }
        AbstractNode last = null;
        List<AbstractNode> children = tagNode.getChildren();
        int len = children.size();
        for (int i = 0; i < len; i++) {
            AbstractNode child = children.get(i);
            if (child instanceof TagNode) {
                // Comments still pending after this recursion, from a child whose own children are
                // only comments or text, carry on to the next sibling.
                updateMap((TagNode) child, commentList);
            } else if (child instanceof CommentNode) {
                commentList.add(child);
                continue;
            } else if (child instanceof CDataNode) {
                child.addPreComment(commentList);
                recordNodeWithComment(commentList, child);
                commentList.clear();
            } else {
                // Text and other nodes neither take comments nor become last.
                continue;
            }
            last = child;// 记录最后一个TagNode或CDataNode，其后的注释挂在它上面
        }

        if (last != null) {
            last.addLastComment(commentList);
            recordNodeWithComment(commentList, last);
            commentList.clear();
        }
    }

    private void recordNodeWithComment(List<AbstractNode> commentList, AbstractNode node) {
        if (commentList.size() > 0) {
            // The contains check keeps a node listed once, even when it gets both pre and last
            // comments.
            if (!this.allNodeWithCommnet.contains(node)) {
                this.allNodeWithCommnet.add(node);
            }
        }

    }

    public List<AbstractNode> getNodesWithComment() {
        return this.allNodeWithCommnet;
    }

    public TagNode getTagNode(String key) {
        return (TagNode) this.mapNodes.get(key);
    }

    public boolean containKey(String key) {
        return this.mapNodes.containsKey(key);
    }
}
