package br.com.garbetia.baixarpouinfinito.graphics.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;

/**
 * Diálogo rolável
 */
public abstract class ScrollList extends Dialog2 {
	// Lista de itens
	public ArrayList<Item> items;
	
	// Número de itens
	public int count;
	
	// Área dos itens
	private float left2, top2, right2, bottom2, viewportHeight;
	
	// Índices do primeiro e último itens visíveis
	private int firstVisible, lastVisible;
	
	// Se arrastando
	private boolean dragging;
	
	// Rolagem mínima
	private float minScroll;
	
	// Rolagem no início do arraste
	private float dragStartScroll;
	
	// Rolagem
	private float scroll;
	
	// Última dY
	private float lastDelta;
	
	// Velocidade de rolagem
	private float velocity;
	
	// Se é necessário atualizar a lista
	protected boolean needsReload;
	
	// Listener de item tocado
	private ItemTouchListener itemListener;
	
	// Título
	public TextLabel title;
	
	// Botão fechar (ou null)
	protected Sprite closeButton;
	
	// Botão voltar (ou null)
	protected Sprite backButton;
	
	// Padding superior e inferior
	protected float bottomPadding, topPadding;
	
	// Espaço entre itens
	protected float itemGap;
	
	/**
	 * Dialog2 that lays items out in rows wrapped by width and scrolls them vertically by dragging,
	 * with inertia. items is only created in onShow(), so onShow() must run before layout, update,
	 * draw or touch handling.
	 */
	public ScrollList(App app, GameState screen,
			AppView view, Dialog2 parent, boolean hasClose, String title) {
		super(app, screen, view, parent, true);
		this.title = new TextLabel(title, 35, 0xff000000, 4f, 0xffffffff, app.typeface, 300 * scale);
		this.title.setAlign(Paint.Align.CENTER);

		// A back button exists only when there is a parent dialog to return to.
		if (parent != null) {
			backButton = new Sprite(Utils.loadImage("dialog/back.png"));
		}
		
		if (hasClose) {
			// Caso o diálogo possua o botão fechar
			closeButton = new Sprite(Utils.loadImage("dialog/close.png"));
		}
		topPadding = bottomPadding = 10 * scale;
		
		itemGap = 5 * scale;
		// Forces createItems() on the first onShow().
		needsReload = true;
	}

	/**
	 * True when any part of the item overlaps [y, y + viewportHeight); an item that only touches
	 * an edge counts as not visible.
	 */
	private boolean isItemVisible(Item i, float y) {
		return i.posY + i.height > y && i.posY < y + viewportHeight;
	}
	
	/**
	 * Moves firstVisible and lastVisible to match the current scroll, widening or narrowing the
	 * range one item at a time from each end and calling onShow/onHide on items that enter or
	 * leave. Assumes items are in ascending posY order, which layout() guarantees.
	 */
	private void updateVisible() {
		synchronized (items) {
			if (count != 0) {
				// Adapta o primeiro item visível caso o número de itens
				// tenha diminuído.
				if (firstVisible >= count) {
					firstVisible = count - 1;
				}
				
				// Adapta o último item visível caso o número de itens
				// tenha diminuído.
				if (lastVisible >= count) {
					lastVisible = count - 1;
				}
				
				// scroll is clamped to [minScroll, 0] and negated to give the content offset at
				// the top of the viewport; e.g. scroll -150 shows content from y = 150.
				float verticalOffset = -Math.min(0, Math.max(scroll, minScroll));
				
				Item i = items.get(firstVisible);
				if (isItemVisible(i, verticalOffset)) {
					// Adiciona os itens anteriores ao primeiro visível, enquanto forem visíveis
					for (int j = firstVisible; j > 0; j--) {
						i = items.get(j - 1);
						if (isItemVisible(i, verticalOffset)) {
							i.onShow();
							firstVisible = j - 1;
						} else {
							break;
						}
					}
				} else {
					// Items passed over here get onHide even if they were never shown, so onHide
					// must tolerate that.
					i.onHide();
					// Remove o primeiro item ou mais itens caso não seja visível, enquanto houver itens invisíveis no topo
					for (int j = firstVisible; j < count - 1; j++) {
						i = items.get(j + 1);
						if (isItemVisible(i, verticalOffset)) {
							firstVisible = j + 1;
							break;
						} else {
							i.onHide();
						}
					}
				}
				i = items.get(lastVisible);
				if (isItemVisible(i, verticalOffset)) {
					// Adiciona os itens posteriores ao último visível, enquanto forem visíveis
					for (int j = lastVisible; j < count - 1; j++) {
						i = items.get(j + 1);
						if (isItemVisible(i, verticalOffset)) {
							i.onShow();
							lastVisible = j + 1;
						} else {
							break;
						}
					}
				} else {
					i.onHide();
					// Remove o último item ou mais itens caso não seja visível, enquanto houver itens invisíveis no fim
					for (int j = lastVisible; j > 0; j--) {
						i = items.get(j - 1);
						if (isItemVisible(i, verticalOffset)) {
							lastVisible = j - 1;
							break;
						} else {
							i.onHide();
						}
					}
				}
				if (lastVisible < firstVisible) {
					// The scroll jumped past the whole range: rebuild it around the visible item found
					int k = isItemVisible(items.get(firstVisible), verticalOffset) ? firstVisible : lastVisible;
					firstVisible = lastVisible = k;
					items.get(k).onShow();
					for (int j = k; j > 0 && isItemVisible(items.get(j - 1), verticalOffset); j--) {
						items.get(j - 1).onShow();
						firstVisible = j - 1;
					}
					for (int j = k; j < count - 1 && isItemVisible(items.get(j + 1), verticalOffset); j++) {
						items.get(j + 1).onShow();
						lastVisible = j + 1;
					}
				}
			}
		}
	}
	
	/**
	 * Gera os itens da rolagem
	 */
	protected abstract ArrayList<Item> createItems();
	
	@Override
	public void update(double delta) {
		// Itens
		synchronized (items) {
			if (count > 0) {
				// Only items in the visible range are updated.
				for (int i = firstVisible; i <= lastVisible; i ++) {
					Item it = items.get(i);
					it.update(delta);
				}
			}
		}
		
		// Inércia
		if (!dragging && velocity != 0) {
			// Altera posição
			scroll += velocity;
			
			// Reduz velocidade
			velocity *= 0.9f;
			
			// Não ultrapassa os limites da lista
			scroll = Math.min(0, Math.max(scroll, minScroll));
			// Inertia: velocity loses 10% per update, whatever delta is, so e.g. 20 px becomes 18,
			// then 16.2; it stays nonzero for many frames, and visibility is recomputed on each of
			// them.
			updateVisible();
		}
	}
	
	@Override
	public void setBounds(float left, float top, float right, float bottom) {
	}
	
	/**
	 * Remove um item da tela
	 * @param index Índice do item na lista
	 */
	public void removeAt(int index) {
		synchronized (items) {
			// Indices after index shift down; the layout() call below clamps the visible range to
			// the new count.
			items.remove(index);
			count--;
		}
		// Relayout reflows the rows and recomputes the scroll limits after the change.
		layout();
	}
	
	@Override
	public void draw(Canvas c) {
		super.draw(c);
		
		// Título
		title.draw(c);
		
		// Linhas
		synchronized (items) {
			if (count > 0) {
				// Items are clipped to the item area and shifted by the clamped scroll, then each
				// is translated to its own posX/posY, so items draw in local coordinates.
				c.save();
				// Área de interseção
				c.clipRect(left2, top2, right2, bottom2);
				
				// Rolagem
				c.translate(left2, top2 + Math.min(0, Math.max(scroll, minScroll)));
				
				// Itens
				for (int i = firstVisible; i <= lastVisible; i ++) {
					Item it = items.get(i);
					c.save();
					c.translate(it.posX, it.posY);
					it.draw(c);
					c.restore();
				}
				c.restore();
			}
		}
		if (backButton != null) backButton.draw(c);
		if (closeButton != null) closeButton.draw(c);
	}

	/**
	 * Adiciona um item no fim da tela
	 * @param item Item
	 */
	public void add(Item item) {
		synchronized (items) {
			items.add(item);
			count ++;
		}
		layout();
	}
	
	/**
	 * Adiciona um item em uma posição na lista
	 * @param item Item
	 * @param index Posição
	 */
	public void addAt(Item item, int index) {
		synchronized (items) {
			items.add(index, item);
			count ++;
		}
		layout();
	}

	@Override
	public boolean onTouch(float x, float y) {
		boolean r = true;
		
		// Checked first, so a tap on close takes priority over back and the items.
		if (closeButton != null && closeButton.hitTest(x, y, false)) {
			// Se clicar no botão fechar
			app.musicPlayer.play(SoundIds.CLICK);
			view.clearScreen();
		} else if (backButton != null && backButton.hitTest(x, y, false)) {
			// Se clicar no botão voltar
			onBack();
			app.musicPlayer.play(SoundIds.CLICK);
			// Only reached when backButton exists, which requires a non-null parent.
			view.setScreen(parent);
		} else {
			if (count > 0 && x > left2 && x < right2 && y > top2 && y < bottom2) {
				// Interseção
				x -= left2;
				// Converts the touch to content coordinates by removing the item area's offset and
				// the scroll.
				y = y - top2 - Math.min(0, Math.max(scroll, minScroll));
				
				// Itens
				for (int i = firstVisible; i <= lastVisible; i ++) {
					Item it = items.get(i);
					if (x > it.posX && x < it.posX + it.width && y > it.posY && y < it.posY + it.height) {
						// Item tocado
						it.onTouch(x - it.posX, y - it.posY);
						if (itemListener != null) {
							itemListener.onItemTouch(it, x - it.posX, y - it.posY);
						}
						// The first item that contains the point consumes the touch; touches in
						// the gaps fall through and return false.
						return true;
					}
				}
			}
			r = false;
		}
		
		return r;
	}
	
	@Override
	public void show() {
		dragging = false;
		// Resets the drag state and pulls scroll back into [minScroll, 0], e.g. after items were
		// removed.
		scroll = Math.min(0, Math.max(scroll, minScroll));
	}
	
	@Override
	public void onDrag(float x, float y) {
		// A drag only starts if the touch recorded by contains() lies within the item area; from
		// then on the offset is measured from that touch point.
		if (!dragging) {
			// Inicia arraste
			if (touchY > top2 && touchY < bottom2) {
				dragStartScroll = scroll;
				lastDelta = 0;
				dragging = true;
			} else {
				return;
			}
		}
		float dY = y - touchY;
		// scroll may leave [minScroll, 0] while dragging; draw and updateVisible clamp it when
		// they use it.
		scroll = dragStartScroll + dY;
		// Velocity is the change in drag offset since the previous drag event; e.g. dY of 40 then
		// 55 gives 15.
		velocity = dY - lastDelta;
		lastDelta = dY;
		updateVisible();
	}
	
	protected void onBack() {
	}
	
	/**
	 * Chamado para indicar que a lista está desatualizada
	 */
	public void invalidate() {
		needsReload = true;
	}

	@Override
	public void onShow() {
		super.onShow();
		// Recarrega a lista caso necessário
		if (needsReload) {
			needsReload = false;
			// Replaces the whole list, so items added with add() before this are discarded.
			items = createItems();
			synchronized (items) {
				count = items.size();
				// Notifica o primeiro elemento visível que ele está visível
				if (count > 0) {
					// Only item 0 is announced; the visible range grows from there when
					// updateVisible runs.
					items.get(0).onShow();
				}
			}
		}
	}
	
	@Override
	public void layout() {
		super.layout();
		// Botões
		if (backButton != null) {
			backButton.setPosition(left + padding, top + gap);
		}
		if (closeButton != null) {
			closeButton.setPosition(right - padding - closeButton.width, top + gap);
		}
		
		// Título
		title.setPosition(centerX, top + 5 * gap);
		
		// Itens
		synchronized (items) {
			// Largura disponível para os itens
			float width = right - left - padding * 2;
			{
				Item lastItem = null;
				// Tamanho total dos itens
				float totalWidth = 0, totalHeight = 0;
				float x = 0, y = 0;
				for (Item it : items) {
					// A row wraps when the next item would exceed the available width; the first
					// item always goes in the first row, even if it is wider.
					if (lastItem != null && x + it.width > width) {
						// Se excedeu a largura da linha, desce para a próxima linha
						x = 0;
						// The next row starts below the previous row's last item, so items in one
						// row should share a height.
						y += lastItem.height + itemGap;
					}
					it.posX = x;
					it.posY = y;
					if (x + it.width > totalWidth) {
						totalWidth = x + it.width;
					}
					if (y + it.height > totalHeight) {
						totalHeight = y + it.height;
					}
					// e.g. at scale 1 with width 400, items 143 wide and a gap of 5: x = 0, then
					// 148, then 296 + 143 > 400 wraps, so two items fit per row.
					x += it.width + itemGap;
					lastItem = it;
				}
				float halfWidth = totalWidth / 2;
				// The item area is centered on the widest row, not on the available width.
				left2 = centerX - halfWidth;
				right2 = centerX + halfWidth;
				top2 = top + 65 * scale + topPadding;
				bottom2 = top2 + totalHeight;
				// The viewport is capped above the bottom padding; content taller than that
				// scrolls.
				bottom2 = Math.min(bottom2, bottom - bottomPadding);
				viewportHeight = bottom2 - top2;
				// Zero when the content fits, otherwise negative; e.g. 900 of content in a 600
				// viewport gives -300.
				minScroll = -(totalHeight - viewportHeight);
			}
		}
		updateVisible();
	}
}
