/*
 * Shows a square, screen-centred notice when a beard preview is tapped while the character's age
 * is below 1. layout() sizes the panel from the shorter screen side and places the title, message,
 * optional back sprite, close sprite and potion button; draw() relies on layout() having run,
 * because the message block is only built there. onTouch tests close, then back, then the potion
 * button. The potion path either consumes an AdultPotion (id 7) when its balance is positive or
 * opens PotionMenu. Outside a RoomView that work is deferred through an Action handed to
 * app.sendSectionCallbackState.
 */
package br.com.garbetia.baixarpouinfinito.room.closet;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.element.Button2;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.element.WrappedText;
import br.com.garbetia.baixarpouinfinito.room.RoomView;
import br.com.garbetia.baixarpouinfinito.shop.potions.PotionMenu;
import br.com.garbetia.baixarpouinfinito.shop.potions.kinds.AdultPotion;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class AdultDialog extends Dialog2 {
	private TextLabel titleLabel;
	
	/**
	 * Only created when a parent dialog exists, so draw and onTouch null-check it and the back tap
	 * never runs without a parent to return to.
	 */
	private Sprite backSprite;

	private Sprite closeSprite;
	
	private Button2 potionButton;

	/**
	 * Rebuilt on every layout() call, because its wrap width depends on the panel width computed
	 * there.
	 */
	private WrappedText textBlock;
	
	public AdultDialog(App app, GameState screen, AppView view,
			Dialog2 parent) {
		// The same constructor arguments are passed to Dialog2 by the other dialogs here; the
		// trailing true is forwarded unchanged.
		super(app, screen, view, parent, true);
		titleLabel = new TextLabel("Adult Only!", 35.0f, Color.WHITE, 6.0f,
				Color.RED, app.typeface);
		titleLabel.setAlign(Paint.Align.CENTER);
		if(parent != null) {
			backSprite = new Sprite(Utils.loadImage("dialog/back.png"));
		}
		closeSprite = new Sprite(Utils.loadImage("dialog/close.png"));
		potionButton = new Button2("Adult Potion", 25, 0xffcd3fcb, app.typeface);
	}

	@Override
	public void show() {
	}

	@Override
	public void layout() {
		centerX = view.screenWidth/2.0f;
		centerY = view.screenHeight/2.0f;
		float min;
		if(view.screenWidth < view.screenHeight) {
			min = view.screenWidth;
		} else {
			min = view.screenHeight;
		}
		// Worked example: a 720x1280 screen with inset 20 gives min 720 and halfSize 340. The
		// panel is then left 20, right 700, top 300, bottom 980.
		float halfSize = (min - 2.0f*inset)/2.0f;
		left = centerX - halfSize;
		right = centerX + halfSize;
		top = centerY - halfSize;
		bottom = centerY + halfSize;
		
		titleLabel.setPosition(centerX, top + 5.0f*gap);
		
		if(backSprite != null) {
			backSprite.setPosition(left + padding, top + gap);
		}
		// Anchored from the right edge by its own width, so it stays inside the panel whatever the
		// icon size.
		closeSprite.setPosition(right - padding - closeSprite.width, top + gap);
		
		// Horizontally centred, with its bottom edge 30*scale above the panel bottom; the text
		// block below is placed relative to this button's top, so the button must be positioned
		// first.
		potionButton.setPosition(centerX - potionButton.width/2.0f, bottom - 30.0f*scale - potionButton.height);
		
		textBlock = new WrappedText(app.getResources().getString(R.string.adult_needs) + " "
				+ app.getResources().getString(R.string.adult_use),
				right - left - 2.0f*padding, Layout.Alignment.ALIGN_CENTER, 35, Color.YELLOW,
				6.0f, Color.BLACK, app.typeface);
		
		// centre the text vertically between the title area and the potion button
		float textTop = top + 60.0f*scale;
		float textBottom = potionButton.getTop();
		// Worked example: textTop 360 and button top 900 give a midpoint of 630; a text height of
		// 200 then puts its top at 530.
		float textStart = textTop + (textBottom - textTop)/2.0f; 
		textBlock.setPosition(left + padding, textStart - textBlock.getHeight()/2.0f);
		
	}

	@Override
	public void setBounds(float w, float h, float px, float py) {
	}

	@Override
	public void onDrag(float deltaX, float deltaY) {
	}

	@Override
	public boolean onTouch(float x, float y) {
		// Returns true for each handled tap and false otherwise, so the caller can pass unhandled
		// touches on.
		if(closeSprite.isTouched(x, y, false)) {
			app.musicPlayer.play(SoundIds.CLICK);
			view.clearScreen();
			return true;
		} else if(backSprite != null && backSprite.isTouched(x, y, false)) {
			app.musicPlayer.play(SoundIds.CLICK);
			// Returns to the dialog that opened this one rather than closing everything.
			view.setScreen(parent);
			return true;
		} else if(potionButton.contains(x, y)) {
			app.musicPlayer.play(SoundIds.CLICK);
			
			// Outside the house (the closet opened from the customise menu) the lab is shown
			// first and the same check runs there, as the item dialogs do.
			if (!(view instanceof RoomView)) {
				app.sendSectionCallbackState(3, screen, new Action() {
					@Override
					public void run() {
						// The Action runs later, and it casts app.currentView to RoomView, so it
						// relies on a room being current by then.
						RoomView room = (RoomView) app.currentView;
						if (((AdultPotion) screen.potions.findById(7)).getBalance() > 0) {
							((AdultPotion) screen.potions.findById(7)).consume(screen, room.background, room);
							room.refreshShelf();
						} else {
							// Passes null as parent here, whereas the in-room path below passes
							// this dialog.
							room.setScreen(new PotionMenu(app, screen, room, null));
						}
					}
				});
				return true;
			}
			RoomView roomView = (RoomView) view;
			// Switches to section 3 before consuming, matching the section requested in the
			// deferred path above.
			roomView.setSection(3);
			int n = ((AdultPotion) screen.potions.findById(7)).getBalance();
			if(n > 0) {
				((AdultPotion) screen.potions.findById(7)).consume(screen, roomView.background, view);
				((RoomView) view).refreshShelf();
				// After a successful consume the whole dialog stack is cleared instead of
				// returning to the parent list.
				view.clearScreen();
			} else {
				view.setScreen(new PotionMenu(app, screen, view, this));
			}
			return true;
		}
		return false;
	}

	@Override
	public void draw(Canvas canvas) {
		// Painted first so that the title, text and buttons drawn afterwards appear over whatever
		// the base dialog paints.
		super.draw(canvas);
		
		titleLabel.draw(canvas);
		textBlock.draw(canvas);
		
		if(backSprite != null) {
			backSprite.draw(canvas);
		}
		closeSprite.draw(canvas);
		
		potionButton.draw(canvas);
	}

	@Override
	public void update(double elapsed) {
	}

}
