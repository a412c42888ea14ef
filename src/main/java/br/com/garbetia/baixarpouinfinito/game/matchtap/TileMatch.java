/*
 * Holds one flood-filled group: the shared frame colour and its collected tiles.
 */
package br.com.garbetia.baixarpouinfinito.game.matchtap;

import br.com.garbetia.baixarpouinfinito.game.PlayerSprite;

import java.util.ArrayList;

public class TileMatch {
    public int color;
    public ArrayList<PlayerSprite> tiles = new ArrayList<PlayerSprite>();
}
