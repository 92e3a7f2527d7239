/*
 * Room row tracking one book's download progress in bytes, keyed by isbn.
 */
package com.soldelia.reader.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "downloads")
data class DbDownload(
    @PrimaryKey
    val isbn: String,
    val downloadedBytes: Long,
    val totalBytes: Long
)
