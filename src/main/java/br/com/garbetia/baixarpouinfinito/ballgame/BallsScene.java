/*
 * Scroll list of ball groups. With no Level passed it is the top level, titled from R.string.balls
 * and filled from the ball catalog's sub nodes, and the balls argument is ignored; otherwise it
 * shows the given nodes under that Level's title. Each node becomes a LevelButton, and their
 * images load on a separate thread started after the rows are built.
 */
package br.com.garbetia.baixarpouinfinito.ballgame;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.dialog.Node;

import java.util.ArrayList;

public class BallsScene extends ScrollList {

    Level ball;
    ArrayList<Node> balls;

    public BallsScene(App app, GameState screen, AppView view, Dialog2 owner, Level ball, ArrayList<Node> balls) {
        super(app, screen, view, owner, true, ball != null ? ball.getTitle() : app.getString(R.string.balls));

        this.ball = ball;
        this.balls = balls;
    }

    @Override
    public ArrayList<Item> createItems() {
        ArrayList<Item> ret = new ArrayList<Item>();

        ArrayList<Node> balls = this.ball != null ? this.balls : this.screen.ballData.owner.getSubNodes();
        for (Node ball : balls)
            ret.add(new LevelButton(this, (Level)ball));

        new BallItemsUpdater(this, ret).start();

        return ret;
    }
}
