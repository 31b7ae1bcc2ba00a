/*
 * Tests that RecentlyUsedFilesManager keeps separate named lists in a store under user.home,
 * persists them across instances and fails when the store cannot be made. It also tests
 * DefaultFileFilter's handling of extensions and directories.
 */
package com.sellenia.commons.recent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sellenia.commons.io.DefaultFileFilter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RecentlyUsedFilesManagerTest {

    /**
     * Points user.home at the temporary directory for a single action and restores it in finally.
     * Managers are created inside the action, because the failure test shows the constructor
     * already depends on the home directory.
     */
    private static <T> T withHome(Path home, IOCallable<T> action) throws IOException {
        String original = System.getProperty("user.home");
        System.setProperty("user.home", home.toString());
        try {
            return action.call();
        } finally {
            System.setProperty("user.home", original);
        }
    }

    /**
     * Unlike Supplier, this lets the lambdas throw IOException.
     */
    private interface IOCallable<T> {
        T call() throws IOException;
    }

    @Test
    void putsTheAddedEntryFirstOnceAndKeepsTheListForTheNextRun(@TempDir Path home) throws IOException {
        // The files need not exist, since only their paths are stored.
        File a = new File("/data/a.json");
        File b = new File("/data/b");
        withHome(home, () -> {
            RecentlyUsedList list = new RecentlyUsedFilesManager().getList("viewer");
            assertTrue(list.listRecentlyUsedElements().isEmpty());
            list.add(new FileEntry(a));
            list.add(new FileEntry(b));
            // Re-adding a moves it to the front without a duplicate, leaving a then b.
            list.add(new FileEntry(a));
            // Adding to another list name leaves the "viewer" list unchanged.
            new RecentlyUsedFilesManager().getList("other").add(new FileEntry(b));
            return null;
        });
        // A fresh manager reads the list back from the store.
        List<File> nextRun = withHome(home, () -> new RecentlyUsedFilesManager().getList("viewer")
                .listRecentlyUsedElements().stream().map(FileEntry::getFile).collect(Collectors.toList()));
        assertEquals(List.of(a, b), nextRun);
    }

    @Test
    void failsWhenTheStoreCannotBeMade(@TempDir Path home) throws IOException {
        // A regular file named .sellenia stands where the store directory must go.
        Files.writeString(home.resolve(".sellenia"), "a file where the folder should be");
        assertThrows(IOException.class, () -> withHome(home, RecentlyUsedFilesManager::new));
    }

    @Test
    void filtersFilesByExtensionButAlwaysShowsDirectories(@TempDir Path dir) {
        DefaultFileFilter filter = new DefaultFileFilter(List.of("json"));
        // Directories pass regardless of extension.
        assertTrue(filter.accept(dir.toFile()));
        // Extensions match without regard to case, and only the last extension counts.
        assertTrue(filter.accept(new File("antenna.JSON")));
        assertFalse(filter.accept(new File("antenna.json.txt")));
    }
}
