/*
 * Callback that receives an Account value through its single method.
 */
package br.com.garbetia.baixarpouinfinito.account;

public interface AccountListener {

    void accept(Account value);
}
