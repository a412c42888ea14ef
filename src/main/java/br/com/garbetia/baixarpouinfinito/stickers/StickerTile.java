/*
 * Row for one sticker in a CategoryScreen, with an image, a name and a status line with an icon.
 * The constructor only creates empty sprites. loadContent runs on TileLoaderThread: it sets the
 * image and label, lays them out, fills the status and then sets loaded, and draw paints nothing
 * until that flag is true. refreshStatus can be called again later, as CategoryScreen.dismiss
 * does, to update the status line.
 */
package br.com.garbetia.baixarpouinfinito.stickers;

import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;

public class StickerTile extends Item
{
    private StickerEntry sticker;
    private StickerContext context;
	private Sprite image, icon;
    private TextLabel name, status;
    /**
     * Volatile so the drawing thread sees the loader thread's write; it is set last, so a drawn
     * row has all parts positioned.
     */
    private volatile boolean loaded;

	public StickerTile(ScrollList screen, StickerEntry sticker,
            StickerContext context)
    {
		super(screen, 440, 100);

		this.sticker = sticker;
        this.context = context;

		image = new Sprite(null);

		name = new TextLabel("", 30, 0xffffffff, 6, 0xff000000,
				screen.app.typeface, 300 * scale);

		icon = new Sprite(null);
		status = new TextLabel("", 25, 0xffffffff, 4, 0xff000000,
                app.typeface);
	}

	@Override
	public void draw(Canvas g)
    {
		if (loaded)
        {
			image.draw(g);
			name.draw(g);
			icon.draw(g);
			status.draw(g);
		}
	}

	@Override
	public void onTouch(float x, float y)
    {
        app.musicPlayer.play(SoundIds.click);
		view.setScreen(new StickerDetailScreen(app, screen, view,
					parent, sticker, context));
	}

	@Override
	public void update(double arg0)
    {
	}

	public void loadContent()
    {
        final StickerItem data = sticker.getSticker();

        image.setImage(data.getImage());
        // Centred vertically: top = height/2 − image.height/2, with a left margin of 15 scaled
        // units.
        image.setPosition(scale * 15, (height / 2) - (image.height / 2));

        name.setText(data.getLabel());
        // The name starts 15 units right of the image and 10 units above the row's middle.
        name.setPosition(image.x + image.width + (scale * 15),
                (height / 2) - (10 * scale));

        refreshStatus();
		loaded = true;
	}

	public void refreshStatus()
    {
		// Checked in order: owned, then unlockable (lock icon), then a coin price of zero or more,
		// and finally a cash price described by the manager.
		final int price = sticker.getCost();

		if (sticker.hasProgress())
        {
			icon.setImage(ItemList.getOwnedIcon());
			status.setText(App.getStringById(R.string.owned));
		}
        else if (sticker.canUnlock(screen))
        {
			icon.setImage(ItemList.getLockIcon());

            int limit = sticker.getLimit();
			// A limit above the level cap shows the special text; otherwise the level string and
			// limit, e.g. limit 12 gives the level text followed by " 12".
			status.setText(limit > GameState.LevelLimit.getValue() ?
					App.getStringById(R.string.special)
                        : (App.getStringById(R.string.level)
						+ " " + limit));
		}
        else if (price >= 0)
        {
			icon.setImage(ItemList.getCoinIcon());
			status.setText(price + "");
		}
        else
        {
			icon.setImage(ItemList.getCashIcon());
			status.setText(sticker.manager.getDescription());
		}

		// The icon sits 20 units below the name and the status text 5 units right of the icon,
		// aligned near its bottom edge.
		icon.setPosition(name.x, name.y + (20 * scale));
		status.setPosition(icon.x + icon.width + (5 * scale),
                icon.y + icon.height - (2 * scale));
	}
}
