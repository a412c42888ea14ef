/*
 * Menu entry for one tile group within a chosen roof shape: it shows the group's picture and
 * title, and when touched opens TileList for that group and shape.
 */
package br.com.garbetia.baixarpouinfinito.house.roofs;

import android.graphics.Canvas;
import android.graphics.Color;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.BorderedImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

public class RoofItem extends BorderedImageItem {
	private TextLabel label;
	/**
	 * group is 0, 100, 200 or 300 as passed by RoofsList; style carries the shape value
	 * (1000–7000) chosen in ShapeList.
	 */
	private int group, style;
	
	public RoofItem(ScrollList root, int group, int style) {
		super(root, 440, 100, Utils.loadImage("house/roofs/c"+ group +".png"), false);
		this.group = group;
		this.style = style;
		
		label = new TextLabel(App.getStringByName(PathStyle.getTileTitle(group)), 50.0f, Color.WHITE, 8.0f, Color.BLACK, root.app.typeface, 400.0f * scale);
		// The label sits 20 scaled px from the left and just below the vertical middle of the
		// 440×100 entry.
		label.setPosition(20.0f * scale, 18.0f * scale + height / 2);
	}

	@Override
	public void onTouch(float x, float y) {
		this.app.musicPlayer.play(SoundIds.CLICK);
	
		view.setScreen(new TileList(app, screen, (OutsideView)view, parent, group, style));
	}
	
	@Override
	public void draw(Canvas canvas) {
		// The label is drawn after the bordered image so it stays on top.
		super.draw(canvas);
		
		label.draw(canvas);
	}
}
