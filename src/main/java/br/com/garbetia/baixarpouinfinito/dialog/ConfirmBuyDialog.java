/*
 * Shows a confirmation panel asking whether to spend an item's cost, with a title, a wrapped
 * message containing the cost, No and Buy buttons, and a back arrow when it was opened from a
 * parent dialog. The constructor builds the fixed labels and buttons, and layout builds the cost
 * message and places everything, so layout must run before draw. A touch returns to the parent,
 * clears the screen, or hands the purchase to the item's tryLock with the callback given at
 * construction.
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

public class ConfirmBuyDialog extends Dialog2
{
    /**
     * Item whose cost is shown and whose tryLock runs on Buy.
     */
    private LockableItem item;
    /**
     * Built in layout rather than the constructor because its wrap width depends on the screen
     * width, so it stays null until layout runs.
     */
    private WrappedText confirmText;
    private TextLabel titleLabel;
    private Sprite backButton;
    private Button2 noButton;
    private Button2 buyButton;
    /**
     * Passed through unchanged to tryLock; this dialog never runs it itself.
     */
    private Action confirmCallback;

    public ConfirmBuyDialog(App application, GameState state, AppView view, Dialog2 parent, LockableItem item,
                            Action callback)
    {
        super(application, state, view, parent, true);
        this.item = item;
        confirmCallback = callback;
        titleLabel = new TextLabel(application.getResources().getString(R.string.confirm_buy), 35, Color.WHITE, 6,
                Color.BLACK, application.typeface, 300 * scale);
        titleLabel.setAlign(Paint.Align.CENTER);
        // Without a parent there is nothing to go back to, so the back arrow stays null and every
        // later use checks for that.
        if (parent != null) backButton = new Sprite(Utils.loadImage("dialog/back.png"));
        noButton = new Button2(application.getString(R.string.no), 25, -256, application.typeface);
        buyButton = new Button2(application.getString(R.string.buy), 25, -16711936, application.typeface);
    }

    @Override
    public void layout()
    {
        left = inset;
        right = view.screenWidth - inset;
        float dialogWidth = right - left;
        // Every "#" in the message is replaced by the cost, and the wrap width leaves padding on
        // both sides of the full-width panel.
        confirmText = new WrappedText(app.getString(R.string.confirm_buy_text).replace("#", "" + item.getCost()),
                dialogWidth - padding * 2, Layout.Alignment.ALIGN_CENTER, 35, -256, 6, Color.BLACK, app.typeface);
        float headerHeight = 60 * scale;
        float textHeight = confirmText.getHeight() + gap * 2;
        float footerHeight = 70 * scale;
        float totalHeight = view.screenHeight - view.topBarHeight - (inset * 2);
        // The panel takes its content height but is capped at the space below the top bar. With
        // scale 1, a 1920-high screen, top bar 100 and inset 40, the cap is 1920-100-80 = 1740,
        // and a 200-high message with gap 20 gives 240+60+70 = 370.
        float height = Math.min(textHeight + headerHeight + footerHeight, totalHeight);
        centerX = left + dialogWidth / 2;
        // Centred in the area below the top bar: continuing the example, centerY = 100+870 = 970,
        // so top = 785 and bottom = 1155.
        centerY = view.topBarHeight + totalHeight / 2;
        top = centerY - height / 2;
        bottom = centerY + height / 2;
        titleLabel.setPosition(centerX, top + (50 * scale));
        if (backButton != null) backButton.setPosition(left + padding, top + gap);
        confirmText.setPosition(left + padding, headerHeight + top + gap);
        // No sits left of centre and Buy right of it, each padding away from the middle and a gap
        // above the bottom edge; Buy copies No's y so they stay aligned.
        noButton.setPosition(centerX - padding - noButton.width, bottom - gap - noButton.height);
        buyButton.setPosition(centerX + padding, noButton.getY());
    }

    @Override
    public void draw(Canvas canvas)
    {
        super.draw(canvas);
        titleLabel.draw(canvas);
        confirmText.draw(canvas);
        if (backButton != null) backButton.draw(canvas);
        noButton.draw(canvas);
        buyButton.draw(canvas);
    }

    @Override
    public boolean onTouch(float x, float y)
    {
        boolean handled = false;
        // Checks run in the order back, No, Buy, and only the first hit acts.
        if (backButton != null && backButton.isTouched(x, y, false))
        {
            app.musicPlayer.play(SoundIds.CLICK);
            view.setScreen(parent);
            handled = true;
        }
        else if (noButton.contains(x, y))
        {
            app.musicPlayer.play(SoundIds.CLICK);
            // Without a parent, No closes the dialog outright.
            if (parent != null)
                view.setScreen(parent);
            else view.clearScreen();
            handled = true;
        }
        else if (buyButton.contains(x, y))
        {
            app.musicPlayer.play(SoundIds.CLICK);
            // The parent rather than this dialog is handed to tryLock, along with the stored
            // callback.
            item.tryLock(app, screen, view, parent, confirmCallback);
            handled = true;
        }
        return handled;
    }

    @Override
    public void show()
    {
    }

    // not implemented for this dialog
    @Override
    public void onDrag(float x, float y)
    {
    }

    @Override
    public void update(double interval)
    {
    }

    /**
     * Position comes from layout, so bounds passed here are ignored.
     */
    @Override
    public void setBounds(float left, float top, float right, float bottom)
    {
    }
}
