/*
 * Pairs a neckwear set with an avatar: the avatar goes to the ItemGroup constructor, and
 * RemoveNeckwearButton reads and clears the set.
 */
package br.com.garbetia.baixarpouinfinito.neckwear;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.dialog.ItemGroup;

public class NeckwearSlot extends ItemGroup {
   
   public NeckwearSet neckwear;
   
   public NeckwearSlot(final NeckwearSet pNeckwear, final Avatar pHead) {
      super(pHead);
      neckwear = pNeckwear;
   }
}
