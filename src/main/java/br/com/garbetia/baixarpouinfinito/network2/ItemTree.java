/*
 * Models a catalogue as a tree of Node entries holding Tile items, with the root reached through
 * getItems and getSubNodes instead of through a Node. Lookups by rank run depth first: a start
 * node's own items, then each child subtree in order, first from a node picked by getNode and then
 * from the root. Two SparseArray caches keyed by node value, with the root stored under 0, keep
 * each node's item and child lists for one lookup or for as long as the caller reuses them.
 */
package br.com.garbetia.baixarpouinfinito.network2;

import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

public abstract class ItemTree {
    
    private static final String CLASS_NAME = ItemTree.class.getSimpleName();
    
    /**
     * getNodeCount and getId both return this counter's current value.
     */
    private EncodedCounter tree;
    
    public ItemTree(int startValue){
        tree = new EncodedCounter(startValue);
    }
    
    /**
     * Returns the first tile whose rank equals value, checking start's own items before descending
     * into its children; a null start stands for the root.
     */
    private final Tile findInTree(int value, Node start,
            SparseArray<ArrayList<Tile>> itemCache,
            SparseArray<ArrayList<Node>> nodeCache) {
        ArrayList<Tile> children = getChildrenCache(start, itemCache);
        if (children != null) {
            for (Tile tile : children) {
                if (tile.getRank() == value) {
                    return tile;
                }
            }
        }
        ArrayList<Node> nodes = getSubNodesCache(start, nodeCache);
        if (nodes != null) {
            for (Node node : nodes) {
                Tile tile = findInTree(value, node, itemCache, nodeCache);
                if (tile != null) {
                    return tile;
                }
            }
        }
        return null;
    }
    
    private final ArrayList<Tile> getChildrenCache(Node parent,
            SparseArray<ArrayList<Tile>> parent2children) {
        int parentValue;
        if (parent != null) {
            parentValue = parent.getValue();
        } else {
            parentValue = 0;
        }
        // Null lists are never cached, so a node without items is asked again on every visit. The
        // root uses key 0, so node values must be non-zero and distinct for cache entries not to
        // mix.
        ArrayList<Tile> items = parent2children.get(parentValue);
        if (items == null) {
            if (parent != null) {
                items = parent.getItems();
            } else {
                items = getItems();
            }
            if (items != null) {
                parent2children.put(parentValue, items);
            }
        }
        return items;
    }
    
    /**
     * Appends in pre-order: the node's own items first, then each child's subtree in child order.
     */
    private final void collectItems(Node node, ArrayList<Tile> items) {
        ArrayList<Tile> nodeItems = node.getItems();
        if (nodeItems != null) {
            items.addAll(nodeItems);
        }
        ArrayList<Node> children = node.getChildren();
        if (children != null) {
            for (Node child : children) {
                collectItems(child, items);
            }
        }
    }
    
    private final ArrayList<Node> getSubNodesCache(Node parent,
            SparseArray<ArrayList<Node>> parent2subnodes) {
        int parentValue;
        if (parent != null) {
            parentValue = parent.getValue();
        } else {
            parentValue = 0;
        }
        ArrayList<Node> children = parent2subnodes.get(parentValue);
        if (children == null) {
            if (parent != null) {
                children = parent.getChildren();
            } else {
                children = getSubNodes();
            }
            if (children != null) {
                parent2subnodes.put(parentValue, children);
            }
        }
        return children;
    }

    public int getNodeCount() {
        return tree.getValue();
    }

    /**
     * The number given to the constructor, which tells the trees apart (e.g. 45 for pillows).
     */
    public int getId() {
        return getNodeCount();
    }
    
    /**
     * The default returns the rank unchanged and ignores level and progress.
     */
    public int adjust(int nodeRank, int currentLevel, int currentProgress) {
        return nodeRank;
    }
    
    public abstract Node getNode(int nodeRank);
    
    /**
     * For a non-zero rank, getNode(rank) picks a subtree to try first; if it is null or holds no
     * match, the whole tree is searched from the root, which visits that subtree again but reuses
     * its cached lists. Rank 0 always gives null.
     */
    public final Tile findItem(int rank, SparseArray<ArrayList<Tile>> itemCache,
            SparseArray<ArrayList<Node>> subnodeCache) {
        if (rank != 0) {
            Node startNode = getNode(rank);
            if (startNode != null) {
                Tile result = findInTree(rank, startNode, itemCache, subnodeCache);
                if (result != null) {
                    return result;
                }
            }
            return findInTree(rank, null, itemCache, subnodeCache);
        }
        return null;
    }
    
    public abstract String getLabel(int currentOption, int currentProgress);

    /**
     * Fresh caches are built for each call, so nothing is kept between lookups; callers looking up
     * many ids can call findItem with shared caches instead.
     */
    public final Tile findItemById(int itemId) {
        if (itemId == 0) {
            return null;
        }
        return findItem(itemId, new SparseArray<ArrayList<Tile>>(),
                new SparseArray<ArrayList<Node>>());
    }

    public abstract ArrayList<Node> getSubNodes();

    public boolean isSelectable(int option, int currentProgress) {
        return false;
    }

    /**
     * Returns the items placed directly at the root of this tree.
     * 
     * @return the items at the root of this tree.
     */
    public abstract ArrayList<Tile> getItems();

    public abstract String getName();
    
    public boolean isLocked() {
        return false;
    }
    
    /**
     * Returns ALL tree items in a list, including those of every sub node.
     * @return a list containing all items on this tree.
     */
    public final ArrayList<Tile> getAllItems(){
        // Root items come first, then each subnode's items in pre-order; a tile reachable from
        // several nodes appears once per node.
        ArrayList<Tile> result = new ArrayList<Tile>();
        ArrayList<Tile> subItems = getItems();
        if (subItems != null) {
            result.addAll(subItems);
        }
        ArrayList<Node> nodes = getSubNodes();
        if(nodes != null){
            for(Node node : nodes){
                collectItems(node, result);
            }
        }
        return result;
    }
}
