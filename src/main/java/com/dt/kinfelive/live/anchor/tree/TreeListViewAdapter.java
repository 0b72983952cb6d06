/*
 * Builds an expandable category tree from a flat list of annotated beans and shows it in a
 * ListView. The constructor reads each bean by reflection into a Node and links nodes to parents
 * by pId. It flattens the tree depth-first into mAllNodes and filters mVisibleNodes, the list
 * every adapter method indexes into. A tap toggles a non-leaf node, refilters, refreshes and then
 * calls the listener. Subclasses supply only the row view through getConvertView.
 */
package com.dt.kinfelive.live.anchor.tree;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows beans as an expandable tree in a ListView. The nodes are read from the bean fields marked
 * TreeNodeId, TreeNodePid and TreeNodeLabel. Tapping a node opens or closes it and tells the
 * OnTreeNodeClickListener.
 */
public abstract class TreeListViewAdapter<T> extends BaseAdapter {

    public interface OnTreeNodeClickListener {
        void onClick(Node node, int position);
    }

    protected final Context mContext;
    private final List<Node> mAllNodes = new ArrayList<>();
    /**
     * Replaced by a new list on each filter; the positions in getView and in clicks refer to this
     * list.
     */
    protected List<Node> mVisibleNodes = new ArrayList<>();
    private OnTreeNodeClickListener mListener;

    public TreeListViewAdapter(ListView tree, Context context, List<T> datas, int defaultExpandLevel) throws IllegalAccessException {
        mContext = context;
        List<Node> roots = new ArrayList<>();
        // With duplicate ids the later bean replaces the earlier one here, so children attach to
        // the last node with that id, while both nodes are still listed.
        Map<Integer, Node> byId = new HashMap<>();
        List<Node> nodes = new ArrayList<>();
        if (datas != null) {
            for (T bean : datas) {
                Node node = toNode(bean);
                nodes.add(node);
                byId.put(node.getId(), node);
            }
        }
        for (Node node : nodes) {
            // A pId that matches no node, such as 0, makes a root, and so does a node naming
            // itself. A two-node cycle (A under B, B under A) gives both a parent, so neither is a
            // root and neither is ever shown.
            Node parent = byId.get(node.getpId());
            if (parent != null && parent != node) {
                node.setParent(parent);
                parent.getChildren().add(node);
            } else {
                roots.add(node);
            }
        }
        for (Node root : roots) {
            // Roots keep input order, and so do children, because they were appended while walking
            // nodes in input order.
            addSorted(root, 0, defaultExpandLevel);
        }
        filterVisible();
        // The adapter takes over the ListView's item click listener; setting another one later
        // removes the toggling.
        tree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Node node = mVisibleNodes.get(position);
                if (!node.isLeaf()) {
                    node.setExpand(!node.isExpand());
                    filterVisible();
                    notifyDataSetChanged();
                }
                // Called for leaves and non-leaves alike, after the toggle, so node.isExpand()
                // already shows the new state.
                if (mListener != null) {
                    mListener.onClick(node, position);
                }
            }
        });
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener listener) {
        mListener = listener;
    }

    /**
     * Only fields declared on the bean's own class are read, not inherited ones. A missing
     * annotation leaves id or pId at 0 and the label null. getInt throws IllegalArgumentException
     * for a field that isn't an int.
     */
    private Node toNode(T bean) throws IllegalAccessException {
        int id = 0;
        int pId = 0;
        String label = null;
        // A field carrying several of the annotations counts only for the first match in this
        // else-if chain.
        for (Field field : bean.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            if (field.getAnnotation(TreeNodeId.class) != null) {
                id = field.getInt(bean);
            } else if (field.getAnnotation(TreeNodePid.class) != null) {
                pId = field.getInt(bean);
            } else if (field.getAnnotation(TreeNodeLabel.class) != null) {
                label = (String) field.get(bean);
            }
        }
        return new Node(id, pId, label);
    }

    private void addSorted(Node node, int level, int expandLevel) {
        node.setLevel(level);
        // With defaultExpandLevel 1, level-0 roots start expanded and level-1 children collapsed,
        // so roots and their children show. With 0, only the roots show.
        node.setExpand(level < expandLevel);
        // Preorder: each parent is added right before its subtree, which is the row order on
        // screen.
        mAllNodes.add(node);
        for (Node child : node.getChildren()) {
            addSorted(child, level + 1, expandLevel);
        }
    }

    private void filterVisible() {
        mVisibleNodes = new ArrayList<>();
        // Every toggle rescans all nodes; keeping mAllNodes' order keeps children under their
        // parent.
        for (Node node : mAllNodes) {
            if (node.isVisible()) {
                mVisibleNodes.add(node);
            }
        }
    }

    @Override
    public int getCount() {
        return mVisibleNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mVisibleNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Node node = mVisibleNodes.get(position);
        View view = getConvertView(node, position, convertView, parent);
        // The indent is 40 px per level plus 30: a level-2 node gets 110 px on the left.
        view.setPadding(node.getLevel() * 40 + 30, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        return view;
    }

    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);
}
