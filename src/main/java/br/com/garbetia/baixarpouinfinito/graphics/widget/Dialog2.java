package br.com.garbetia.baixarpouinfinito.graphics.widget;

import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;

/**
 * Base dialog that holds shared context, layout edges and scaled spacing; subclasses supply
 * update, touch and drag handling.
 */
public abstract class Dialog2 {
	// Aplicativo
	public App app;
	
	// Tela do jogo
	public GameState screen;
	
	// View
	public AppView view;
	
	// Arquivos
	public AssetManager assets;
	
	// Diálogo pai ou null
	public Dialog2 parent;
	
	// Se verdadeiro, desenha o diálogo com um fundo opaco
	public boolean hasBackground;
	
	// Em exibição
	public boolean active;
	
	// Escalas
	protected float scale, inset, gap, padding;
	
	// Coordenadas de toque
	protected float touchX, touchY;
	
	// Bordas
	protected float left, top, right, bottom;
	
	// Centro
	protected float centerX, centerY;
	
	// Listener de fechamento
	private CloseListener closeListener;
	
	// Se fechado
	protected boolean dismissed;
	
	// Pincel de fundo
	private Paint backgroundPaint;
	
	public Dialog2(App app, GameState screen,
			AppView view, Dialog2 parent, boolean hasBackground) {
		this.app = app;
		this.screen = screen;
		this.view = view;
		this.parent = parent;
		this.hasBackground = hasBackground;
		active = true;
		assets = app.getAssets();
		// All spacing derives from the horizontal scale; e.g. scale 2 gives gap 20 and padding 30,
		// while inset is always 0.
		scale = App.scaleX;
		inset = 0 * scale;
		gap = 10 * scale;
		padding = 15 * scale;
		backgroundPaint = new Paint();
		backgroundPaint.setColor(0xffffffff);
		// Translucent white background at alpha 220 of 255.
		backgroundPaint.setAlpha(220);
	}
	
	/**
	 * Atualiza a tela
	 * @param delta Tempo desde a última atualização
	 */
	public abstract void update(double delta);
	
	/**
	 * Configura o diálogo
	 * @param left Borda da esquerda
	 * @param top Borda do topo
	 * @param right Borda da direita
	 * @param bottom Borda do fundo
	 */
	public abstract void setBounds(float left, float top, float right, float bottom);
	
	/**
	 * Desenha a tela
	 * @param c Canvas
	 */
	public void draw(Canvas c) {
		if (hasBackground) c.drawRect(left, top, right, bottom, backgroundPaint);
	}
	
	/**
	 * Chamar quando a tela é tocada
	 * @param x Posição X de toque
	 * @param y Posição Y de toque
	 * @return Retorne true para ignorar outros eventos de toque
	 */
	public abstract boolean onTouch(float x, float y);
	
	public abstract void show();
	
	/**
	 * Chamado quando ocorre um arraste
	 */
	public abstract void onDrag(float x, float y);
	
	/**
	 * Verifica se o diálogo contém um ponto
	 * @param x Coordenada X relativa à borda da esquerda da tela
	 * @param y Coordenada Y relativa à borda do topo da tela
	 * @return Verdadeiro se o ponto estiver no diálogo
	 */
	public final boolean contains(float x, float y) {
		// Edges are inclusive. A hit also records the point in touchX/touchY, which drag handling
		// reads as the drag origin.
		if (x >= left && x <= right && y >= top && y <= bottom) {
			touchX = x;
			touchY = y;
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Fecha o diálogo
	 */
	public void dismiss() {
		// Only sets the flag; nothing here removes the dialog from the view.
		dismissed = true;
	}
	
	/**
	 * Sinaliza que o diálogo deve ser fechado
	 */
	public void fireClose() {
		// Does nothing when no close listener is set.
		if (closeListener != null) {
			closeListener.onClose();
		}
	}
	
	public void onEnter() {
	}
	
	/**
	 * Chamado quando o diálogo é exibido
	 */
	public void onShow() {
	}
	
	/**
	 * Calcula o layout
	 */
	public void layout() {
		// Default layout fills the screen below the top bar.
		left = 0;
		right = view.screenWidth;
		centerX = left + (right - left) / 2;
		top = view.topBarHeight;
		bottom = view.screenHeight;
		centerY = top + (bottom - top) / 2;
	}
}
