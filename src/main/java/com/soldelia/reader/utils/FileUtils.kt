/*
 * File helpers: getDirectory creates the folder if it is missing, and deleteFile removes a book's
 * file from filesDir/books by ISBN, returning false when nothing was deleted.
 */
package com.soldelia.reader.utils

import android.content.Context
import java.io.File

object FileUtils {
    fun getDirectory(dir: File, name: String): File =
        File(dir, name).apply { mkdirs() }

    fun deleteFile(context: Context, isbn: String): Boolean =
        File(File(context.filesDir, "books"), isbn).delete()
}
