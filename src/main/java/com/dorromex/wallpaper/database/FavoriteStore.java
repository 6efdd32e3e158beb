package com.dorromex.wallpaper.database;

import java.util.List;

/**
 * Define what operations {@link FavoriteDatabase} need to implement.
 */

public interface FavoriteStore {

    /**
     * Get the ids from a given table.
     *
     * @param table the table to tell what to manipulate
     */
    List<String> getIds(String table);

    /**
     * Remove a favorite.
     *
     * @param id          the id to remove
     * @param messageRes  the message to show after a favorite removed, NO toast shown if
     *                    its id equal to 0
     */
    void removeFavorite(String table, String id, int messageRes);

    /**
     * Query if a model with this id has an associated favorite.
     *
     * @param id the id to test
     */
    boolean containsFavorite(String table, String id);

    /**
     * Toggle the favority, either add a new favorite or remove current favorite
     * according to if it does exit.
     *
     * @param id         the id to store
     * @param messageRes the messages to show: index 0 after a favorite stored, index 1
     *                   after a favorite removed; NO toast shown if the id equal to 0
     */
    boolean toggleFavorite(String table, String id, int... messageRes);

    /**
     * Deletes every row in the table, but the table itself remains.
     */
    void clearTable(String table);
}
