/*
 * Extends the user entry with an email and a has-password flag, and copies the given favorite and
 * like counts into inherited fields.
 */
package br.com.garbetia.baixarpouinfinito.account;

import br.com.garbetia.baixarpouinfinito.online.UserEntry;

public class Account extends UserEntry {

	public String email;
	public boolean hasPassword;

	public Account(int id, String email, boolean hasPassword, String name, String foto, int favoriteCount, int likeCount) {
		super(true, id, name, foto);
        this.email = email;
        this.hasPassword = hasPassword;
        this.favoriteCount = favoriteCount;
        this.likeCount = likeCount;
    }
}
