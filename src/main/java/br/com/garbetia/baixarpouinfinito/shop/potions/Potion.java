/*
 * Base class for the potion kinds in the shop. It builds a shop stage from the potion's id and
 * prices, loads its icon by index, and on unlock records the potion as the only entry of the
 * potion history. Each subclass decides in consume whether the drink has any effect. It calls the
 * base consume only in that case, so the spent counter and the drink sound follow only a
 * successful drink.
 */
package br.com.garbetia.baixarpouinfinito.shop.potions;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.room.RoomView;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.config.GameState;

import org.json.JSONObject;

public abstract class Potion extends Stage {
	
	public Potion(int id, int price, int goldPrice) {
		super(16, id, 1, price, goldPrice);
	}
	
	public Bitmap loadIcon(@SuppressWarnings("unused") App app) {
		// The path is built from the stage index, e.g. index 3 gives potions/3.png. The app
		// argument is not used.
		return Utils.loadImage("potions/" + index + ".png");
	}
	
	@Override
	public void unlock(App app, GameState screen, AppView view, boolean restore) {
		super.unlock(app, screen, view, restore);
		// Clearing before adding leaves the history holding only the index of the potion unlocked
		// last.
		screen.potionHistory.clear();
		screen.potionHistory.add(index);
		if (view instanceof RoomView) {
			((RoomView) view).refreshShelf();
		}
	}
	
	@Override
	public void readJson(JSONObject obj, int version, int strategy) {
		super.readJson(obj, version, strategy);
		// Saves read with a strategy below 74 keep the drink count under nC. optInt yields 0 when
		// that key is absent, so spent gains nothing then.
		if (strategy < 74) {
			spent.add(obj.optInt("nC"));
		}
	}
	
	/**
	 * Subclasses call this only after their effect has been applied. It counts one more drink,
	 * plays the drink sound and reports success.
	 */
	public boolean consume(GameState screen, Avatar ava, AppView view) {
		spent.increment();
		view.app.musicPlayer.play(SoundIds.drink);
		return true;
	}

	public abstract String getName();
	public abstract String getDescription();
}
