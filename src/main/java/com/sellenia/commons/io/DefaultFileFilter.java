package com.sellenia.commons.io;

import java.io.File;
import java.util.List;

import javax.swing.filechooser.FileFilter;

/**
 * Accepts directories and the files whose extension is one of the given ones, in any case.
 */
public class DefaultFileFilter extends FileFilter {
    private final List<String> extensions;

    public DefaultFileFilter(List<String> extensions) {
        this.extensions = extensions;
    }

    @Override
    public boolean accept(File file) {
        if (file.isDirectory()) {
            return true;
        }
        String name = file.getName().toLowerCase();
        return this.extensions.stream().anyMatch(extension -> name.endsWith("." + extension.toLowerCase()));
    }

    @Override
    public String getDescription() {
        return "*." + String.join(", *.", this.extensions);
    }
}
