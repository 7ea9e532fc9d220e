/*
 * Runs two console demos of AOVGraph. One sorts an acyclic graph whose vertex names are Chinese
 * strings and prints the order. The other builds a value map and a five-vertex graph, and prints
 * each vertex with its value only when the sort succeeds.
 */
package com.vellelia.yeslibrary.ui.task.event;

import com.vellelia.yeslibrary.common.util.LogUtils;

import java.util.HashMap;
import java.util.LinkedList;

public class AOVTest {

    public static void main(String[] args) {
        demo1();
        demo2();
    }

    private static void demo2() {
        HashMap<String, Integer> map = new HashMap<>();
        Integer a = 0;
        map.put("A", a);
        Integer b = a + 1;
        map.put("B", b);
        Integer c = b * 2;
        map.put("C", c);
        Integer d = sum(a, b, c);
        map.put("D", d);
        Integer e = d + 9;
        map.put("E", e);
        AOVGraph graph = new AOVGraph();
        graph.addArc("B", "C");
        graph.addArc("A", "B");
        graph.addArc("D", "E");
        graph.addArc("C", "D");
        // E->A closes A->B->C->D->E->A. Every vertex then has a predecessor, so topoSort returns
        // false and the cycle message is printed instead of the computed values A=0, B=1, C=2,
        // D=3, E=12.
        graph.addArc("E", "A");
        boolean topoSort = graph.topoSort();
        LinkedList<String> topoList = graph.getTopoSort();
        if (topoSort) {
            for (int i = 0; i < topoList.size(); i++) {
                LogUtils.print(topoList.get(i).toString() + "=" + map.get(topoList.get(i).toString()) + "      ");
            }
        } else {
            LogUtils.print("依赖成环");
        }
    }

    private static void demo1() {
        AOVGraph graph = new AOVGraph();
        graph.addArc("黎明", "刘德华");
        graph.addArc("孙燕姿", "范冰冰");
        graph.addArc("刘德华", "张学友");
        graph.addArc("范冰冰", "郭富城");
        graph.addArc("郭富城", "黎明");
        graph.addArc("范冰冰", "黎明");
        // This repeats the previous arc. addOutNode ignores it, so the in-degrees stay unchanged
        // and the first-named vertex of the demo is the only starting vertex.
        graph.addArc("范冰冰", "黎明");
        graph.topoSort();
        LinkedList<String> list = graph.getTopoSort();
        for (int i = 0; i < list.size(); i++) {
            LogUtils.print(list.get(i).toString() + "      ");
        }
    }

    /**
     * Adds the values in order. No arguments gives 0, and sum(0,1,2) gives 3.
     */
    private static int sum(int... values) {
        int result = 0;
        for (int i = 0; i < values.length; i++) {
            result += values[i];
        }
        return result;
    }
}
