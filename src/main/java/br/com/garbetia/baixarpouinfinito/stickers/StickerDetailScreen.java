/*
 * Detail dialog for one sticker that pages through the entries last stored in context.items.
 * Completing a purchase makes the sticker the store's selection and flags the game state for
 * redraw and saving. Closing shows the stored selection on the parent group again, while onDone
 * shows the sticker being viewed.
 */
package br.com.garbetia.baixarpouinfinito.stickers;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;

public class StickerDetailScreen extends ItemDialog
{
    private StickerContext context;

	public StickerDetailScreen(App app, GameState gameState,
            AppView view, Dialog2 prev, StickerEntry currentItem,
            StickerContext context)
    {
        super(app, gameState, view, prev, context.items,
                currentItem, false);

        this.context = context;
	}

    @Override
    protected void completeBuy(boolean stayInDialog)
    {
        // No selection change while adultPending is set; comparing with selected skips a needless
        // redraw and save when the sticker is already chosen.
        if (!adultPending && context.manager.selected != currentItem)
        {
            context.manager.selected = (StickerEntry)currentItem;
            this.screen.dirty = true;
            this.screen.saveNeeded = true;
        }

        if (!stayInDialog)
            context.parent.refreshList();

        super.completeBuy(stayInDialog);
    }

	@Override
	protected boolean needsAdult()
    {
		// An adult check is required while progress is below 1.
		return (screen.progress < 1);
	}

	@Override
	protected String getTitle()
    {
		return (((StickerEntry)currentItem).getSticker().getLabel());
	}

    @Override
    public void fireClose()
    {
        // Closing restores the parent's display to the store's selection, which may be null.
        context.parent.select(context.manager.selected);
        super.fireClose();
    }

    @Override
    protected void onDone()
    {
        context.parent.select((StickerEntry)currentItem);
    }
}
