package br.com.garbetia.baixarpouinfinito.config.ui.phone;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.StringCallback;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

/**
 * Passes the entered email to session.postSimple (the email check that leads to log-in or
 * registration) with no completion action.
 */
class RenameCallback implements StringCallback
{
	final InfoScreen screen;

	RenameCallback(InfoScreen parent)
	{
		screen = parent;
	}

	@Override
	public void onText(String email)
	{
		App app = screen.app;
		app.session.postSimple(email, (Action) null);
	}
}
