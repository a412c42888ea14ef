/*
 * Retry action given to handleApiError: it reissues the likers load with the failed thread's user,
 * offset and callback.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class LikersRetryListener implements Action
{
	@SuppressWarnings("hiding")
	final LikersThread owner;
	
	LikersRetryListener(LikersThread owner)
	{
		this.owner = owner;
	}
	
	public void run()
	{
		owner.client.loadFriendsWhoLikeMe(owner.user, owner.offset, owner.callback);
	}
}
