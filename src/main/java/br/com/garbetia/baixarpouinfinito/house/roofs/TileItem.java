/*
 * Shop cell for one roof style: a 215×100 rectangle filled with the style's colour, its colour
 * name, and an icon with a price, lock or owned label. refresh picks the icon and label from the
 * style's balance, price and lock state. Touching opens a LockedDialog2 whose action reruns
 * refresh, or opens StyleChooserDialog when the style is unlocked. loadBitmap, run on ItemLoader's
 * thread, replaces the plain fill with a repeating tile image for styles in groups 100–300.
 */
package br.com.garbetia.baixarpouinfinito.house.roofs;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.ActionHolder;
import br.com.garbetia.baixarpouinfinito.dialog.LockedDialog2;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

public class TileItem extends Item {
	/**
	 * Starts as a solid colour; loadBitmap may add a BitmapShader, which then fills in place of
	 * that colour in draw.
	 */
	private Paint paint;
	private PathStyle tile;
	private TextLabel caption;
	private TextLabel label;
	private Sprite icon;
	
	public TileItem(ScrollList root, PathStyle t) {
		super(root, 215, 100);
		
		tile = t;
		paint = new Paint();
		paint.setColor(ColorUtils.getColor(t.getIndex()));

		caption = new TextLabel(root.app.getLocalizedName(ColorUtils.getColorName(t.getIndex())), 30f, Color.WHITE, 5f, Color.BLACK, app.typeface);
		caption.setPosition(scale * 10, height / 2 - scale * 10);

		refresh();
	}

	@Override
	public void update(double delta) {
	}
	
	final void refresh() {
		// A positive balance or a coinPrice of 0 counts as owned. Otherwise the checks run in
		// order: locked first, then priced in coins when coinPrice is positive, then shown by sku
		// when it is negative.
		if (tile.getBalance() <= 0 && tile.coinPrice.value() != 0) {
			if (tile.locked) {
				icon = new Sprite(ItemList.getLockIcon());
				// For locked styles goldPrice is read as a level: above GameState.LevelLimit it
				// shows the special text, otherwise the level text followed by the number, e.g. 20
				// for group 100.
				label = new TextLabel(tile.goldPrice.value() > GameState.LevelLimit.value() ? App.getStringById(R.string.special) : App.getStringById(R.string.level) +" "+ tile.goldPrice.value(), 25f, Color.WHITE, 4f, Color.BLACK, app.typeface);
			} else if (tile.coinPrice.value() > 0) {
				icon = new Sprite(ItemList.getCoinIcon());
				label = new TextLabel(tile.coinPrice.value() +"", 25f, Color.WHITE, 4f, Color.BLACK, app.typeface);
			} else {
				icon = new Sprite(ItemList.getCashIcon());
				label = new TextLabel(tile.sku, 25f, Color.WHITE, 4f, Color.BLACK, app.typeface);
			}
		} else {
			icon = new Sprite(ItemList.getOwnedIcon());
			label = new TextLabel(App.getStringById(R.string.owned), 25f, Color.WHITE, 4f, Color.BLACK, app.typeface);
		}

		// icon below the caption, price label to its right
		icon.setPosition(caption.x, caption.y + 20 * scale);
		// The label's y is 2 scaled px above the icon's bottom edge, and its x is 5 scaled px past
		// the icon's right edge.
		label.setPosition(icon.x + icon.width + 5 * scale, icon.y + icon.height - 2 * scale);
	}
	
	@Override
	public void onTouch(float x, float y) {
		this.app.musicPlayer.play(SoundIds.CLICK);
		
		if (tile.locked) {
			// The TileItemRefresh action gives LockedDialog2 a way to rerun refresh on this cell.
			view.setScreen(new LockedDialog2(app, screen, view, parent, new ActionHolder(tile, new TileItemRefresh(this))));
		} else {
			view.setScreen(new StyleChooserDialog(app, screen, (OutsideView)view, parent, tile));
		}
	}
	
	@Override
	public void draw(Canvas canvas) {
		// The rectangle is drawn in local coordinates from 0,0; the paint supplies either the
		// colour or the tiled image.
		canvas.drawRect(0, 0, width, height, paint);

		caption.draw(canvas);
		
		icon.draw(canvas);
		label.draw(canvas);
	}

	public void loadBitmap() {
		// Plain colour styles (group 0) keep their solid fill; a null bitmap also leaves the fill
		// unchanged.
		if (tile.isCustom()) {
			Bitmap bmp = tile.getBitmap(app);
			if (bmp != null) {
				paint.setShader(new BitmapShader(bmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
			}
		}
	}
}
