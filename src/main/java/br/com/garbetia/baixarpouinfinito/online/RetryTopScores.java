/*
 * Action handed to handleApiError after a failed top-scores fetch. Running it calls requestItem
 * with the owner's game id, period and listener.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class RetryTopScores implements Action
{
    final TopScoresThread owner;


    RetryTopScores( TopScoresThread owner )
    {
        this.owner = owner;
    }


    @Override
    public void run ()
    {
        owner.client.requestItem( owner.gameId, owner.period, owner.listener );
    }
}
