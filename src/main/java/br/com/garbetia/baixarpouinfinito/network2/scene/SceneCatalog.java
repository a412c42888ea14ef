/*
 * Builds a fixed list of eight scenes with their ids, names, colors, prices and levels, tracks
 * which one is current, and converts that state to and from a JSON string. load parses the items
 * and the current id, falling back to scene 101 when no scene results; getTitle writes the items
 * plus the current id back out. SceneSelector also writes currentScene when the player picks a
 * scene.
 */
package br.com.garbetia.baixarpouinfinito.network2.scene;

import org.json.JSONObject;
import org.json.JSONStringer;

import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;

public class SceneCatalog extends ItemList {
	public Scene currentScene;
	public SceneCatalog(GameState screen) {
		super(screen);

		// The three seasonal scenes get a level one above the limit, which SceneItem's badge then
		// shows as special rather than as a level number.
		int globalLevel = GameState.LevelLimit.a() + 1;
		addItem(new Scene(101, "forest", 0xB000, 0, 1));
		addItem(new Scene(102, "forest", 0xC100, 7999, 50));
		addItem(new Scene(103, "forest", 0xBA7C00, 9999, 50));
		addItem(new Scene(201, "beach", 0xFFC000, 7999, 80));
		addItem(new Scene(301, "snow", 0xFFFFFF, 7999, 80));
		addItem(new Scene(401, "candy", 0xFFFFFF, 11999, globalLevel));
		addItem(new Scene(501, "halloween", 0x000000, 11999, globalLevel));
		addItem(new Scene(601, "christmas", 0xFFFFFF, 11999, globalLevel));

	}

	@Override
	public String getTitle() {
		// Any exception, including a null currentScene, leaves this empty string as the result.
		String payload = "";
		try {
			JSONStringer stringer = new JSONStringer();
			stringer.object()
				.key("i").value(toJson())
				.key("a").value(currentScene.index)
			.endObject();

			payload = stringer.toString();
		} catch (Exception e) {
		}
		return payload;
	}

	@Override
	public void load(String input, int minId, int maxId) {
		// Empty input skips parsing but still reaches the default check below.
		if (!input.equals("")) {

			try {
				JSONObject json = new JSONObject(input);
				loadItems(json, minId, maxId);
				currentScene = (Scene) findById(json.optInt("a"));
			} catch (Exception e) {
			}

		}
		// Also covers parse failures, since the catch leaves currentScene as it was.
		if (currentScene == null) {
			resetToDefault();
		}

	}

	/**
	 * Makes the first forest scene current, gained and unlocked; relies on id 101 being among the
	 * scenes the constructor adds.
	 */
	public void resetToDefault() {
		currentScene = (Scene) findById(101);
		currentScene.gained.a(1);
		currentScene.locked = false;
	}

}
