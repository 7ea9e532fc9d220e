/*
 * Builds a directed dependency graph from content objects and orders it topologically. Contents
 * are added with add, which indexes them by getKey; create then turns each content's getInputKeys
 * into edges from the input node to the dependent node, so every node must be added before create
 * runs. sort runs a Kahn-style pass that emits a node only after all its inputs are emitted, and
 * it reports false on a cycle. sort removes the edges it walks, so the in and out lists change as
 * it runs.
 */
package com.vellelia.yeslibrary.common.directgraph;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeMap;

public class Graph<T extends IGraphNodeContent> {
    /**
     * Nodes in insertion order; sort scans this list and reports leftovers in this order. A
     * content added twice with the same key appears here twice.
     */
    private ArrayList<GraphNode<T>> nodeArray = null;
    /**
     * Key-to-node index for create and get. It is a TreeMap, so keys must be mutually comparable
     * and non-null, and a repeated key keeps only the last node.
     */
    private TreeMap<Object, GraphNode<T>> nodeMap = null;

    public Graph() {
        this.nodeArray = new ArrayList();
        this.nodeMap = new TreeMap();
    }

    public void add(T content) {
        GraphNode<T> node = new GraphNode(content);
        this.nodeArray.add(node);
        this.nodeMap.put(content.getKey(), node);
    }

    public T get(Object key) {
        GraphNode<T> node = (GraphNode) this.nodeMap.get(key);
        return null != node ? node.getContent() : null;
    }

    /**
     * Links each node to the nodes named by its input keys. A key with no matching node is
     * skipped, so an input outside the graph imposes no order. Example: for B with inputs [A], A
     * gets B as an out-node and B gets A as an in-node.
     */
    public void create() {
        Iterator<GraphNode<T>> nodeIterator = this.nodeArray.iterator();

        while (nodeIterator.hasNext()) {
            GraphNode<T> current = nodeIterator.next();
            T content = current.getContent();
            ArrayList<Object> keyArray = content.getInputKeys();
            if (null != keyArray) {
                int k = 0;

                for (int count = keyArray.size(); k < count; ++k) {
                    Object subKey = keyArray.get(k);
                    GraphNode<T> subNode = this.nodeMap.get(subKey);
                    if (null != subNode) {
                        subNode.addOutNode(current);
                        current.addInNode(subNode);
                    }
                }
            }
        }

    }

    /**
     * Appends nodes to sortedArray, which must be non-null, so that each node follows all its
     * inputs, and calls callback with callbackArg as each node is emitted; returns true when every
     * node is emitted. Example: A, B (inputs A) and C (inputs A, B) emit A, B, C. On a cycle it
     * returns false and, if unSortedArray is given, appends the nodes never emitted.
     */
    public boolean sort(LinkedList<GraphNode<T>> sortedArray, LinkedList<GraphNode<T>> unSortedArray, IGraphCallback<T> callback, Object callbackArg) {
        int size = this.nodeArray.size();
        if (0 == size) {
            return true;
        } else {
            // used as a stack: nodes are taken from the end
            ArrayList<GraphNode<T>> noInputArray = new ArrayList();
            Iterator<GraphNode<T>> nodeIterator = this.nodeArray.iterator();

            while (nodeIterator.hasNext()) {
                GraphNode<T> current = nodeIterator.next();
                if (current.hasNoInputNodes()) {
                    noInputArray.add(current);
                }
            }

            // With no input-free node, every node lies on or behind a cycle; this path returns
            // false before unSortedArray is filled.
            if (noInputArray.isEmpty()) {
                return false;
            } else {
                ArrayList<GraphNode<T>> unSortedList = null;
                if (null != unSortedArray) {
                    // Copy of all nodes; each emitted node is removed from it, so only unsorted
                    // ones remain.
                    unSortedList = new ArrayList();
                    unSortedList.addAll(this.nodeArray);
                }

                int count = 0;

                while (!noInputArray.isEmpty()) {
                    // Taking from the end means the node freed last is emitted first, so ties are
                    // not broken in insertion order.
                    int pos = noInputArray.size() - 1;
                    GraphNode<T> startNode = noInputArray.get(pos);
                    noInputArray.remove(pos);

                    sortedArray.addLast(startNode);
                    if (null != callback) {
                        callback.process(callbackArg, startNode);
                    }

                    if (null != unSortedArray) {
                        unSortedList.remove(startNode);
                    }

                    ++count;
                    LinkedList<GraphNode<T>> outNodes = startNode.getOutNodes();
                    if (null != outNodes) {
                        Iterator<GraphNode<T>> outIterator = outNodes.iterator();

                        while (outIterator.hasNext()) {
                            GraphNode<T> next = outIterator.next();
                            // One incoming entry is removed per out-entry; an input key listed
                            // twice yields two entries on each side, so both get removed.
                            next.removeInNode(startNode);
                            // A node becomes ready when its last input is emitted, and it is
                            // pushed once because its in-list empties only once.
                            if (next.hasNoInputNodes()) {
                                noInputArray.add(next);
                            }
                        }
                    }

                    // Leaves the emitted node with no outgoing edges.
                    startNode.removeAllOutNodes();
                }

                // fewer sorted nodes than nodes means the graph has a cycle
                if (count < size) {
                    if (null != unSortedArray) {
                        Iterator<GraphNode<T>> unSortedIterator = unSortedList.iterator();

                        while (unSortedIterator.hasNext()) {
                            GraphNode<T> tGraphNode = unSortedIterator.next();
                            unSortedArray.add(tGraphNode);
                        }
                    }

                    return false;
                }

                return true;
            }
        }
    }
}
