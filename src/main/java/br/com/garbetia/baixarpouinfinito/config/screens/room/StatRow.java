/*
 * Builds one row of the status panel and keeps its value label current. The constructor maps the
 * stat constant to an image key and a string id, lays out the icon, the name and a right-aligned
 * value label, and precomputes a border rectangle. update reads the stat from the screen as a
 * whole number and rewrites the label only when it changes; draw paints the icon, the name, the
 * value and then the border.
 */
package br.com.garbetia.baixarpouinfinito.config.screens.room;

import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

/**
 * One stat of the status panel: its top bar icon, its name and its value in percent, read from
 * the state on every update so it follows the stat while the panel is open.
 */
class StatRow extends Item {

	static final int FULLNESS = 0, HEALTH = 1, FUN = 2, ENERGY = 3;

	private final int stat;
	/**
	 * -1 marks that nothing has been shown yet, so the first update writes the label.
	 */
	private int shown = -1;

	private Sprite icon;
	private TextLabel name;
	private TextLabel value;
	private float borderRight, borderBottom;
	private Paint borderPaint;

	StatRow(ScrollList parent, int stat) {
		super(parent, 440, 100);
		this.stat = stat;

		String key;
		int nameId;
		switch (stat) {
		case FULLNESS:
			key = "fullness";
			nameId = R.string.fullness;
			break;
		case HEALTH:
			key = "health";
			nameId = R.string.health;
			break;
		case FUN:
			key = "fun";
			nameId = R.string.fun;
			break;
		// Catches ENERGY and any other value.
		default:
			key = "energy";
			nameId = R.string.energy;
			break;
		}

		icon = new Sprite(Utils.loadImage("status/" + key + ".png"));
		// Centers the icon vertically, with its left edge 15 units in from the row's start.
		icon.setCenter(15 * scale + icon.halfWidth, height / 2);

		name = new TextLabel(App.getStringById(nameId), 40, 0xffffffff, 6f, 0xff000000, app.typeface, 240 * scale);
		name.setPosition(30 * scale + icon.width, 65 * scale);

		value = new TextLabel("", 40, 0xffffffff, 6f, 0xff000000, app.typeface, 120 * scale);
		// The value shares the name's baseline and is anchored 15 units from the right edge.
		value.setPosition(width - 15 * scale, name.y);
		value.setAlign(Paint.Align.RIGHT);

		borderPaint = new Paint();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(scale);
		// Insets the border by one stroke width on each side so the stroke stays inside the item.
		borderRight = width - scale;
		borderBottom = height - scale;

		// Fills the value label before the first draw.
		update(0);
	}

	private int read() {
		switch (stat) {
		case FULLNESS:
			// The cast truncates, so 99.9 shows as 99%.
			return (int) screen.fullness;
		case HEALTH:
			return (int) screen.health;
		case FUN:
			return (int) screen.fun;
		default:
			return (int) screen.energy;
		}
	}

	@Override
	public void update(double delta) {
		int now = read();
		// The label is rebuilt only when the whole percent changes.
		if (now != shown) {
			shown = now;
			value.setText(now + "%");
		}
	}

	@Override
	public void onTouch(float x, float y) {
	}

	@Override
	public void draw(Canvas c) {
		icon.draw(c);
		name.draw(c);
		value.draw(c);
		c.drawRect(scale, scale, borderRight, borderBottom, borderPaint);
	}
}
