/*
 * Reads the books table, as flows that re-emit on change or as one-shot suspend calls, and
 * replaces it wholesale.
 */
package com.soldelia.reader.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface BooksDao {
    @Query("SELECT * FROM books")
    fun getBooks(): Flow<List<DbBook>>

    /**
     * Each book maps to its download row, or to null when no download shares its isbn.
     */
    @Query("SELECT * FROM books b LEFT OUTER JOIN downloads d ON b.isbn = d.isbn")
    fun getBooksWithDownloads(): Flow<Map<DbBook, DbDownload?>>

    @Query("SELECT * FROM books WHERE isbn = :isbn")
    suspend fun getBook(isbn: String): DbBook?

    @Transaction
    suspend fun update(books: List<DbBook>) {
        // Both steps share one transaction, so a failed insert rolls back the delete.
        deleteAll()
        insertAll(books)
    }

    @Insert
    suspend fun insertAll(books: List<DbBook>)

    @Query("DELETE FROM books")
    suspend fun deleteAll()
}
