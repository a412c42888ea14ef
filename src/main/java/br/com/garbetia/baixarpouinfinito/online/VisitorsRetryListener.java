/*
 * Retry action given to handleApiError: it reissues the visitors load with the failed thread's
 * user, offset and callback.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class VisitorsRetryListener implements Action
{
	@SuppressWarnings("hiding")
	final VisitorsThread owner;
	
	VisitorsRetryListener(VisitorsThread owner)
	{
		this.owner = owner;
	}
	
	public void run()
	{
		owner.client.loadVisitors(owner.user, owner.offset, owner.callback);
	}
}
