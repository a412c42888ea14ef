/*
 * Fixed list of playground activities titled with the localized playground string. It holds balls,
 * goal, pools and floater entries, in that order, rebuilt each time createItems runs.
 */
package br.com.garbetia.baixarpouinfinito.network2.playground;

import java.util.ArrayList;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.ballgame.BallsButton;
import br.com.garbetia.baixarpouinfinito.floater.ui.FloaterButton;
import br.com.garbetia.baixarpouinfinito.goal.ui.GoalButton;
import br.com.garbetia.baixarpouinfinito.pools.PoolsScreen;

public class PlaygroundScreen extends ScrollList {

	public PlaygroundScreen(App context, GameState config, AppView view, Dialog2 parent) {
		super(context, config, view, parent, true, context.getString(R.string.playground));
	}

	@Override
	protected ArrayList<Item> createItems() {
		// Each call makes new instances, and the order of the adds is the list order.
		ArrayList<Item> list = new ArrayList<Item>();

		list.add(new BallsButton(this));
		list.add(new GoalButton(this));
		// PoolsScreen is added as a list item like the buttons around it, so it must be an Item.
		list.add(new PoolsScreen(this));
		list.add(new FloaterButton(this));
		
		return list;
	}
	
}
