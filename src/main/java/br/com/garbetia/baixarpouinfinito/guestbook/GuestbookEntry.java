/*
 * Holds one guestbook message, made of a kind, a message code, a sender and a recipient, and turns
 * a message code into localized text.
 */
package br.com.garbetia.baixarpouinfinito.guestbook;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.online.UserEntry;

public class GuestbookEntry {

	public int kind;
	
	public int code;
	public UserEntry from;
	public UserEntry to;
	
	public GuestbookEntry(int kind, int code, UserEntry from, UserEntry to) {
		this.kind = kind;
		this.code = code;
		this.from = from;
		this.to = to;
	}
	
	/**
	 * Looks up the string named "msg_" plus the code, so code 7 reads "msg_7"; only for code 1 is
	 * each "#" replaced by the recipient's name, so to must be non-null then.
	 */
	public static final String getMessageText(int code, UserEntry to, App app) {
		String message = app.getLocalizedName("msg_" + code);
		if(code == 1) {
			return message.replace("#", to.name);
		}
		return message;
	}

	/**
	 * Codes 1 through 18 pass; 0, negatives and 19 or more are rejected.
	 */
	public final boolean isValid() {
		return code > 0 && code <= 18;
	}
	
}
