/*
 * Carries the dialog's coin choice to onItemChosen. It passes owner.item as it stands when onDone
 * runs, not as it stood when the action was created.
 */
package br.com.garbetia.baixarpouinfinito.dialog;

class ItemDialogAction implements Callback {
    final ItemDialog2 owner;
    final boolean payWithCoins;

    ItemDialogAction(ItemDialog2 itemDialog2, boolean useCoins) {
        owner = itemDialog2;
        payWithCoins = useCoins;
    }

    @Override
    public void onDone() {
        owner.onItemChosen(owner.item, payWithCoins);
    }
}
