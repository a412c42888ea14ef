/*
 * Modal dialog with a title, a wrapped message, a close sprite and one action button, drawn over
 * the inherited translucent white background. layout builds the message view and sizes the window
 * to its content, capped at the space below the top bar, so layout must run before draw. A touch
 * on the close sprite returns to the parent dialog or clears the screen. A touch on the action
 * button runs the given Action, and any other touch returns false.
 */
package br.com.garbetia.baixarpouinfinito.graphics.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;
import br.com.garbetia.baixarpouinfinito.graphics.element.Button2;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.element.WrappedText;

/**
 * Diálogo de mensagem
 */
public class MessageDialog extends Dialog2 {
	private String message; // Mensagem
	private TextLabel title;  // Título
	private WrappedText messageView; // Mensagem
	private Sprite closeButton; // Botão Fechar
	private Button2 actionButton; // Botão de ação
	private Action action; // Ação do botão de ação
	
	public MessageDialog(App app, GameState screen,
			AppView view, Dialog2 parent, String title, String message, String icon, Action action) {
		super(app, screen, view, parent, true);
		this.message = message;
		this.action = action;
		this.title = new TextLabel(title, 35f, 0xffffffff, 6f, 0xff000000, app.typeface, 300 * scale);
		this.title.setAlign(Paint.Align.CENTER);
		closeButton = new Sprite(Utils.loadImage("dialog/close.png"));
		actionButton = new Button2(icon, 25, 0xff00ff00, app.typeface);
	}

	@Override
	public void update(double delta) {
	}
	
	@Override
	public void setBounds(float left, float top, float right, float bottom) {
	}
	
	@Override
	public void draw(Canvas c) {
		// Desenha fundo
		super.draw(c);

		// Desenha botão de fechar
		closeButton.draw(c);
		
		// Desenha título
		title.draw(c);
		
		// Desenha mensagem
		messageView.draw(c);
		
		// Desenha botão de ação
		actionButton.draw(c);
	}
	
	@Override
	public boolean onTouch(float x, float y) {
		boolean r = true;
		
		// Close is tested before the action button, so a point inside both counts as close; with
		// no parent, the view's clearScreen is called instead of setScreen.
		if (closeButton.hitTest(x, y, false)) {
			// Botão fechar
			app.musicPlayer.play(SoundIds.CLICK);
			if (parent != null) view.setScreen(parent);
			else view.clearScreen();
		} else if (actionButton.contains(x, y)) {
			// Botão de ação
			app.musicPlayer.play(SoundIds.CLICK);
			action.run();
		} else {
			// Returning false lets other touch handlers receive touches outside both buttons.
			r = false;
		}
		
		return r;
	}
	
	@Override
	public void show() {
	}
	
	@Override
	public void onDrag(float x, float y) {
	}
	
	@Override
	public void layout() {
		left = inset;
		float titleHeight = 60f * scale; // Altura do título
		right = view.screenWidth - inset;
		float width = right - left; // Largura da janela
		// Recreated on every layout so the wrap width follows the current screen width.
		messageView = new WrappedText(message, width - padding * 2, Layout.Alignment.ALIGN_CENTER, 35, 0xffffff00, 6f, 0xff000000, app.typeface);
		float messageHeight = gap * 2 + messageView.getHeight(); // Altura total do texto
		float actionBarHeight = 70f * scale; // Altura da barra dos botões
		float availableHeight = view.screenHeight - view.topBarHeight - inset * 2;
		// Example with scale 1, message height 100 and gap 10: 120 + 60 + 70 = 250, unless the
		// space below the top bar is smaller.
		float height = Math.min(messageHeight + titleHeight + actionBarHeight, availableHeight);
		centerX = left + width / 2;
		// The window is centered vertically in the area below the top bar, not in the full screen.
		centerY = view.topBarHeight + availableHeight / 2;
		top = centerY - height / 2;
		bottom = centerY + height / 2;
		title.setMaxWidth(width - 160 * scale);
		title.setPosition(centerX, top + 50 * scale);
		// The close sprite's right edge sits padding inside the window's right edge.
		closeButton.setPosition(right - padding - closeButton.width, top + gap);
		messageView.setPosition(left + padding, top + titleHeight + gap);
		actionButton.setPosition(centerX - actionButton.width / 2, bottom - gap - actionButton.height);
	}
}
