/*
 * Retry action given to handleApiError: it reissues the favorites load with the failed thread's
 * user, offset and callback.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class FavoritesRetryListener implements Action
{
	@SuppressWarnings("hiding")
	final FavoritesThread owner;
	
	FavoritesRetryListener(FavoritesThread owner)
	{
		this.owner = owner;
	}
	
	public void run()
	{
		owner.client.loadFriendsILike(owner.user, owner.offset, owner.callback);
	}
}
