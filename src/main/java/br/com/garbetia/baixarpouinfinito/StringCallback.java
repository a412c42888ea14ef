/*
 * Callback receiving one string, such as the confirmed input-dialog text.
 */
package br.com.garbetia.baixarpouinfinito;

public interface StringCallback {

	void onText(String string);

}
