/*
 * Keeps the style nodes of one CSS file, keyed by tag plus name, with an index from each tag to
 * its names, along with the file's name and parent directory.
 */
package com.vellelia.yeslibrary.ui.css;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * CSS 文档，被装饰类
 */
public class CSSDocument {
    private final String name;
    private final String parentPath;
    private final HashMap<String, CSSNode> nodeMap;
    private final HashMap<String, HashSet<String>> stateMap;

    public CSSDocument(File cssFile) {
        this.name = cssFile.getName();
        this.parentPath = cssFile.getParent();
        this.nodeMap = new HashMap<>();
        this.stateMap = new HashMap<>();
    }

    public String getParentPath() {
        return parentPath;
    }

    public String getName() {
        return name;
    }

    public void put(String tag, CSSNode node, String name) {
        // The key is plain concatenation: tag "a" with name "b" is stored as "ab", so getNode
        // needs the joined string, and a repeated pair replaces the node.
        nodeMap.put(tag + name, node);
        HashSet<String> set = stateMap.get(tag);
        if (set == null) {
            set = new HashSet<>();
            stateMap.put(tag, set);
        }
        set.add(name);
    }

    public Set<String> getNameByTag(String tag) {
        // Null for a tag never put; otherwise the live set, not a copy.
        return stateMap.get(tag);
    }

    public CSSNode getNode(String tag) {
        return nodeMap.get(tag);
    }
}
