/*
 * Callback that receives a list title together with the listed games, each as a PlayerState.
 */
package br.com.garbetia.baixarpouinfinito.game.participant;

import java.util.ArrayList;

public interface GameListListener
{
	void onGamesListed(String title, ArrayList<PlayerState> games);
}
