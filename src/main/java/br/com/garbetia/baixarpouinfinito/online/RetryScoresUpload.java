/*
 * Action handed to handleApiError after a failed score upload. Running it calls loadScores with
 * the owner's callback.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class RetryScoresUpload implements Action
{
    final ScoresUploadThread owner;


    RetryScoresUpload( ScoresUploadThread owner )
    {
        this.owner = owner;
    }


    @Override
    public void run ()
    {
        owner.client.loadScores( owner.callback );
    }
}
