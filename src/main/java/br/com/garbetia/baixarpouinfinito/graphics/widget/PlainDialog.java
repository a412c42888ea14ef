package br.com.garbetia.baixarpouinfinito.graphics.widget;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;

/**
 * Diálogo vazio, sem fundo
 */
public class PlainDialog extends Dialog2 {
	/**
	 * Dialog2 with no background and no parent that returns false from every touch, so touches pass
	 * through.
	 */
	public PlainDialog(App app, GameState screen,
			AppView view) {
		super(app, screen, view, null, false);
	}

	@Override
	public void update(double delta) {
	}

	@Override
	public void setBounds(float left, float top, float right, float bottom) {
	}

	@Override
	public boolean onTouch(float x, float y) {
		return false;
	}

	@Override
	public void show() {
	}

	@Override
	public void onDrag(float x, float y) {
	}

	@Override
	public void layout() {
	}
	
	
}
