/*
 * Callback that receives a page item once it has been loaded.
 */
package br.com.garbetia.baixarpouinfinito.cache;

public interface PageListener {

    void onPageLoaded(PageItem item);
}
