/*
 * Scrolling list of sticker categories. With a null category it is the top-level browser over the
 * catalog root; otherwise it shows a category's subcategories. createItems builds one CategoryItem
 * per node, optionally preceded by a remove entry. It then hands the list to a ListLoaderThread
 * that fills in previews and titles in the background.
 */
package br.com.garbetia.baixarpouinfinito.stickers;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

public class StickerListScreen extends ScrollList
{
    private boolean includeOwned;
    private StickerCategory category;
    private ArrayList<Node> children;
    private StickerContext context;

	public StickerListScreen(App app, GameState gameState,
            AppView view, Dialog2 prev, boolean includeOwned,
            StickerCategory category, ArrayList<Node> children,
            StickerContext context)
    {
        super(app, gameState, view, prev, true,
                category == null ? App.getStringByName("stickers")
                        : category.getDisplayName());

        this.includeOwned = includeOwned;
        this.category = category;
        this.children = children;
        this.context = context;
	}

    @Override
    public ArrayList<Item> createItems()
    {
        ArrayList<Item> out = new ArrayList<Item>();

        // StickersButton passes includeOwned true and CategoryItem passes false, so the remove
        // entry appears only in the top-level browser and only while a sticker is selected.
        if (includeOwned && context.manager.selected != null)
            out.add(new RemoveMenuItem(this, context));

        // When category is null the catalog root is used, otherwise the passed children or, if
        // none, the category's own children; every node must be a StickerCategory for the cast
        // below.
        ArrayList<Node> subCategories = (category == null ?
                context.manager.owner.getSubNodes() :
                    children == null ? category.getChildren() : children);
        
	    for (Node j : subCategories)
            out.add(new CategoryItem(this, (StickerCategory)j, context));

        new ListLoaderThread(this, out).start();

        return out;
    }
}
