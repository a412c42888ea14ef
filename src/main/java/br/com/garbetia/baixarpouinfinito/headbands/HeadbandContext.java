/*
 * Bundles the HeadbandManager with the ItemGroup state built from an Avatar; every headband
 * screen, row and dialog reads the manager, items and parent through this one object.
 */
package br.com.garbetia.baixarpouinfinito.headbands;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.dialog.ItemGroup;

public class HeadbandContext extends ItemGroup {

    public HeadbandManager manager;

    public HeadbandContext(HeadbandManager manager, Avatar storage) {
        super(storage);
        this.manager = manager;
    }
}
