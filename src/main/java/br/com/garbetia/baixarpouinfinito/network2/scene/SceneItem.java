/*
 * A list row for one scene: it draws the scene picture, its title and a badge showing ownership,
 * the required level, a coin price or a store sku. Touching it plays a click and opens either a
 * locked dialog, whose callback rebuilds the badge, or a SceneSelector starting at this scene. The
 * picture starts empty and is filled in later by refreshImage, which ItemLoader calls from a
 * background thread.
 */
package br.com.garbetia.baixarpouinfinito.network2.scene;

import android.graphics.Canvas;
import android.graphics.Color;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.ActionHolder;
import br.com.garbetia.baixarpouinfinito.dialog.LockedDialog2;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

public class SceneItem extends Item {
	private Scene scene;
	private Sprite sceneImage;
	private TextLabel titleLabel;
	private Sprite badge;
	private TextLabel badgeLabel;

	public SceneItem(ScrollList parent, Scene scene) {
		super(parent, 440, 110);
		this.scene = scene;
		// Starts with no bitmap; refreshImage supplies it after construction.
		sceneImage = new Sprite(null);

		titleLabel = new TextLabel(scene.getTitle(parent.app), 40, Color.WHITE, 8, Color.BLACK, parent.app.typeface);
		// The title sits 20 scaled units from the left edge and 10 scaled units above the vertical
		// center.
		titleLabel.setPosition(20 * scale, height / 2.0F - 10 * scale);

		// Must follow the title placement, because the badge position is derived from the title's
		// coordinates.
		updateBadge();
	}

	@Override
	public void update(double delta) {
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);

		if (scene.locked) {
			// The listener calls updateBadge when the dialog runs its action, so the badge
			// reflects an unlock or purchase.
			view.setScreen(new LockedDialog2(app, screen, view, parent, new ActionHolder(scene, new SceneItemListener(this))));
		} else {
			view.setScreen(new SceneSelector(app, screen, (OutsideView) app.currentView,
					parent, scene));
		}
	}

	@Override
	public void draw(Canvas canvas) {
		sceneImage.draw(canvas);
		titleLabel.draw(canvas);
		badge.draw(canvas);
		badgeLabel.draw(canvas);
	}

	/**
	 * Loads the image and centers it
	 */
	public void refreshImage() {
		sceneImage.setImage(scene.getImage(app));
		// Centering uses the new image's size, so it has to follow setImage.
		sceneImage.setCenter(width / 2.0F, height / 2.0F);
	}

	/**
	 * Prepares the badge
	 */
	public void updateBadge() {

		// Cases are checked in order: owned if any balance or no coin price; otherwise locked
		// shows the level from goldPrice, or the special text when it exceeds the level limit;
		// otherwise a coin price; otherwise the sku. E.g. a locked scene with goldPrice 80 below
		// the limit gets the lock icon and the level text followed by " 80".
		if (scene.getBalance() > 0 || scene.coinPrice.a() == 0) {
			badge = new Sprite(ItemList.getOwnedIcon());
			badgeLabel = new TextLabel(App.getStringById(R.string.owned),
					25, Color.WHITE, 4, Color.BLACK, app.typeface);
		} else {
			if (scene.locked) {
				badge = new Sprite(ItemList.getLockIcon());
				badgeLabel = new TextLabel(
						(scene.goldPrice.a() > GameState.LevelLimit.a() ? App.getStringById(R.string.special)
								: App.getStringById(R.string.level) + " " + scene.goldPrice.a()),
						25, Color.WHITE, 4, Color.BLACK, app.typeface);
			} else {
				if (scene.coinPrice.a() > 0) {
					badge = new Sprite(ItemList.getCoinIcon());
					badgeLabel = new TextLabel("" + scene.coinPrice.a(),
							25, Color.WHITE, 4, Color.BLACK, app.typeface);
				} else {
					badge = new Sprite(ItemList.getCashIcon());
					badgeLabel = new TextLabel(scene.sku,
							25, Color.WHITE, 4, Color.BLACK, app.typeface);
				}
			}
		}
		// The badge sits 20 scaled units below the title, and its label starts 5 units right of
		// the badge, 2 units above the badge's bottom edge.
		badge.setPosition(titleLabel.x, titleLabel.y + 20 * scale);
		badgeLabel.setPosition(badge.x + badge.width + 5 * scale, badge.y + badge.height - 2 * scale);
	}
}
