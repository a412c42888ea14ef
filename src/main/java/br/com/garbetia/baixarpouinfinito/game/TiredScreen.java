/*
 * Dialog shown when the player is too tired. The OK button switches to section 5; the potion
 * button switches to section 3 and then gets an energy potion ready. Inside a RoomView the switch
 * and goBack happen at once. Elsewhere the app is asked to change section, and goBack goes along
 * as a TiredScreenAction callback. The body text is built in layout, so layout must run before
 * draw.
 */
package br.com.garbetia.baixarpouinfinito.game;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.element.WrappedText;
import br.com.garbetia.baixarpouinfinito.shop.potions.Potion;
import br.com.garbetia.baixarpouinfinito.shop.potions.PotionMenu;
import br.com.garbetia.baixarpouinfinito.room.RoomView;
import br.com.garbetia.baixarpouinfinito.room.ShelfSlot;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class TiredScreen extends Dialog2 {
    protected WrappedText tiredTextLabel;
    protected TextLabel titleLabel;
    private Sprite okButton;
    private Sprite cancelButton;

    public TiredScreen(App app, GameState state, AppView appView) {
        super(app, state, appView, null, true);
        this.titleLabel = new TextLabel(app.getResources().getString(R.string.too_tired), 40.0F, -1, 8.0F, -65536, app.typeface);
        this.titleLabel.setAlign(Paint.Align.CENTER);
        this.okButton = new Sprite(Utils.loadImage("dialog/ok.png"));
        this.okButton.setVisible(Boolean.valueOf(true));
        this.okButton.refresh();
        // The second button shows the icon of potion 4; findById must return a Potion or the cast
        // fails.
        this.cancelButton = new Sprite(((Potion) state.potions.findById(4)).loadIcon(app));
        this.cancelButton.setVisible(Boolean.valueOf(true));
        this.cancelButton.refresh();
    }

    // Puts an owned energy potion (id 4, else id 8) on the lab shelf, otherwise opens the potion menu
    final void goBack() {
        // Potion 4 is tried first; each branch looks its slot up again to store it as the shelf's
        // current one.
        if (findStocked(4) != null) {
            this.screen.shelfRecords.current = findStocked(4);
            ((RoomView) this.app.currentView).refreshShelf();
        } else if (findStocked(8) != null) {
            this.screen.shelfRecords.current = findStocked(8);
            ((RoomView) this.app.currentView).refreshShelf();
        } else {
            this.app.currentView.setScreen(new PotionMenu(this.app, this.screen, this.app.currentView, null));
        }
    }

    // The lab shelf slot holding the potion with this id, or null when none is in stock
    private ShelfSlot findStocked(int potionId) {
        for (ShelfSlot slot : this.screen.shelfRecords.getSlots()) {
            // Empty slots give null and are skipped; the first slot with a matching index wins.
            Potion potion = slot.ref.get();
            if (potion != null && potion.index == potionId)
                return slot;
        }
        return null;
    }

    @Override
    public void update(double time) {
        this.okButton.update(time);
        this.cancelButton.update(time);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        this.titleLabel.draw(canvas);
        // Built only in layout, so this is null until layout has run.
        this.tiredTextLabel.draw(canvas);
        this.okButton.render(canvas);
        this.cancelButton.render(canvas);
    }

    @Override
    public boolean onTouch(float x, float y) {
        boolean handled = false;
        // The OK button is checked first, so it wins if both areas contain the point.
        if (this.okButton.isTouched(x, y, false)) {
            this.app.musicPlayer.play(SoundIds.CLICK);
            if ((this.view instanceof RoomView)) {
                ((RoomView) this.view).setSection(5);
                this.view.clearScreen();
            } else {
                this.app.sendSectionCallbackState(5, this.screen, null);
            }
            handled = true;
        } else if (this.cancelButton.isTouched(x, y, false)) {
            this.app.musicPlayer.play(SoundIds.CLICK);
            if ((this.view instanceof RoomView)) {
                ((RoomView) this.view).setSection(3);
                this.view.clearScreen();
                // Here goBack runs right after the switch; outside a room it is passed on as a
                // callback instead.
                goBack();
            } else {
                this.app.sendSectionCallbackState(3, this.screen, new TiredScreenAction(this));
            }
            handled = true;
        }
        return handled;
    }

    @Override
    public void show() {
    }

    @Override
    public void layout() {
        // The dialog covers the full width, from below the top bar to the bottom of the screen.
        this.top = this.view.topBarHeight;
        this.bottom = this.view.screenHeight;
        this.left = 0.0F;
        this.right = this.view.screenWidth;
        float f1 = this.right - this.left;
        float f2 = this.bottom - this.top;
        // Left is 0, so half the width is the centre.
        this.centerX = (f1 / 2.0F);
        // With a 720 by 1280 screen, a 100 top bar and scale 1, the height is 1180, the title sits
        // at y 277 and the buttons at y 902.4.
        this.titleLabel.setPosition(this.centerX, this.top + 0.15F * f2);
        // The text is rebuilt on every layout, wrapped to the width less padding on both sides.
        this.tiredTextLabel = new WrappedText(this.app.getResources().getString(R.string.too_tired_text), f1 - this.padding * 2.0F, Layout.Alignment.ALIGN_CENTER, 35, -1, 5.0F, -16777216, this.app.typeface);
        this.tiredTextLabel.setPosition(this.padding, this.titleLabel.bottom + this.scale * 20.0F);
        // The two buttons sit 20 scaled units either side of the centre, OK on the left, sharing
        // one y.
        this.okButton.setPosition(this.centerX - this.scale * 20.0F - this.okButton.width, this.top + 0.68F * f2);
        this.cancelButton.setPosition(this.centerX + this.scale * 20.0F, this.okButton.y);
    }

    @Override
    public void setBounds(float x1, float y1, float x2, float y2) {
    }

    @Override
    public void onDrag(float x, float y) {
    }
}
