/*
 * Non-suspend calls that add, remove or check one isbn's row in the downloads table.
 */
package com.soldelia.reader.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface DownloadDao {
    @Insert
    fun insertDownload(download: DbDownload)

    /**
     * Returns 0 or 1, since isbn is the key.
     */
    @Query("DELETE FROM downloads WHERE isbn = :isbn")
    fun delete(isbn: String): Int

    @Query("SELECT EXISTS(SELECT 1 FROM downloads WHERE isbn = :isbn)")
    fun exists(isbn: String): Boolean
}
