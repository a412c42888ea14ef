/*
 * Flat item source of type 41 named "hedCol". It has no nodes or sub-nodes, uses its name as the
 * label for every slot and level, makes every slot selectable, and reports itself as locked.
 */
package br.com.garbetia.baixarpouinfinito.pet.head;

import br.com.garbetia.baixarpouinfinito.network2.ItemTree;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

public class HeadColorSource extends ItemTree {

  public HeadColorSource() {
    super(41);
  }

  @Override
  public String getName() {
    return "hedCol";
  }

  @Override
  public Node getNode(int slotId) {
    return null;
  }

  @Override
  public String getLabel(int slotId, int level) {
    return getName();
  }

  @Override
  public ArrayList<Node> getSubNodes() {
    return null;
  }

  @Override
  public boolean isSelectable(int slotId, int level) {
    return true;
  }

  @Override
  public ArrayList<Tile> getItems() {
    ArrayList<Tile> objects = new ArrayList<Tile>();
    // Builds new HeadColor objects with ranks 1 through 20 on each call, so two calls never return
    // the same instances.
    for (int colorId = 1; colorId <= 20; colorId++) {
      objects.add(new HeadColor(colorId));
    }
    return objects;
  }

  @Override
  public boolean isLocked() {
    return true;
  }

}
