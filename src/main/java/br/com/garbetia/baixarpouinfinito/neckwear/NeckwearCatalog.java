/*
 * Item tree for neckwear that maps numeric ids to Neckwear nodes and lists four fixed top-level
 * nodes. It holds no direct items, is always locked, and is named "neckwears", which getLabel
 * returns at every depth.
 */
package br.com.garbetia.baixarpouinfinito.neckwear;

import br.com.garbetia.baixarpouinfinito.network2.ItemTree;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

public class NeckwearCatalog extends ItemTree {
   
   public NeckwearCatalog() {
      super(30);
   }
   
   @Override
   public Node getNode(final int pCreatureId) {
      // Stays null when the last three digits are 404 or more, so those ids yield no node.
      Node found = null;
      final int itemType = pCreatureId % 1000;
      // Only the last three decimal digits pick the branch. Example: 1234 has type 234 and maps to
      // Neckwear(1200), 5400 maps to Neckwear(400), and 12401 keeps its last five digits and maps
      // to Neckwear(12401).
      if (itemType < 400) {
         // ids below 400 are grouped by hundreds
         found = new Neckwear((pCreatureId / 100) * 100);
      } else {
         switch (itemType) {
            case 400:
               found = new Neckwear(pCreatureId % 1000);
               break;
            
            case 401:
            case 402:
            case 403:
               found = new Neckwear(pCreatureId % 100000);
               break;
         }
      }
      return found;
   }
   
   @Override
   public String getLabel(final int pChildrenDepth, final int pSiblingIndex) {
      return getName();
   }
   
   @Override
   public ArrayList<Tile> getItems() {
      return null;
   }
   
   @Override
   public ArrayList<Node> getSubNodes() {
      final ArrayList<Node> topItems = new ArrayList<Node>();
      topItems.add(new Neckwear(300));
      topItems.add(new Neckwear(4000));
      topItems.add(new Neckwear(200));
      topItems.add(new Neckwear(100));
      return topItems;
   }
   
   @Override
   public boolean isSelectable(final int pIndexDepth, final int pSiblingIndex) {
      // Only sibling indexes of 186 or more are selectable, and the depth is ignored.
      return pSiblingIndex >= 186;
   }
   
   @Override
   public boolean isLocked() {
      return true;
   }
   
   @Override
   public String getName() {
      return "neckwears";
   }
}
