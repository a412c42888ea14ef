/*
 * Base for a remove entry in a scroll list: a text item with the localized remove label and icon,
 * built at the caller's y with a fixed 440 and a true flag.
 */
package br.com.garbetia.baixarpouinfinito.network2;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.graphics.widget.TextItem;

public abstract class RemoveItem extends TextItem {
    
    public RemoveItem(ScrollList screen, int y) {
        super(screen, 440, y, App.getStringById(R.string.remove), Utils.loadImage("icons/remove.png"),
                true);
    }
}
