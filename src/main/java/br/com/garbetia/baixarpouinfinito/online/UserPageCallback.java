/*
 * Receives one page of users plus the offset to request for the next page.
 */
package br.com.garbetia.baixarpouinfinito.online;

import java.util.ArrayList;

public interface UserPageCallback
{
	public void onPage(ArrayList<UserEntry> items, int next);
}
