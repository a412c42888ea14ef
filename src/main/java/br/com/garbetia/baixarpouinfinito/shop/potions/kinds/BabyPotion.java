/*
 * Potion passed price -1 with sku text 0.99 that takes an older avatar back to age 0.5. It also
 * strips the worn items from both the game state and the avatar. When a purchase of it is
 * restored, unlocking sets adsDisabled on the app.
 */
package br.com.garbetia.baixarpouinfinito.shop.potions.kinds;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.avatar.HatItemNode;
import br.com.garbetia.baixarpouinfinito.headbands.HeadbandHolder;
import br.com.garbetia.baixarpouinfinito.neckwear.NeckwearPartHolder;
import br.com.garbetia.baixarpouinfinito.outfit.OutfitHolder;
import br.com.garbetia.baixarpouinfinito.stickers.StickerEntry;
import br.com.garbetia.baixarpouinfinito.state.WigItemRef;
import br.com.garbetia.baixarpouinfinito.shop.potions.Potion;
import br.com.garbetia.baixarpouinfinito.config.GameState;

public class BabyPotion extends Potion {
	
	public BabyPotion() {
		super(6, -1, 1);
		sku = "0.99";
		itemType = "me.pou.potion.baby";
	}
	
	@Override
	public String getSku() {
		return App.getStringById(R.string.potion_baby);
	}
	
	@Override
	public void unlock(App app, GameState screen, AppView view, boolean restore) {
		super.unlock(app, screen, view, restore);
		if (restore && !app.adsDisabled) {
			app.adsDisabled = true;
		}
	}
	
	@Override
	public boolean consume(GameState screen, Avatar ava, AppView view) {
		// It acts only above age 0.75: age 1 becomes 0.5, while age 0.6 returns false and no drink
		// is counted.
		if (screen.age > 0.75f) {
			// baby pou
			screen.changeAge(0.5f, ava);
			ava.refreshAppearance();
			// remove outfit if it doesn't fit
			if (screen.outfit.item != null && screen.outfit.item.getOutfit().scale > 0.5f) {
				screen.outfit.item = null;
				ava.setOutfit((OutfitHolder) null);
			}
			// items removal
			screen.wig.item = null;
			ava.setWig((WigItemRef) null);
			screen.headband.item = null;
			ava.setHeadband((HeadbandHolder) null);
			screen.hat.item = null;
			ava.setHat((HatItemNode) null);
			screen.sticker.item = null;
			ava.setSticker((StickerEntry) null);
			screen.neckwear.item = null;
			ava.setNeckwear((NeckwearPartHolder) null);
			screen.lockable.item = null;
			ava.setLockable((LockableItem) null);
			// effects
			screen.addExperience(100, view);
			screen.needsSave = true;
			screen.needsRedraw = true;
			
			return super.consume(screen, ava, view);
		} else return false;
	}

	@Override
	public String getName() {
		return App.getStringById(R.string.potion_baby);
	}

	@Override
	public String getDescription() {
		return App.getStringById(R.string.potion_baby_desc);
	}
}
