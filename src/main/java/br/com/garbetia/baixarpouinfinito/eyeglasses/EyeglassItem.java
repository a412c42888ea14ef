/*
 * A scroll-list row for one eyeglass pack that shows the pack's preview image and name. Touching
 * it plays a click and opens an EyeglassPackScene for that pack with the shared GlassesSession.
 * The sprite and label start empty and are filled only by layout(), which ItemLoader calls on its
 * background thread, so draw renders blank placeholders until then.
 */
package br.com.garbetia.baixarpouinfinito.eyeglasses;

import android.graphics.Canvas;
import android.graphics.Color;

import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class EyeglassItem extends Item
{
	private EyeglassPack item;
	private GlassesSession state;
	
	private Sprite title;
	private TextLabel price;

	public EyeglassItem(ScrollList parent, EyeglassPack item, GlassesSession state) {
		// The row is 440 wide, and its second size argument comes from the pack's getDepth.
		super(parent, 440, item.getDepth());
		this.item = item;
		this.state = state;
		title = new Sprite(null);
		price = new TextLabel("", 30, Color.WHITE, 6, Color.BLACK, parent.app.typeface, 175 * scale);
	}

	@Override
	public void update(double dt) {}

	@Override
	public void onTouch(float touchX, float touchY) {
		app.musicPlayer.play(SoundIds.CLICK);
		view.setScreen(new EyeglassPackScene(app, screen, view, parent, item, state));
	}

	@Override
	public void draw(Canvas canvas) {
		title.render(canvas);
		price.draw(canvas);
	}
	
	public void layout()
	{
		title.setBitmap(item.getPreview());
		// The preview is inset 15 scaled units from the left and centered vertically by
		// subtracting half its own height from half the row height.
		title.moveTo(15 * scale, this.height / 2.0F - title.height / 2.0F);
		// The label named price actually shows the pack's color name.
		price.setText(item.getName());
		price.setPosition(title.x + title.width + 10 * scale, this.height / 2.0F + 10 * scale);			
	}
}
