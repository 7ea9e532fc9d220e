/*
 * Wraps one content object together with its incoming and outgoing edges for Graph. The edge lists
 * are created on the first add, so until then getInNodes and getOutNodes return null and the
 * has-checks treat null as empty. removeInNode and removeOutNode expect their list to exist
 * already. extendData holds any caller value alongside the node.
 */
package com.vellelia.yeslibrary.common.directgraph;

import java.util.LinkedList;

public class GraphNode<T extends IGraphNodeContent> {
    private T content = null;
    /**
     * Nodes this one depends on; duplicates are kept, one per matching input key.
     */
    private LinkedList<GraphNode<T>> inNodes = null;
    private LinkedList<GraphNode<T>> outNodes = null;
    private Object extendData = null;

    public GraphNode(T content) {
        this.content = content;
    }

    public void addInNode(GraphNode<T> node) {
        if (null == this.inNodes) {
            this.inNodes = new LinkedList();
        }

        this.inNodes.add(node);
    }

    public boolean hasInputNodes() {
        return null != this.inNodes && !this.inNodes.isEmpty();
    }

    public boolean hasNoInputNodes() {
        return null == this.inNodes ? true : this.inNodes.isEmpty();
    }

    public void addOutNode(GraphNode<T> node) {
        if (null == this.outNodes) {
            this.outNodes = new LinkedList();
        }

        this.outNodes.add(node);
    }

    public boolean hasOutNodes() {
        return null != this.outNodes && !this.outNodes.isEmpty();
    }

    /**
     * LinkedList.remove drops only the first matching entry.
     */
    public void removeInNode(GraphNode<T> node) {
        this.inNodes.remove(node);
    }

    public void removeOutNode(GraphNode<T> node) {
        this.outNodes.remove(node);
    }

    public void removeAllOutNodes() {
        if (null != this.outNodes) {
            this.outNodes.clear();
        }

    }

    public void setContent(T content) {
        this.content = content;
    }

    public T getContent() {
        return this.content;
    }

    public LinkedList<GraphNode<T>> getInNodes() {
        return this.inNodes;
    }

    public LinkedList<GraphNode<T>> getOutNodes() {
        return this.outNodes;
    }

    public void setExtendData(Object extendData) {
        this.extendData = extendData;
    }

    public Object getExtendData() {
        return this.extendData;
    }
}
