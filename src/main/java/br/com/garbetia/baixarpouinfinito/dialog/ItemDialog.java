/*
 * Shows one item from a list in a square panel with a title, a price or status label, a buy button
 * and arrows to step through neighbouring items. showItem works out whether the current item is
 * owned, locked or buyable and whether it still needs the adult potion, and these flags pick the
 * button image, the price text and which explanation text layout and draw show. Buying goes
 * through the item's tryUnlock or tryLock, with callbacks that refresh the dialog or finish the
 * purchase. Subclasses supply the title and onDone, which runs on navigation, refresh and dismiss
 * when the shown item is neither locked nor waiting for the potion.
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
import br.com.garbetia.baixarpouinfinito.shop.potions.PotionMenu;
import br.com.garbetia.baixarpouinfinito.shop.potions.kinds.AdultPotion;
import br.com.garbetia.baixarpouinfinito.room.RoomView;

import java.util.ArrayList;

public abstract class ItemDialog extends Dialog2
{
    /**
     * The item on show; neighbours are found by its position in items.
     */
    protected LockableItem currentItem;
    protected boolean adultPending;
    private boolean hasNext;
    private boolean hasPrevious;
    /**
     * Set by showItem: the item is not owned and canUnlock(screen) returns true.
     */
    private boolean locked;
    private WrappedText lockedDialog;
    private WrappedText adultDialog;
    private Button2 adultLabel;
    /**
     * May be null, in which case both arrows stay hidden.
     */
    protected ArrayList<LockableItem> items;
    protected TextLabel titleLabel;
    protected Sprite backButton;
    protected Sprite closeButton;
    protected Sprite prevButton;
    protected Sprite nextButton;
    protected Sprite buyButton;
    private TextLabel priceLabel;

    public ItemDialog(App application, GameState state, AppView view, Dialog2 parent, ArrayList<LockableItem> items, LockableItem item,
                      boolean hasIntroBackground)
    {
        super(application, state, view, parent, true);
        this.items = items;
        titleLabel = new TextLabel("", 35, Color.WHITE, 6, Color.BLACK, application.typeface, 300 * scale);
        titleLabel.setAlign(Paint.Align.CENTER);
        if (parent != null) backButton = new Sprite(Utils.loadImage("dialog/back.png"));
        closeButton = new Sprite(Utils.loadImage("dialog/close.png"));
        prevButton = new Sprite(Utils.loadImage("icons/prev.png"));
        nextButton = new Sprite(Utils.loadImage("icons/next.png"));
        // Starts without an image; showItem sets one for the item's state.
        buyButton = new Sprite(null);
        priceLabel = new TextLabel("", 30, -256, 5, 0xFF000000, application.typeface);
        priceLabel.setAlign(Paint.Align.RIGHT);
        // Must come after every sprite above exists, since showItem changes the buy button, price
        // label and title.
        showItem(item);
    }

    private void showItem(LockableItem item)
    {
        currentItem = item;
        // Neighbour flags are recomputed for every item so the arrows appear only where a move is
        // possible.
        hasNext = findNext() != null;
        hasPrevious = findPrevious() != null;
        boolean owned = item.hasProgress();
        locked = !owned && item.canUnlock(screen);
        int cost = item.getCost();
        if (owned)
        {
            buyButton.setImage(Utils.loadImage("dialog/ok.png"));
            priceLabel.setText(App.getStringById(R.string.owned));
            priceLabel.setColor(Color.WHITE);
        }
        else if (locked)
        {
            buyButton.setImage(Utils.loadImage("dialog/buy_locked.png"));
            int limit = item.getLimit();
            // Shows the special text when the item's limit is above the game's level limit, else
            // the level text and the limit: with a level limit of 10, a limit of 12 shows the
            // special text and 8 shows the level text followed by 8.
            priceLabel.setText(limit > GameState.levelLimit.getLevel() ? App.getStringById(R.string.special) : App
                    .getStringById(R.string.level) + " " + limit);
            priceLabel.setColor(-33024);
        }
        else if (cost >= 0)
        {
            buyButton.setImage(Utils.loadImage("dialog/buy_coin.png"));
            priceLabel.setText("" + cost);
            priceLabel.setColor(-852902);
        }
        else
        {
            // A negative cost marks a cash item, so the price shows the item manager's description
            // instead.
            buyButton.setImage(Utils.loadImage("dialog/buy_cash.png"));
            priceLabel.setText("" + item.manager.getDescription());
            priceLabel.setColor(-7340137);
        }
        // The explanation texts need the arrow positions set by layout, so they are built here
        // only when dismissed is set and none exists yet; otherwise layout builds them.
        if (locked && dismissed && lockedDialog == null) createLockedText();
        adultPending = !locked && needsAdult();
        if (adultPending)
        {
            if (adultLabel == null) adultLabel = new Button2(App.getStringById(R.string.potion_adult), 25, -3326005,
                    app.typeface);
            if (dismissed && adultDialog == null) createAdultText();
        }
        titleLabel.setText(getTitle());
        positionTitle();
        // A background is drawn only while an explanation text is shown.
        hasBackground = locked || adultPending;
    }

    private boolean isUnlocked()
    {
        return !locked && !adultPending;
    }

    private void positionTitle()
    {
        // The subclass's extra offset applies only when no explanation text is shown. With scale 2
        // and offset 0 the title sits 30 px above the close button's bottom edge, and an offset of
        // 40 moves it 50 px below.
        float extraOffset = locked || adultPending ? 0 : getExtraOffset();
        titleLabel.setPosition(centerX, closeButton.y + closeButton.height + (extraOffset + -15) * scale);
    }

    @Override
    public void update(double interval)
    {
    }

    private void createLockedText()
    {
        lockedDialog = new WrappedText(app.getString(R.string.locked_text).replace("#", "" + Stage.getMaxLevel()),
                nextButton.x - prevButton.x - prevButton.width - padding * 2, Layout.Alignment.ALIGN_CENTER, 30, -256, 5, Color.BLACK,
                app.typeface);
        lockedDialog.setPosition(prevButton.x + prevButton.width + padding, centerY - lockedDialog.getHeight() / 2);
    }

    private void createAdultText()
    {
        adultDialog = new WrappedText(app.getString(R.string.adult_needs) + " " + app.getResources().getString(R.string.adult_use),
                nextButton.x - prevButton.x - prevButton.width - padding * 2, Layout.Alignment.ALIGN_CENTER, 30, -256, 5, Color.BLACK,
                app.typeface);
        adultDialog.setPosition(prevButton.x + prevButton.width + padding, centerY - adultDialog.getHeight() / 2 - 25 * scale);
        adultLabel.setPosition(centerX - adultLabel.width / 2, adultDialog.y + adultDialog.getHeight() + 20 * scale);
    }

    // Swipe gesture: moves to the neighbouring item in the list
    @Override
    public void setBounds(float left, float top, float right, float bottom)
    {
        if (right > left)
        {
            // When right exceeds left, the hasPrevious guard lets showNext move to the item before
            // in the list; otherwise the hasNext guard lets showPrevious move to the item after.
            if (hasPrevious) showNext();
        }
        else if (hasNext) showPrevious();
    }

    private void showPrevious()
    {
        // Takes the item after the current one; the click, redisplay and onDone follow only if one
        // exists.
        LockableItem item = findNext();
        if (item != null)
        {
            app.musicPlayer.play(SoundIds.CLICK);
            showItem(item);
            if (isUnlocked()) onDone();
        }
    }

    private void showNext()
    {
        // Takes the item before the current one.
        LockableItem item = findPrevious();
        if (item != null)
        {
            app.musicPlayer.play(SoundIds.CLICK);
            showItem(item);
            if (isUnlocked()) onDone();
        }
    }

    private LockableItem findNext()
    {
        LockableItem item = null;
        if (items != null)
        {
            // If currentItem is not in the list, indexOf gives -1, so this returns the first item
            // of a non-empty list while findPrevious returns null.
            int index = items.indexOf(currentItem);
            if (index < items.size() - 1) item = items.get(index + 1);
        }
        return item;
    }

    private LockableItem findPrevious()
    {
        LockableItem item = null;
        if (items != null)
        {
            int index = items.indexOf(currentItem);
            if (index > 0) item = items.get(index - 1);
        }
        return item;
    }

    @Override
    public void layout()
    {
        centerX = view.screenWidth / 2;
        centerY = view.screenHeight / 2;
        // Square panel whose half-side is half the smaller screen side less the insets. For a
        // 1080x1920 screen with inset 40, size is 500, so left 40, right 1040, top 460, bottom
        // 1460.
        float size = (Math.min(view.screenWidth, view.screenHeight) - inset * 2) / 2;
        left = centerX - size;
        right = centerX + size;
        top = centerY - size;
        bottom = centerY + size;
        if (backButton != null) backButton.setPosition(left + padding, top + gap);
        closeButton.setPosition(right - padding - closeButton.width, top + gap);
        positionTitle();
        prevButton.setPosition(left + gap, centerY - prevButton.height / 2);
        nextButton.setPosition(right - gap - nextButton.width, centerY - nextButton.height / 2);
        buyButton.setPosition(right - gap - buyButton.width, bottom - gap - buyButton.height);
        priceLabel.setPosition(buyButton.x - 10 * scale, buyButton.y + 40 * scale);
        // The texts are rebuilt on every layout so their width and position follow the new arrow
        // positions.
        if (locked)
            createLockedText();
        else if (adultPending) createAdultText();
    }

    @Override
    public void draw(Canvas canvas)
    {
        super.draw(canvas);
        titleLabel.draw(canvas);
        // Locked text takes precedence; the adult text and its button show only when the item is
        // not locked.
        if (locked && lockedDialog != null)
            lockedDialog.draw(canvas);
        else if (adultPending && adultDialog != null)
        {
            adultDialog.draw(canvas);
            adultLabel.draw(canvas);
        }
        if (hasPrevious) prevButton.draw(canvas);
        if (hasNext) nextButton.draw(canvas);
        buyButton.draw(canvas);
        priceLabel.draw(canvas);
        if (backButton != null) backButton.draw(canvas);
        closeButton.draw(canvas);
    }

    /**
     * Closes the dialog, then, for an item not owned before the purchase, unlocks the section at
     * its limit.
     */
    protected void completeBuy(boolean owned)
    {
        view.clearScreen();
        if (!owned) screen.unlockSection(currentItem.getLimit(), view);
    }

    @Override
    public boolean onTouch(float x, float y)
    {
        boolean touchHandled = false;
        // Checks run close, back, next arrow, previous arrow, buy, then adult button; only the
        // first hit acts, and the arrows respond only while visible.
        if (closeButton.isTouched(x, y, false))
        {
            app.musicPlayer.play(SoundIds.CLICK);
            view.clearScreen();
            touchHandled = true;
        }
        else if (backButton != null && backButton.isTouched(x, y, false))
        {
            app.musicPlayer.play(SoundIds.CLICK);
            view.setScreen(parent);
            touchHandled = true;
        }
        else if (hasNext && nextButton.isTouched(x, y, false))
        {
            showPrevious();
            touchHandled = true;
        }
        else if (hasPrevious && prevButton.isTouched(x, y, false))
        {
            showNext();
            touchHandled = true;
        }
        else if (buyButton != null && buyButton.isTouched(x, y, false))
        {
            App.extendPauseTime(750);
            app.musicPlayer.play(SoundIds.CLICK);
            if (locked)
            {
                // A locked item tries to unlock, and the callback refreshes the dialog so the new
                // state shows.
                currentItem.tryUnlock(app, screen, view, this, new Action()
                {
                    @Override
                    public void run()
                    {
                        refresh();
                    }
                });
            }
            else
            {
                // owned is captured before tryLock runs, so completeBuy sees the state from before
                // the purchase and unlocks the section only after a real purchase.
                final boolean owned = currentItem.hasProgress();
                if (owned)
                    completeBuy(owned);
                else currentItem.tryLock(app, screen, view, this, new Action()
                {
                    @Override
                    public void run()
                    {
                        completeBuy(owned);
                    }
                });
            }
            touchHandled = true;
        }
        else if (adultPending && adultLabel.contains(x, y))
        {
            app.musicPlayer.play(SoundIds.CLICK);
            // In a room view the section switches to 3 directly, then potion 7 is consumed if any
            // remains; otherwise the potion menu opens with this dialog as parent.
            if (view instanceof RoomView)
            {
                ((RoomView) view).setSection(3);
                if (((AdultPotion) screen.potions.findById(7)).getBalance() > 0)
                {
                    ((AdultPotion) screen.potions.findById(7)).consume(screen, ((RoomView) view).background, view);
                    ((RoomView) view).refreshShelf();
                    view.clearScreen();
                }
                else view.setScreen(new PotionMenu(app, screen, view, this));
            }
            else app.sendSectionCallbackState(3, screen, new Action()
            {
                @Override
                public void run()
                {
                    // Runs after the section change requested through sendSectionCallbackState and
                    // works on app.currentView cast to RoomView; the potion menu opens without a
                    // parent.
                    if (((AdultPotion) screen.potions.findById(7)).getBalance() > 0)
                    {
                        ((AdultPotion) screen.potions.findById(7)).consume(screen, ((RoomView) app.currentView).background, app.currentView);
                        ((RoomView) app.currentView).refreshShelf();
                    }
                    else app.currentView.setScreen(new PotionMenu(app, screen, app.currentView, null));
                }
            });
            touchHandled = true;
        }
        return touchHandled;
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

    protected abstract String getTitle();

    protected abstract void onDone();

    @Override
    public void dismiss()
    {
        // onDone runs before the base dismiss while the item is neither locked nor waiting for the
        // adult potion.
        if (isUnlocked()) onDone();
        super.dismiss();
    }

    /**
     * Recomputes all state for the same item, then calls onDone if it is now unlocked.
     */
    protected void refresh()
    {
        showItem(currentItem);
        if (isUnlocked()) onDone();
    }

    /**
     * Default: no item needs the adult potion; subclasses override this to turn on the adult
     * prompt.
     */
    protected boolean needsAdult()
    {
        return false;
    }

    protected int getExtraOffset()
    {
        return 0;
    }
}
