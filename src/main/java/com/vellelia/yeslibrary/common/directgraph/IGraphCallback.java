/*
 * Graph.sort calls this once per node, in emit order, and passes the caller's argument through.
 */
package com.vellelia.yeslibrary.common.directgraph;

public interface IGraphCallback<T extends IGraphNodeContent> {
    void process(Object arg, GraphNode<T> node);
}
