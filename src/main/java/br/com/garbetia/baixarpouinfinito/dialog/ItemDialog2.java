/*
 * Shows one stage at a time in a square dialog with a title, previous and next arrows, an action
 * button and a status line, and lets the user walk the stage's previous and next links.
 * updateStatus is the one place that moves the current item and refreshes the arrow flags, the
 * button image and the status text. showNext and showPrevious call it, then retitle through the
 * subclass's titleFor and notify optional listeners. Arrow taps and horizontal swipes both lead
 * there. A tap on the action button for an unlocked item goes to tryUnlock with an
 * ItemDialogAction, whose onDone calls onItemChosen.
 */
package br.com.garbetia.baixarpouinfinito.dialog;

import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public abstract class ItemDialog2 extends Dialog2 {
    protected Sprite backButton;
    protected Sprite closeButton;
    /**
     * Set from the current item's links in updateStatus. Together with hasPrevious, it decides
     * whether an arrow is drawn, whether it takes touches and whether a swipe acts.
     */
    private boolean hasNext;
    private boolean hasPrevious;
    /**
     * The stage on display, replaced only by updateStatus. layout reads it for the title, and
     * ItemDialogAction reads it when its callback fires.
     */
    protected Stage item;
    private ReadyListener nextCallback;
    protected Sprite nextButton;
    protected Sprite buyButton;
    private UpdateListener previousCallback;
    protected Sprite prevButton;
    private ItemSelectionListener selectionListener;
    private TextLabel statusText;
    protected TextLabel title;

    /**
     * backButton exists only when a parent dialog is given, so draw, onTouch and layout test it
     * for null. buyButton starts with no image, and updateStatus gives it one at once for
     * currentItem, which must not be null. The title stays empty until layout or a navigation step
     * calls titleFor.
     */
    public ItemDialog2(App app, GameState screen, AppView view, Dialog2 parent, Stage currentItem, boolean verticalScroll) {
        super(app, screen, view, parent, verticalScroll);
        title = new TextLabel("", 35.0f, -1, 6.0f, -16777216, app.typeface, scale * 300.0f);
        title.setAlign(Paint.Align.CENTER);
        if (parent != null) {
            backButton = new Sprite(Utils.loadImage("dialog/back.png"));
        }
        closeButton = new Sprite(Utils.loadImage("dialog/close.png"));
        prevButton = new Sprite(Utils.loadImage("icons/prev.png"));
        nextButton = new Sprite(Utils.loadImage("icons/next.png"));
        buyButton = new Sprite(null);
        statusText = new TextLabel("", 30.0f, -256, 5.0f, -16777216, app.typeface);
        statusText.setAlign(Paint.Align.RIGHT);
        updateStatus(currentItem);
    }

    /**
     * Title text for the given stage. It is called whenever the shown stage changes and on every
     * layout.
     */
    protected abstract String titleFor(Stage stage);

    /**
     * Checks the cases in order and takes the first that holds. A locked stage comes first, then
     * owned (positive balance or a zero coin price), then a coin price above zero, then the sku.
     * Example: an unlocked stage with balance 0 and coin price 250 falls to the third branch and
     * shows "250".
     */
    private void updateStatus(Stage stage) {
        item = stage;
        hasNext = stage.getNext() != null;
        hasPrevious = stage.getPrevious() != null;
        if (stage.locked) {
            buyButton.setImage(Utils.loadImage("dialog/buy_locked.png"));
            // A required level above the maximum level shows the special label instead of a
            // number. Example: with the maximum at level 40, a stage needing level 45 reads as
            // special, while one needing level 12 reads as the level word followed by 12.
            statusText.text = "Locked: " + (stage.goldPrice.getLevel() > GameState.maxLevel.getLevel() ? App.getStringById(R.string.special) : App.getStringById(R.string.level) + " " + stage.goldPrice.getLevel());
            statusText.setColor(-31744);
        } else if (stage.getBalance() > 0 || stage.coinPrice.getAmount() == 0) {
            buyButton.setImage(Utils.loadImage("dialog/ok.png"));
            statusText.text = App.getStringById(R.string.owned);
            statusText.setColor(-1);
        } else if (stage.coinPrice.getAmount() > 0) {
            buyButton.setImage(Utils.loadImage("dialog/buy_coin.png"));
            statusText.text = "" + stage.coinPrice.getAmount();
            statusText.setColor(-852902);
        } else {
            buyButton.setImage(Utils.loadImage("dialog/buy_cash.png"));
            statusText.text = "" + stage.sku;
            statusText.setColor(-7340137);
        }
    }

    /**
     * Does nothing when no next stage exists. Otherwise it plays a click, switches state before
     * retitling so hasNext and hasPrevious match the new stage, and then notifies the optional
     * callback. showPrevious mirrors this.
     */
    private void showNext() {
        Stage next = item.getNext();
        if (next != null) {
            app.musicPlayer.play(SoundIds.CLICK);
            updateStatus(next);
            title.text = titleFor(next);
            if (nextCallback != null) {
                nextCallback.onReady(next);
            }
        }
    }

    private void showPrevious() {
        Stage previous = item.getPrevious();
        if (previous != null) {
            app.musicPlayer.play(SoundIds.CLICK);
            updateStatus(previous);
            title.text = titleFor(previous);
            if (previousCallback != null) {
                previousCallback.onUpdate(previous);
            }
        }
    }

    @Override
    public void update(double delta) {
    }

    /**
     * Drag ends are passed in through the bounds signature. When p2X is greater than p1X the
     * dialog goes back. Any other case goes forward, including no horizontal movement at all.
     */
    @Override
    public void setBounds(float p1X, float p1Y, float p2X, float p2Y) {
        // A horizontal swipe moves to the previous or next item.
        if (p2X > p1X) {
            if (hasPrevious) {
                showPrevious();
            }
        } else if (hasNext) {
            showNext();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        title.draw(canvas);
        if (hasPrevious) {
            prevButton.draw(canvas);
        }
        if (hasNext) {
            nextButton.draw(canvas);
        }
        buyButton.draw(canvas);
        statusText.draw(canvas);
        if (backButton != null) {
            backButton.draw(canvas);
        }
        closeButton.draw(canvas);
    }

    /**
     * Clears the screen first. Then, unless coins pay, it unlocks the section at the stage's
     * gold-price level. The selection listener, if any, is told last.
     */
    protected void onItemChosen(Stage item, boolean payWithCoins) {
        view.clearScreen();
        if (!payWithCoins) {
            screen.unlockSection(item.goldPrice.getLevel(), view);
        }
        if (selectionListener != null) {
            selectionListener.onSelect(item, payWithCoins);
        }
    }

    @Override
    public boolean onTouch(float x, float y) {
        if (closeButton.hitTest(x, y, false)) {
            app.musicPlayer.play(SoundIds.CLICK);
            view.clearScreen();
            return true;
        } else if (backButton != null && backButton.hitTest(x, y, false)) {
            app.musicPlayer.play(SoundIds.CLICK);
            view.setScreen(parent);
            return true;
        } else if (hasNext && nextButton.hitTest(x, y, false)) {
            showNext();
            return true;
        } else if (hasPrevious && prevButton.hitTest(x, y, false)) {
            showPrevious();
            return true;
        } else if (buyButton == null || !buyButton.hitTest(x, y, false)) {
            return false;
        } else {
            App.extendPauseTime(750L);
            app.musicPlayer.play(SoundIds.CLICK);
            // A locked item only clicks. An unlocked one goes through tryUnlock with a coin flag
            // that is true when the stage balance is positive.
            if (!item.locked) {
                boolean payWithCoins = item.getBalance() > 0;
                item.tryUnlock(app, screen, view, this, new ItemDialogAction(this, payWithCoins));
            }
            return true;
        }
    }

    @Override
    public void show() {
    }

    @Override
    public void onDrag(float dx, float dy) {
    }

    @Override
    public void layout() {
        centerX = view.screenWidth / 2.0f;
        centerY = view.screenHeight / 2.0f;
        float halfSize = ((view.screenWidth < view.screenHeight ? view.screenWidth : view.screenHeight) - inset * 2.0f) / 2.0f;
        left = centerX - halfSize;
        right = centerX + halfSize;
        top = centerY - halfSize;
        bottom = halfSize + centerY;
        if (backButton != null) {
            backButton.setPosition(left + padding, top + gap);
        }
        closeButton.setPosition((right - padding) - closeButton.width, top + gap);
        // The title is placed from the close button's bottom edge, so closeButton must be
        // positioned first.
        title.setPosition(centerX, (closeButton.y + closeButton.height) - (15.0f * scale));
        prevButton.setPosition(left + gap, centerY - (prevButton.height / 2.0f));
        nextButton.setPosition((right - gap) - nextButton.width, centerY - (nextButton.height / 2.0f));
        buyButton.setPosition((right - gap) - buyButton.width, (bottom - gap) - buyButton.height);
        // statusText is right aligned, so its text ends 10 scaled units left of the action button,
        // 40 scaled units below the button's top.
        statusText.setPosition(buyButton.x - (10.0f * scale), buyButton.y + (40.0f * scale));
        title.text = titleFor(item);
    }
}
