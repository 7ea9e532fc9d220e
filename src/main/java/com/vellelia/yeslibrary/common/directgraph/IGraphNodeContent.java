/*
 * Content stored in a Graph node: its own key and the keys of the nodes it depends on, with null
 * meaning none.
 */
package com.vellelia.yeslibrary.common.directgraph;

import java.util.ArrayList;

public interface IGraphNodeContent {
    Object getKey();

    ArrayList<Object> getInputKeys();
}
