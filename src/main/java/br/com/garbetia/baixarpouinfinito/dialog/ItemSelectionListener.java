/*
 * Receives the chosen stage and whether coins pay for it, called from onItemChosen.
 */
package br.com.garbetia.baixarpouinfinito.dialog;

public interface ItemSelectionListener {
    void onSelect(Stage stage, boolean payWithCoins);
}
