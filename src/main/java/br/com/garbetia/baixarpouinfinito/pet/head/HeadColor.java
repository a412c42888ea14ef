/*
 * Describes one pet head color as a Tile whose rank is its color index, from which getArgbColor
 * and getColorName derive a color and a localized name through ColorUtils.
 */
package br.com.garbetia.baixarpouinfinito.pet.head;

import android.graphics.Color;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.pet.PetDefinition;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;

public class HeadColor extends Tile {

  public HeadColor(int rank) {
    super(null, rank);
  }

  @Override
  public int getType() {
    // type id of pet head colors
    return 41;
  }

  @Override
  public int getPrice(LockableItem slot) {
    // The price comes from the limit of the item that owns the slot's collection, not from this
    // color, so all head colors of one pet cost the same.
    return slot.owner.ownerItem.getLimit();
  }

  @Override
  public int getBonus(LockableItem slot) {
    PetDefinition pet = (PetDefinition) slot.owner.ownerItem.manager;
    return pet.getEyesId();
  }

  public int getIndex() {
    return getRank();
  }

  public int getArgbColor() {
    // Adding Color.BLACK (0xFF000000) gives full alpha when the value holds only RGB; for example,
    // 0x3366CC becomes 0xFF3366CC.
    return Color.BLACK + ColorUtils.getColorValue(getIndex());
  }

  public String getColorName() {
    return App.getStringByName(ColorUtils.getColorName(getIndex()));
  }

}
