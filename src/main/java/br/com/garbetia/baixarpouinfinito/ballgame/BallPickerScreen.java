/*
 * Item dialog for choosing the current ball: buying or choosing stores the ball in the game
 * state's ball data and updates the room or outdoor view. onDone previews the dialog's current
 * item on the view, and fireClose puts the stored ball back, so a ball that was only browsed does
 * not stay shown.
 */
package br.com.garbetia.baixarpouinfinito.ballgame;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;
import br.com.garbetia.baixarpouinfinito.room.RoomView;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;

import java.util.ArrayList;

public class BallPickerScreen extends ItemDialog {

    public BallPickerScreen(
            App app, GameState screen, AppView view, Dialog2 owner, BallItem selectedBall, ArrayList<LockableItem> balls) {
        super(app, screen, view, owner, balls, selectedBall, false);
        this.active = false;
    }

    @Override
    protected void completeBuy(boolean firstTime) {
        // Writes and marks the state dirty only when the ball actually changes, so choosing the
        // current ball again does not flag a save.
        if (this.screen.ballData.ball != (BallItem)currentItem) {
            this.screen.ballData.ball = (BallItem)currentItem;
            this.screen.dirty = true;
        }

        // The first call skips the redraw; later calls refresh the room background or the outdoor
        // character. Any view that is not a RoomView is treated as an OutsideView here and below.
        if (!firstTime) {
            if (this.view instanceof RoomView)
                ((RoomView)this.view).background.refresh();
            else
                ((OutsideView)this.view).pou.refresh();
        }

        super.completeBuy(firstTime);
    }

    @Override
    protected String getTitle() {
        return ((BallItem)this.currentItem).getBall().getLabel();
    }

    @Override
    public void fireClose() {
        if (this.view instanceof RoomView)
            ((RoomView)this.view).setBall(screen.ballData.ball);
        else
            ((OutsideView)this.view).setBall(screen.ballData.ball);
        super.fireClose();
    }

    @Override
    protected void onDone() {
        if (this.view instanceof RoomView)
            ((RoomView)this.view).setBall((BallItem)this.currentItem);
        else
            ((OutsideView)this.view).setBall((BallItem)this.currentItem);
    }
}
