/*
 * Lists the closet's customisation categories for one avatar as a scrollable dialog titled from
 * R.string.closet. Each entry is a button built with this list as its parent and the shared
 * avatar, and tapping one opens that category's own dialog, as BeardsButton does.
 */
package br.com.garbetia.baixarpouinfinito.room.closet;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.room.closet.beards.BeardsButton;
import br.com.garbetia.baixarpouinfinito.room.closet.colors.ColorsButton;
import br.com.garbetia.baixarpouinfinito.room.closet.earrings.EarringsButton;
import br.com.garbetia.baixarpouinfinito.room.closet.eyebrows.EyebrowsButton;
import br.com.garbetia.baixarpouinfinito.room.closet.eyecolors.EyeColorsButton;
import br.com.garbetia.baixarpouinfinito.room.closet.eyelashes.EyelashesButton;
import br.com.garbetia.baixarpouinfinito.room.closet.eyes.EyesButton;
import br.com.garbetia.baixarpouinfinito.room.closet.glasses.GlassesButton;
import br.com.garbetia.baixarpouinfinito.room.closet.hair.HairButton;
import br.com.garbetia.baixarpouinfinito.room.closet.hats.HatsButton;
import br.com.garbetia.baixarpouinfinito.room.lipsticks.LipstickButton;
import br.com.garbetia.baixarpouinfinito.room.masks.MaskButton;
import br.com.garbetia.baixarpouinfinito.room.closet.mustaches.MustachesButton;
import br.com.garbetia.baixarpouinfinito.room.closet.necklaces.NecklacesButton;
import br.com.garbetia.baixarpouinfinito.room.closet.patterns.PatternsButton;
import br.com.garbetia.baixarpouinfinito.room.closet.shirts.ShirtsButton;
import br.com.garbetia.baixarpouinfinito.room.closet.skins.SkinsButton;

import java.util.ArrayList;

public class ClosetDialog extends ScrollList {
	/**
	 * The same avatar instance is handed to every category button, so a change made in any
	 * sub-dialog applies to this one avatar.
	 */
	private Avatar avatar;

	public ClosetDialog(App app, GameState screen, AppView view, Dialog2 parent, Avatar avatar) {
		super(app, screen, view, parent, true, app.getString(R.string.closet));
		this.avatar = avatar;
	}

	/**
	 * A new list is built on each call. The order of the adds is the order of the 17 entries given
	 * to ScrollList. The lipstick and mask buttons come from packages outside the closet package,
	 * while the rest are closet subpackages.
	 */
	@Override
	protected ArrayList<Item> createItems() {
		ArrayList<Item> items = new ArrayList<Item>();
		items.add(new SkinsButton(this, avatar));
		items.add(new ColorsButton(this, avatar));
		items.add(new PatternsButton(this, avatar));
		items.add(new EyesButton(this, avatar));
		items.add(new EyeColorsButton(this, avatar));
		items.add(new HatsButton(this, avatar));
		items.add(new GlassesButton(this, avatar));
		items.add(new ShirtsButton(this, avatar));
		items.add(new MaskButton(this, avatar));
		items.add(new MustachesButton(this, avatar));
		items.add(new BeardsButton(this, avatar));
		items.add(new LipstickButton(this, avatar));
		items.add(new EarringsButton(this, avatar));
		items.add(new NecklacesButton(this, avatar));
		items.add(new EyebrowsButton(this, avatar));
		items.add(new EyelashesButton(this, avatar));
		items.add(new HairButton(this, avatar));
		return items;
	}
	
}
