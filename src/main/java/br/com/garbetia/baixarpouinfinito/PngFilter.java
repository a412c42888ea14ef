/*
 * Filename filter accepting names whose text after the last dot is exactly "png"; the match is
 * case-sensitive, so "a.PNG" is rejected.
 */
package br.com.garbetia.baixarpouinfinito;

import java.io.File;
import java.io.FilenameFilter;

class PngFilter implements FilenameFilter {

    final App app;

    PngFilter(App app) {
        super();
        this.app = app;
    }

    @Override
    public boolean accept(File dir, String name) {
        String[] parts = name.split("\\.");
        return parts[parts.length - 1].equals("png");
    }
}
