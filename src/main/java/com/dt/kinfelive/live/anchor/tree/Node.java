/*
 * One category in the tree that TreeListViewAdapter builds. id, pId and name are fixed at
 * construction. The adapter fills in level, parent and children through the package-private
 * setters. The expand flags of a node's ancestors decide through isVisible whether its row is
 * listed.
 */
package com.dt.kinfelive.live.anchor.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the category tree.
 */
public class Node {
    private final int id;
    private final int pId;
    private final String name;
    private int level;
    private boolean expand;
    private Node parent;
    private final List<Node> children = new ArrayList<>();

    public Node(int id, int pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    void setLevel(int level) {
        this.level = level;
    }

    public boolean isExpand() {
        return expand;
    }

    /**
     * Collapsing cascades to every descendant, so reopening a node shows only its direct children.
     * Expanding changes only this node.
     */
    public void setExpand(boolean expand) {
        this.expand = expand;
        if (!expand) {
            for (Node child : children) {
                child.setExpand(false);
            }
        }
    }

    public Node getParent() {
        return parent;
    }

    void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /** True when every ancestor is expanded. */
    public boolean isVisible() {
        // The check recurses to the root, and a root is always visible. For A > B > C, C shows
        // only when both B and A are expanded.
        return parent == null || (parent.isExpand() && parent.isVisible());
    }
}
