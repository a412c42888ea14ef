/*
 * Action passed to handleApiError after a failed session fetch. Running it gives the owner's
 * listener an empty list with count 0, page 1 and perPage 1.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.game.session.Score;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

import java.util.ArrayList;

class RetryGameSessions implements Action
{

    final GameSessionsThread owner;
    
    
    RetryGameSessions( GameSessionsThread owner )
    {
        this.owner = owner;
    }



    @Override
    public void run ()
    {
        owner.listener.onScores( new ArrayList<Score>(), 0, 1, 1 );
    }

}
