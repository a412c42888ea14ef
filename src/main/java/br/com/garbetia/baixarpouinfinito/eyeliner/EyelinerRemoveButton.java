/*
 * Clears the eyeliner choice: a touch plays the click sound, empties the manager's selection,
 * tells the product to select nothing and closes the current screen.
 */
package br.com.garbetia.baixarpouinfinito.eyeliner;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.RemoveItem;

public class EyelinerRemoveButton extends RemoveItem
{
    private EyelinerSession session;

    public EyelinerRemoveButton(ScrollList parent, EyelinerSession session)
    {
        super(parent, 110);
        this.session = session;

    }

    @Override
    public void onTouch(float x, float y)
    {
        app.musicPlayer.play(SoundIds.CLICK);
        session.manager.selected = null;
        // The cast tells the compiler which select overload receives the null.
        session.product.select((EyelinerItemState) null);
        view.clearScreen();
    }

}
