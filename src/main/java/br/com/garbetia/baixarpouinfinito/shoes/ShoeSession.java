/*
 * Context shared by all shoe screens: the ShoeState they read and change, plus the ItemGroup
 * parent that receives setShoes calls.
 */
package br.com.garbetia.baixarpouinfinito.shoes;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.dialog.ItemGroup;

public class ShoeSession extends ItemGroup {
    public ShoeState state;
    
    public ShoeSession(ShoeState owner, Avatar parent) {
        super(parent);
        state = owner;
    }
    
}
