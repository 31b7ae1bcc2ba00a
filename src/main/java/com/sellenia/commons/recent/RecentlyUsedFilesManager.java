package com.sellenia.commons.recent;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Keeps named recently-used lists in the folder ".sellenia/recent" under the user's home folder, so
 * that every run of the program sees them.
 */
public class RecentlyUsedFilesManager {
    private final Path directory;

    /**
     * @throws IOException if the folder of the lists can't be made
     */
    public RecentlyUsedFilesManager() throws IOException {
        this.directory = Files.createDirectories(Paths.get(System.getProperty("user.home"), ".sellenia", "recent"));
    }

    public RecentlyUsedList getList(String key) {
        return new RecentlyUsedList(this.directory.resolve(key + ".txt"));
    }
}
