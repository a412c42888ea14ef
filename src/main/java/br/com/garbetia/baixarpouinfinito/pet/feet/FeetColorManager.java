/*
 * Keeps the feet color slots of one pet and which one is selected. toJson saves the selection's id
 * under key "a" beside the base collection JSON, and parseState reads it back from there.
 */
package br.com.garbetia.baixarpouinfinito.pet.feet;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.pet.PetDefinition;

import org.json.JSONObject;

public class FeetColorManager extends ItemCollection {

  public FeetColorSlot selected;

  public FeetColorManager(LockableItem item) {
    super(new FeetColorSource(), item);
  }

  @Override
  protected LockableItem createItem(Tile object) {
    return new FeetColorSlot(object, this);
  }

  @Override
  public void reset() {
    PetDefinition pet = (PetDefinition) ownerItem.manager;
    // Falls back to the slot that matches the pet definition's base id.
    selected = (FeetColorSlot) loadItem(pet.getBaseId());
  }

  @Override
  public void parseState(String data, int count, int gateCount) {
    if (!data.equals("")) {
      try {
        JSONObject dataObj = new JSONObject(data);
        loadFromJson(dataObj, count, gateCount);
        // optInt yields 0 when "a" is absent. An exception here leaves selected at whatever value
        // it held before.
        int selectedId = dataObj.optInt("a");
        this.selected = (FeetColorSlot) this.getItem(selectedId);
      }
      catch (Exception e) {
      }
    }
    // Null here covers empty data, a parse that failed before the assignment, or a lookup that
    // found nothing.
    if (this.selected == null) {
      this.reset();
    }
  }

  @Override
  public JSONObject toJson() {
    JSONObject result = super.toJson();
    if (result != null) {
      try {
        // A null selection throws inside the try, and the result is then returned without "a".
        result.put("a", this.selected.getItemId());
      }
      catch (Exception e) {
      }
    }
    return result;
  }

}
