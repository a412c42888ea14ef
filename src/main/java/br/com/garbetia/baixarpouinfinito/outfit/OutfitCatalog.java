/*
 * Outfit item tree in which ids map to nodes through Outfit.fromId and stored selections are
 * remapped through Outfit.adjustId; OutfitSet relies on the remapping when it loads its state. It
 * lists thirteen fixed top-level outfits, holds no direct items, is always locked, and is named
 * "outfits".
 */
package br.com.garbetia.baixarpouinfinito.outfit;

import br.com.garbetia.baixarpouinfinito.network2.ItemTree;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

public class OutfitCatalog extends ItemTree {
   
   public OutfitCatalog() {
      super(15);
   }
   
   @Override
   public int adjust(final int pChildrenDepth, 
      final int pSiblingIndex, final int pSelectionId) {
      return Outfit.adjustId(pChildrenDepth, pSiblingIndex, pSelectionId);
   }
   
   @Override
   public Node getNode(final int pCreatureId) {
      return Outfit.fromId(pCreatureId);
   }
   
   @Override
   public String getLabel(final int pChildrenDepth, final int pSiblingIndex) {
      // Depths 0 and 1 are labelled "costumes", and deeper levels use "outfits".
      return pChildrenDepth < 2 ? "costumes" : getName();
   }
   
   @Override
   public ArrayList<Tile> getItems() {
      return null;
   }
   
   @Override
   public ArrayList<Node> getSubNodes() {
      final ArrayList<Node> topItems = new ArrayList<Node>();
      topItems.add(new Outfit(8000));
      topItems.add(new Outfit(820));
      topItems.add(new Outfit(2000));
      topItems.add(new Outfit(100));
      topItems.add(new Outfit(860));
      topItems.add(new Outfit(48000));
      topItems.add(new Outfit(527));
      topItems.add(new Outfit(3000));
      topItems.add(new Outfit(515));
      topItems.add(new Outfit(120));
      topItems.add(new Outfit(5001));
      topItems.add(new Outfit(5002));
      topItems.add(new Outfit(5004));
      return topItems;
   }
   
   @Override
   public boolean isSelectable(final int pIndexDepth, final int pSiblingIndex) {
      // Only sibling indexes of 159 or more are selectable, whatever the depth.
      return pSiblingIndex >= 159;
   }
   
   @Override
   public boolean isLocked() {
      return true;
   }
   
   @Override
   public String getName() {
      return "outfits";
   }
}
