// Stand-in for Firebase Realtime Database's DatabaseReference (not served): writes app objects into the in-memory tree.
package com.google.firebase.database

import com.google.android.gms.tasks.Task

class DatabaseReference internal constructor(db: FirebaseDatabase, path: List<String>) : Query(db, path) {
    val key: String?
        get() = path.lastOrNull()

    fun child(pathString: String) = DatabaseReference(db, path + splitPath(pathString))

    fun push() = child(db.pushKey())

    fun setValue(value: Any?): Task<Void> = db.write(mapOf(path to ClassMapper.toTree(value)))

    fun updateChildren(update: Map<String, Any?>): Task<Void> =
        db.write(update.entries.associate { (k, v) -> path + splitPath(k) to ClassMapper.toTree(v) })

    fun removeValue(): Task<Void> = db.write(mapOf(path to null))
}
