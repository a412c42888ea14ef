/*
 * Holds the phone items and the current phone, and writes and reads both as JSON. Key "i" holds
 * the item list and key "a" holds the current phone's index. Loading falls back to phone 106,
 * marked gained and unlocked, when the data is empty, unreadable or names no phone. Saves older
 * than version 98 also get that phone unlocked.
 */
package br.com.garbetia.baixarpouinfinito.network2.phone;

import org.json.JSONObject;
import org.json.JSONStringer;

import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;

public class PhoneManager extends ItemList {
	public Phone current;

	public PhoneManager(GameState config) {
		super(config);
		
		int category;
		//create items
		for(int id=1; id<=18; id++){
			category = 100;
			addItem(new Phone(category, category + id, 3999, 60));
		}
	}

	@Override
	public String getTitle(){
		String saveData = "";
		// Any exception, including one from a null current phone, leaves the result as an empty
		// string.
		try {    
            JSONStringer json = new JSONStringer();    
            json.object()
            	.key("i").value(toJson())
            	.key("a").value(current.index)
            .endObject();      
            saveData = json.toString();    
        } catch (Exception e) {}
        
        return saveData;
	}

	@Override
	public void load(String saveData, int mode, int version){
		if (!saveData.equals("")) {
			try {
				JSONObject json = new JSONObject(saveData);
				loadItems(json, mode, version);

				// saves older than version 98 get the default phone unlocked
				if (version<98) resetToDefault();

				// optInt gives 0 when "a" is missing; if findById then returns null, the check
				// below restores the default.
				current = (Phone)findById(json.optInt("a"));					
	        } catch (Exception e) {}
		}
		
		if (current==null){
			resetToDefault();
		}
 	}

	public void resetToDefault(){
		current = (Phone)findById(106);
		current.gained.set(1);
		current.locked = false;
	}
}
