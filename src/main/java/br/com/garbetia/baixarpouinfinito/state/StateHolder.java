/*
 * Item group owned by an avatar that also keeps a public reference to a WorldState.
 */
package br.com.garbetia.baixarpouinfinito.state;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.dialog.ItemGroup;

public class StateHolder extends ItemGroup {
	public WorldState state;
	public StateHolder(WorldState state, Avatar owner) {
		super(owner);
		this.state = state;
	}

}
