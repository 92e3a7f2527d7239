/*
 * Room database holding the books and downloads tables and exposing a DAO for each.
 */
package com.soldelia.reader.data.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [DbBook::class, DbDownload::class], version = DitoDatabase.DB_VERSION)
abstract class DitoDatabase : RoomDatabase() {
    abstract fun booksDao(): BooksDao
    abstract fun downloadDao(): DownloadDao

    companion object {
        /**
         * Must rise whenever either entity's columns change.
         */
        const val DB_VERSION = 1
        const val DB_NAME = "dito_database"
    }
}
