/*
 * Shows the guestbook of the account already held in the game state. It receives the loaded
 * entries and their total count and displays them in a GuestbookScreen parented to the menu item's
 * dialog.
 */
package br.com.garbetia.baixarpouinfinito.outside.phone;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.guestbook.GuestbookEntry;
import br.com.garbetia.baixarpouinfinito.guestbook.GuestbookLoadListener;
import br.com.garbetia.baixarpouinfinito.guestbook.GuestbookScreen;

import java.util.ArrayList;

class OwnGuestbookListener implements GuestbookLoadListener
{
  final PhoneMenuItem item;
  final AppView view;
  final App app;
  final GameState screen;

  OwnGuestbookListener(PhoneMenuItem item, AppView view, App app, GameState screen)
  {
    this.item = item;
    this.view = view;
    this.app = app;
    this.screen = screen;
  }

  @Override
  public void onEntriesLoaded(ArrayList<GuestbookEntry> entries, int totalEntries)
  {
    // screen.account is read when the entries arrive, not when the load was requested.
    // PhoneMenuItem starts this load only after finding the account non-null.
    final GuestbookScreen screen2 = new GuestbookScreen(app, screen, view, item.parent, screen.account, entries, totalEntries, null);
    view.setScreen(screen2);
  }
}
