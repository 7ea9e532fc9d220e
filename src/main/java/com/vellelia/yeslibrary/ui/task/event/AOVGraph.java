/*
 * Builds a directed graph of string-named vertices and orders them with a stack-based topological
 * sort that repeatedly removes vertices with no incoming arcs. addArc and addEdge create vertices
 * on demand through getNode. Each arc is stored twice, as a name in the tail's out-set and as a
 * name in the head's in-set. topoSort works on a copy made by clone, so the caller's arcs stay
 * intact. Each call overwrites topoSort and circleSet, and the getters return these live
 * collections. The static demos print acyclic and cyclic graphs through LogUtils.
 */
package com.vellelia.yeslibrary.ui.task.event;

import com.vellelia.yeslibrary.common.util.LogUtils;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * 拓扑排序（点优先）之AOV网（Activity Off Vertics）
 *
 */
public class AOVGraph implements Cloneable {

    /**
     * Because this is a TreeMap, values iterate in sorted name order. That order fixes which zero
     * in-degree vertices topoSort pushes first, so the sorted-last of them is popped first.
     */
    private final Map<String, AOVNode> nodeMap = new TreeMap<>();
    private final LinkedList<String> topoSort = new LinkedList<>();
    /**
     * After a failed topoSort, this holds every vertex the sort could not emit. That covers cycle
     * members and also any vertex that is reachable only through a cycle.
     */
    private final Set<String> circleSet = new HashSet<>();

    /**
     * Repeating an arc changes nothing, because addOutNode checks the out-set before it adds.
     */
    public void addArc(String fromNode, String toNode) {
        AOVNode tail = this.getNode(fromNode);
        AOVNode head = this.getNode(toNode);
        tail.addOutNode(head);
    }

    /**
     * Creates arcs in both directions. addInNode records to->from, and addOutNode records
     * from->to, so the two vertices always form a two-vertex cycle for topoSort.
     */
    public void addEdge(String fromNode, String toNode) {
        AOVNode node1 = this.getNode(fromNode);
        AOVNode node2 = this.getNode(toNode);
        node1.addInNode(node2);
        node1.addOutNode(node2);
    }

    /**
     * Get-or-create: an unknown name gets a fresh node with empty in- and out-sets, which is
     * stored before it is returned.
     */
    AOVNode getNode(String v) {
        if (nodeMap.containsKey(v)) {
            return nodeMap.get(v);
        }
        AOVNode node = new AOVNode(this, v);
        nodeMap.put(v, node);
        return nodeMap.get(v);
    }

    /**
     * Returns true and fills topoSort with every vertex when the graph has no cycle. Otherwise it
     * returns false with a partial order in topoSort and the leftover vertices in circleSet.
     */
    public boolean topoSort() {
        topoSort.clear();
        circleSet.clear();
        // Arcs are deleted as vertices are emitted, so the sort consumes this copy and leaves this
        // graph's own node sets untouched.
        AOVGraph clone = this.clone();
        //使用一个辅助栈，将入度为0的push到stack里面。
        Stack<AOVNode> stack = new Stack<>();
        for (AOVNode node : clone.nodeMap.values()) {
            if (node.hasNoInNode()) {
                stack.push(node);
            }
        }
        // 如果没有入度为0的点，则会成环
        if (stack.isEmpty()) {
            // No vertex is free of incoming arcs, so nothing can be emitted, and all vertices go
            // into circleSet. testDemo2 reaches this case once CC->HA is added.
            circleSet.addAll(this.nodeMap.keySet());
            return false;
        }
        //循环，直到栈的数量为0
        int count = 0;
        while (!stack.isEmpty()) {
            //将元素移除栈
            AOVNode node = stack.pop();
            //输出该元素
            topoSort.addLast(node.vertex);
            count++;
            //将从该元素顶点出发的所有边(out)全部去除
            if (!node.hasNoOutNode()) {
                // The names are copied first because removeInNode calls back node.removeOutNode.
                // Iterating node.outSet directly would change it mid-loop.
                Set<String> removeSet = new HashSet<>();
                removeSet.addAll(node.outSet);
                for (String out : removeSet) {
                    AOVNode outNode = clone.getNode(out);
                    outNode.removeInNode(node);
                    // In testDemo4, removing A drops D's in-set from {A,C} to {C}, so D waits. It
                    // is pushed only after C is emitted, which gives the order A,B,C,D,E.
                    if (outNode.hasNoInNode()) {
                        stack.push(outNode);
                    }
                }
            }
        }
        // Fewer vertices emitted than exist means some in-sets never emptied. In testDemo3 only A
        // and B come out, because C keeps Y as a predecessor, so circleSet becomes C,D,E,F,G,X,Y.
        if (count < clone.nodeMap.size()) {
            circleSet.addAll(this.nodeMap.keySet());
            for (String vertex : topoSort) {
                circleSet.remove(vertex);
            }
            return false;
        }
        return true;
    }

    @Override
    protected AOVGraph clone() {
        // Each copied node has new in- and out-sets holding the same names and keeps the graph
        // reference of its source node.
        AOVGraph clone = new AOVGraph();
        for (Map.Entry<String, AOVNode> entry : this.nodeMap.entrySet()) {
            clone.nodeMap.put(entry.getKey(), entry.getValue().clone());
        }
        return clone;
    }

    public LinkedList<String> getTopoSort() {
        return topoSort;
    }

    public Set<String> getCircleSet() {
        return circleSet;
    }

    public Map<String, AOVNode> getNodeMap() {
        return nodeMap;
    }

    /**
     * Unlike getOutSet, this has no fallback, so the key must already be a vertex.
     */
    public Set<String> getInSet(String key) {
        AOVNode node = nodeMap.get(key);
        return node.inSet;
    }

    /**
     * An unknown key, or an empty graph, yields a new empty TreeSet that is not stored in the
     * graph.
     */
    public Set<String> getOutSet(String key) {
        if (!nodeMap.isEmpty()) {
            AOVNode node = nodeMap.get(key);
            if (node != null) {
                return node.outSet;
            } else {
                return new TreeSet<>();
            }
        }
        return new TreeSet<>();
    }

    public static void main(String[] args) {
        testDemo1();
        testDemo2();
        testDemo3();
        testDemo4();
    }

    public static void testDemo1() {
        AOVGraph graph = new AOVGraph();
        graph.addArc("HA", "HB");
        graph.addArc("HB", "CA");
        graph.addArc("CA", "CB");
        graph.addArc("CB", "SUM");
        graph.addArc("SUM", "CC");
        LogUtils.println(graph);
        graph.topoSort();
        LogUtils.println(graph.getTopoSort());
        LogUtils.println(graph.getCircleSet());
    }

    public static void testDemo2() {
        AOVGraph graph = new AOVGraph();
        graph.addArc("HA", "HB");
        graph.addArc("HB", "CA");
        graph.addArc("CA", "CB");
        graph.addArc("CB", "SUM");
        graph.addArc("HA", "SUM");
        graph.addArc("SUM", "CC");
        // Every vertex now has a predecessor, so topoSort returns false with an empty order and
        // all seven vertices in circleSet.
        graph.addArc("CC", "HA");
        LogUtils.println(graph);
        graph.topoSort();
        LogUtils.println(graph.getTopoSort());
        LogUtils.println(graph.getCircleSet());
    }

    public static void testDemo3() {
        //A->B->C->D->E->F->G
        //C->X->Y->C
        AOVGraph graph = new AOVGraph();
        graph.addArc("A", "B");
        graph.addArc("B", "C");
        graph.addArc("C", "D");
        graph.addArc("D", "E");
        graph.addArc("E", "F");
        graph.addArc("F", "G");

        graph.addArc("C", "X");
        graph.addArc("X", "Y");
        // Y->C closes the cycle C->X->Y->C.
        graph.addArc("Y", "C");
        LogUtils.println(graph);
        graph.topoSort();
        LogUtils.println(graph.getTopoSort());
        LogUtils.println(graph.getCircleSet());

    }

    public static void testDemo4() {
        //A->B->C->D->E
        //A->D
        AOVGraph graph = new AOVGraph();
        graph.addArc("A", "B");
        graph.addArc("B", "C");
        graph.addArc("C", "D");
        graph.addArc("A", "D");
        graph.addArc("D", "E");
        LogUtils.println(graph);
        graph.topoSort();
        LogUtils.println(graph.getTopoSort());
        LogUtils.println(graph.getCircleSet());
    }

    /**
     * A vertex holding its neighbours' names in sorted in- and out-sets. The add and remove
     * methods keep both endpoints' sets mirrored.
     */
    private class AOVNode implements Cloneable {

        final AOVGraph graph;
        final String vertex;
        final Set<String> inSet;
        final Set<String> outSet;

        public AOVNode(AOVGraph graph, String vertex) {
            this.graph = graph;
            this.vertex = vertex;
            this.inSet = new TreeSet<>();
            this.outSet = new TreeSet<>();
        }

        @Override
        public String toString() {
            // Renders the vertex as out-set -> vertex -> in-set.
            String builder = outSet.toString() + " -> " +
                    vertex +
                    " -> " +
                    inSet.toString();
            return builder;
        }

        @Override
        protected AOVNode clone() {
            AOVNode result = new AOVNode(this.graph, this.vertex);
            result.inSet.addAll(this.inSet);
            result.outSet.addAll(this.outSet);
            return result;
        }

        /**
         * Calling the partner method on the other node records the mirror entry. The contains
         * check ends the mutual recursion after one round.
         */
        void addInNode(AOVNode node) {
            if (!this.inSet.contains(node.vertex)) {
                this.inSet.add(node.vertex);
                node.addOutNode(this);
            }
        }

        void addOutNode(AOVNode node) {
            if (!this.outSet.contains(node.vertex)) {
                this.outSet.add(node.vertex);
                node.addInNode(this);
            }
        }

        void removeOutNode(AOVNode node) {
            if (this.outSet.contains(node.vertex)) {
                this.outSet.remove(node.vertex);
                node.removeInNode(this);
            }
        }

        /**
         * Mirrors removeOutNode. The contains check stops the back-and-forth once both sides have
         * dropped the name.
         */
        void removeInNode(AOVNode node) {
            if (this.inSet.contains(node.vertex)) {
                this.inSet.remove(node.vertex);
                node.removeOutNode(this);
            }
        }

        void clearOutNode() {
            for (String out : this.outSet) {
                AOVNode outNode = graph.getNode(out);
                outNode.removeInNode(this);
            }
        }

        void clearInNode() {
            for (String out : this.outSet) {
                AOVNode outNode = graph.getNode(out);
                outNode.removeOutNode(this);
            }
        }

        boolean hasNoInNode() {
            return this.inSet.isEmpty();
        }

        boolean hasNoOutNode() {
            return this.outSet.isEmpty();
        }

    }
}
