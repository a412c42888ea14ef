/*
 * Turns the upload response into a share URL through the session and opens it.
 */
package br.com.garbetia.baixarpouinfinito.store;

import br.com.garbetia.baixarpouinfinito.graphics.callback.StringConsumer;

class ShareResultListener implements StringConsumer {
    final ShareConfirmListener owner;

    ShareResultListener(ShareConfirmListener shareConfirmListener) {
        owner = shareConfirmListener;
    }

    @Override
    public void accept(String response) {
        owner.owner.app.openUrl(owner.owner.app.session.buildShareUrl(response));
    }
}
