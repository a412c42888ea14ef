/*
 * Retry action for handleApiError that reloads the top-likes list with the same callback.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class TopLikesRetryListener implements Action
{
	@SuppressWarnings("hiding")
	final TopLikesThread owner;
	
	TopLikesRetryListener(TopLikesThread owner)
	{
		this.owner = owner;
	}
	
	public void run()
	{
		owner.client.loadTopLikes(owner.callback);
	}
}
