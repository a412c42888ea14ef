/*
 * Holds one public, mutable level number set by the constructor.
 */
package br.com.garbetia.baixarpouinfinito.game.petwalk;

public class PetWalkLevel {
    public int level;

    public PetWalkLevel(int level) {
        this.level = level;
    }
}
