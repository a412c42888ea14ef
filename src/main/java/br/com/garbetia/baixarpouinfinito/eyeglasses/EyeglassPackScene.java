package br.com.garbetia.baixarpouinfinito.eyeglasses;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

/**
 * The frames of one colour pack, titled with the pack name. A pack is a FrameStyle whose items
 * are its 21 material variants, so the style list shows them with the same rows, paging and
 * badge refresh.
 */
public class EyeglassPackScene extends StyleListScreen {
	public EyeglassPackScene(App app, GameState state, AppView view, ScrollList parent, EyeglassPack pack, GlassesSession session) {
		super(app, state, view, parent, pack, session);
	}
}
