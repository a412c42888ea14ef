package br.com.garbetia.baixarpouinfinito.graphics.widget;

import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;

/**
 * Element of a ScrollList; posX/posY are assigned by the list's layout and are relative to the
 * list's item area.
 */
public abstract class Item {
	// Posição X
	public float posX;
	
	// Posição Y
	public float posY;
	
	// Item pai
	public ScrollList parent;
	
	// Aplicativo
	public App app;
	
	// Tela
	public GameState screen;
	
	// View
	public AppView view;
	
	// Escala
	public float scale;
	
	// Largura do Item
	public float width;
	
	// Altura do Item
	public float height;
	
	/**
	 * width and height are given in unscaled units and stored multiplied by App.scaleX; parent
	 * must be non-null, since context is copied from it.
	 */
	public Item(ScrollList parent, float width, float height) {
		this.parent = parent;
		this.app = parent.app;
		this.screen = parent.screen;
		this.view = parent.view;
		this.scale = App.scaleX;
		this.width = this.scale * width;
		this.height = this.scale * height;
	}
	
	/**
	 * Atualiza o estado interno do item
	 * @param delta Tempo entre a última atualização e esta
	 */
	public abstract void update(double delta);
	
	/**
	 * Chamado quando o item é tocado
	 * @param x Posição X de toque relativa ao canto da esquerda desse Item
	 * @param y Posição Y de toque relativa ao canto do topo desse Item
	 */
	public abstract void onTouch(float x, float y);
	
	/**
	 * Desenha o item
	 * @param c Canvas
	 */
	public abstract void draw(Canvas c);
	
	/**
	 * Chamado quando o item entra na área visível da lista
	 */
	public void onShow() {
	}
	
	/**
	 * Chamado quando o item sai da área visível da lista
	 */
	public void onHide() {
	}
}
