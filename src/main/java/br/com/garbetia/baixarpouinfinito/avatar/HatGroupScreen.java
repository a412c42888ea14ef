package br.com.garbetia.baixarpouinfinito.avatar;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

/**
 * A nested hat group, opened from a HatButton whose hat has children. It lists those children
 * the way the top-level hat list does, titled with the group's name.
 */
public class HatGroupScreen extends HatListScreen2 {
	public HatGroupScreen(App app, GameState gameState, AppView view, ScrollList parent,
			boolean showRemove, Hat group, ArrayList<Node> children, HatSession session) {
		super(app, gameState, view, parent, showRemove, group, children, session);
	}
}
