/*
 * Draws one row of a level list: the ball's icon and title, with a status icon and text below the
 * title. The constructor sets only the status. updateContent fills in the bitmap and label later,
 * run from ItemUpdateThread by LevelScreen, and LevelScreen.dismiss runs updateStatus again.
 */
package br.com.garbetia.baixarpouinfinito.ballgame;

import android.graphics.Canvas;
import android.graphics.Color;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;

import java.util.ArrayList;

public class LevelItemView extends Item {
	
	private BallItem ball;
	private Sprite icon;
	private TextLabel titleText;
	private Sprite statusIcon;
	private TextLabel statusText;
	/**
	 * The same list is shared by every row on the screen and passed whole to the picker.
	 */
	private ArrayList<LockableItem> balls;
	
	public LevelItemView (ScrollList parent, BallItem item, ArrayList<LockableItem> balls) {
		super(parent, 440, 110);
		
		this.ball = item; 
		this.balls = balls;
		
		icon = new Sprite(null);
		titleText = new TextLabel("", 30, Color.WHITE, 6, Color.BLACK, parent.app.typeface, 300*scale);
		titleText.setPosition(125*scale, (height/2.0f) - 10*scale);
		
		statusIcon = new Sprite(null);
		statusText = new TextLabel("", 25, Color.WHITE, 4, Color.BLACK, app.typeface);

		// Status placement reads titleText's position, so titleText must be positioned first.
		updateStatus();
	}
	
	@Override
	public void update(double elapsedTime) {
	}
	
	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.BUTTON);
		BallPickerScreen picker = new BallPickerScreen(app, screen, app.currentView, parent, ball, balls);
		this.view.setScreen(picker);
	}

	@Override
	public void draw(Canvas canvas) {
		icon.draw(canvas);
		titleText.draw(canvas);
		statusIcon.draw(canvas);
		statusText.draw(canvas);
	}

	
	public void updateContent() {
		icon.setImage(ball.getBall().getBitmap());
		// Centers the icon vertically, using the height of the image just set.
		icon.setPosition(15*scale, height/2.0f - icon.height/2.0f);
		titleText.setText(ball.getBall().getLabel());
	}
	
	public void updateStatus() {
		final int price = ball.getCost();
		// Checked in order: owned first, then the lock case when canUnlock(screen) holds, then
		// coins for a price of zero or more; a negative price falls back to the cash icon with the
		// item's description.
		if (ball.hasProgress()) {
			statusIcon.setImage(ItemList.getOwnedIcon());
			statusText.setText(App.getStringById(R.string.owned));
		} else if (ball.canUnlock(screen)) {
			statusIcon.setImage(ItemList.getLockIcon());
			int level = ball.getLimit();
			// A required level above the game's level limit shows the special text instead of a
			// number.
			if (level > GameState.LevelLimit.getValue())
				statusText.setText(App.getStringById(R.string.special));
			else
				statusText.setText(App.getStringById(R.string.level)+" "+level);
		} else if (price >= 0) {
			statusIcon.setImage(ItemList.getCoinIcon());
			statusText.setText(""+price);
		} else {
			statusIcon.setImage(ItemList.getCashIcon());
			statusText.setText(ball.manager.getDescription());
		}
		statusIcon.setPosition(titleText.x, titleText.y + 20*scale);
		statusText.setPosition(statusIcon.x + statusIcon.width + 5*scale, statusIcon.y + statusIcon.height - 2*scale);
	}

}
