/*
 * Holds an optional Avatar parent and a list of LockableItem; hasParent reports whether the
 * constructor got a non-null parent.
 */
package br.com.garbetia.baixarpouinfinito.dialog;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;

import java.util.ArrayList;

public class ItemGroup
{
	public Avatar parent;
	public ArrayList<LockableItem> items;
	
	public ItemGroup(Avatar parent)
	{
		this.parent = parent;
	}
	
	public boolean hasParent()
	{
		return parent != null;
	}
}
