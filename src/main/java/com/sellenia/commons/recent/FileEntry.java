package com.sellenia.commons.recent;

import java.io.File;

/**
 * A file or directory in a recently-used list.
 */
public class FileEntry {
    private final File file;

    public FileEntry(File file) {
        this.file = file.getAbsoluteFile();
    }

    public File getFile() {
        return this.file;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FileEntry && ((FileEntry) other).file.equals(this.file);
    }

    @Override
    public int hashCode() {
        return this.file.hashCode();
    }
}
