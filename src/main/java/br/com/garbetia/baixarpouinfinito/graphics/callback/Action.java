/*
 * No-argument callback; MessageDialog runs one when its action button is touched.
 */
package br.com.garbetia.baixarpouinfinito.graphics.callback;

import java.io.Serializable;

public interface Action extends Serializable {
    public void run();
}
