/*
 * Ends the guestbook chain begun by GuestbookAccountListener. When the entries arrive, it shows
 * them in a GuestbookScreen, reusing the owner's app, screen, view and menu parent.
 */
package br.com.garbetia.baixarpouinfinito.outside.phone;

import br.com.garbetia.baixarpouinfinito.account.Account;
import br.com.garbetia.baixarpouinfinito.guestbook.GuestbookEntry;
import br.com.garbetia.baixarpouinfinito.guestbook.GuestbookLoadListener;
import br.com.garbetia.baixarpouinfinito.guestbook.GuestbookScreen;

import java.util.ArrayList;

class GuestbookResultListener implements GuestbookLoadListener
{
  final GuestbookAccountListener owner;
  /**
   * The owner does not store the account it received, so the account is kept here for building the
   * screen.
   */
  final Account account;

  GuestbookResultListener(GuestbookAccountListener owner, Account account)
  {
    this.owner = owner;
    this.account = account;
  }

  @Override
  public void onEntriesLoaded(ArrayList<GuestbookEntry> entries, int totalEntries)
  {
    final GuestbookScreen screen2 = new GuestbookScreen(owner.app, owner.screen, owner.view, owner.item.parent, account, entries, totalEntries, null);
    owner.view.setScreen(screen2);
  }
}
