/*
 * Catalog of all flower items plus the five slots chosen for display, with conversion to and from
 * a JSON string. The constructor registers 19 plain flowers and, for offsets 3 to 19, one flower
 * of each colorable kind. getTitle writes the items and slot indexes, and load reads them back.
 * reset grants the flower with index 1, unlocks it and puts it in every slot.
 */
package br.com.garbetia.baixarpouinfinito.flowers;

import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class FlowerStore extends ItemList {
	
	private int slotCount = 5;
	private ArrayList<Flower> slots;

	public FlowerStore(GameState screen) {
		super(screen);
		slots = new ArrayList<Flower>(slotCount);
		for (int i = 0; i < slotCount; i++) slots.add(null);
		// Plain flowers get GameState.LevelLimit plus one as their locked value.
		int level = GameState.LevelLimit.value() + 1;
		for (int i = 1; i <= 19; i++) {
			Flower flower = new Flower(0, i, 1999, level);
			addItem(flower);
		}
		// Colorable flowers get indexes 43 to 59 and 63 to 79, so index minus cost stays within 3
		// to 19, as Flower.getImage uses it.
		for (int i = 3; i <= 19; i++) {
			Flower flower = new Flower(40, i + 40, 1999, 30);
			addItem(flower);
			flower = new Flower(60, i + 60, 2999, 60);
			addItem(flower);
		}
	}

	@Override
	public String getTitle() {
		String s = "";
		try {
			JSONStringer json = new JSONStringer();
			json.object();
			json.key("i").value(toJson());
			Flower last = null; Flower current;
			JSONArray array = new JSONArray();
			// a slot holding the same flower as the slot before it is stored as 0
			for (int i = 0; i < slotCount; i++) {
				current = slots.get(i);
				// Null slots also count as repeats, so they load back as the previous slot's
				// flower. For example, slots [A, A, null, B, B] become [A.index, 0, 0, B.index,
				// 0].
				if (current == null || current == last) {
					current = last;
					array.put(0);
				}
				else array.put(current.index);
				last = current;
			}
			json.key("a").value(array.toString());
			json.endObject();
			s = json.toString();
		}
		catch (Exception e) {}
		return s;
	}

	public void setSlot(int slot, Flower flower) {
		slots.set(slot, flower);
	}

	@Override
	public void load(String title, int ownerId, int titleVersion) {
		// Data older than version 111 is dropped and replaced by the default set.
		if (titleVersion < 111) reset();
		else {
			if (! title.equals("")) {
				Flower last = null; Flower current = null;
				JSONObject json;
				try {
					json = new JSONObject(title);
					loadItems(json, ownerId, titleVersion);
					try {
						// Missing or malformed slot data is caught here, so the items already
						// loaded above are kept.
						JSONArray array = new JSONArray(json.optString("a"));
						// 0 repeats the flower of the slot before it
						for (int i = 0; i < slotCount; i++) {
							int currentIndex = array.optInt(i);
							// A leading 0 or an unknown index leaves that slot unchanged. After an
							// unknown index, a following 0 repeats the last flower that was found.
							if (currentIndex == 0) {
								if (last != null) {
									current = last;
									slots.set(i, current);
								}
							}
							else {
								current = (Flower) findById(currentIndex);
								if (current != null) slots.set(i, current);
								else current = last;
							}
							last = current;
						}
					}
					catch (JSONException e) {}
				}
				catch (Exception e) {}
			}
		}
	}

	public Flower getSlot(int i) {
		// Indexes at or past the slot count return null.
		return i < slots.size() ? slots.get(i) : null;
	}

	public void reset() {
		// The flower with index 1 is the first plain flower the constructor adds.
		Flower free = (Flower) findById(1);
		free.gained.add(1);
		free.locked = false;
		for (int i = 0; i < slotCount; i++) {
			slots.set(i, free);
		}
	}

}
