/*
 * Button in the beard menu that clears the selected beard.
 */
package br.com.garbetia.baixarpouinfinito.beards;

import br.com.garbetia.baixarpouinfinito.network2.RemoveItem;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class RemoveBeardButton extends RemoveItem {

    private Avatar pou;

    public RemoveBeardButton(ScrollList s, Avatar pou) {
        
        super(s, 110);
        
        this.pou = pou;
    }

    @Override
    public void onTouch(float x, float y) {
        
        app.musicPlayer.play(SoundIds.CLICK);

        // Clearing the stored selection makes BeardCategoryScreen leave out this button the next
        // time it builds its items.
        screen.beards.selectedBeard = null;

        // The cast decides which setBeard overload the null argument binds to.
        pou.setBeard((LockableItem) null);

        view.clearScreen();
    }
}
