/*
 * Full-width dialog telling the player an item is locked, with a wait button and an unlock button.
 * layout() builds lockedText and positions every element from the view's screen size, so it must
 * run before draw(). Touches are tested first on the back image, which exists only when there is a
 * parent dialog, then on wait, which returns to the parent or clears the screen, then on unlock,
 * which calls tryUnlock with this dialog as parent and a LockedDialogCallback to finish.
 */
package br.com.garbetia.baixarpouinfinito.dialog;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.element.Button2;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.element.WrappedText;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;

public class LockedDialog extends Dialog2
{
	private LockableItem item;
	Action callback;
	
	private TextLabel titleText;
	private WrappedText lockedText;
	private Button2 waitButton, unlockButton;
	
	private Sprite backImage;
	
	public LockedDialog(App app, GameState state, AppView view, Dialog2 parent, LockableItem item, Action callback)
	{
		super(app, state, view, parent, true);
		this.item = item;
		this.callback = callback;
		
		titleText = new TextLabel(app.getResources().getString(R.string.locked) + "!", 35, Color.WHITE, 6, Color.RED, app.typeface, 300 * scale);
		titleText.setAlign(Paint.Align.CENTER);
		
		if(parent != null)
		{
			// The back image is only created when there is a parent to return to; draw and onTouch
			// check it for null.
			backImage = new Sprite(Utils.loadImage("dialog/back.png"));
		}
		
		waitButton = new Button2(App.getStringById(R.string.wait_button), 25, Color.YELLOW, app.typeface, 210 * scale);
		unlockButton = new Button2(App.getStringById(R.string.unlock_button), 25, Color.GREEN, app.typeface, 210 * scale);
	}
	
	@Override
	public void show(){}
	
	@Override
	public void layout()
	{
		// Landscape: the dialog spans the screen below the top bar; centerY is half that area's
		// height, e.g. (720 - 80) / 2 = 320.
		if(view.screenWidth > view.screenHeight)
		{
			left = 0;
			right = view.screenWidth;
			top = view.topBarHeight;
			bottom = view.screenHeight;
			
			centerX = (right - left) / 2;
			centerY = (bottom - top) / 2;
		}
		else
		{
			// Portrait: a square as tall as it is wide, sitting view.centerX above and below
			// centerY; with centerX 360 and centerY 640, top is 280 and bottom 1000.
			centerX = view.centerX;
			centerY = view.centerY;
			
			left = 0;
			right = view.screenWidth;
			top = centerY - view.centerX;
			bottom = centerY + view.centerX;
		}
		
		titleText.setPosition(centerX, top + 5 * gap);
		// Rebuilt on each layout so the wrap width follows the current bounds; every '#' becomes
		// Stage.getMaxLevel(), the same amount tryUnlock charges.
		lockedText = new WrappedText(app.getResources().getString(R.string.locked_text).replace("#", "" + Stage.getMaxLevel()), right - left - padding * 2, Layout.Alignment.ALIGN_CENTER, 35, Color.YELLOW, 6, Color.BLACK, app.typeface);
		lockedText.setPosition(left + padding, titleText.bottom + 40 * scale);
		
		if(backImage != null)
		{
			backImage.setPosition(left + padding, top + gap);
		}
		
		// The buttons sit on either side of centerX with 2 * padding between them, three gaps
		// above the bottom; unlock copies wait's y.
		waitButton.setPosition(centerX - padding - waitButton.width, bottom - gap * 3 - waitButton.height);
		unlockButton.setPosition(centerX + padding, waitButton.getY());
	}
	
	@Override
	public void update(double dt){}
	
	@Override
	public void setBounds(float x, float y, float width, float height){}
	
	@Override
	public void draw(Canvas c)
	{
		// The base dialog is drawn first so labels and buttons end up on top of it.
		super.draw(c);
		
		titleText.draw(c);
		lockedText.draw(c);
		
		if(backImage != null)
		{
			backImage.draw(c);
		}
		
		waitButton.draw(c);
		unlockButton.draw(c);
	}
	
	@Override
	public boolean onTouch(float x, float y)
	{
		boolean result = false;
		
		// The checks are exclusive and ordered, so a touch triggers at most one action; backImage
		// is non-null only when parent is non-null.
		if(backImage != null && backImage.isTouched(x, y, false))
		{
			app.musicPlayer.play(SoundIds.click);
			view.setScreen(parent);
			
			result = true;
		}
		else if(waitButton.isPressed(x, y))
		{
			app.musicPlayer.play(SoundIds.click);
			
			if(parent != null)
				view.setScreen(parent);
			else
				view.clearScreen();
			
			result = true;
		}
		else if(unlockButton.isPressed(x, y))
		{
			app.musicPlayer.play(SoundIds.click);
			
			// Passing this as parent makes a not-enough-coins dialog return to this dialog.
			item.tryUnlock(app, screen, view, this, new LockedDialogCallback(this));
			
			result = true;
		}
		
		// True means one of the controls consumed the touch.
		return result;
	}
	
	@Override
	public void onDrag(float x, float y){}
}
