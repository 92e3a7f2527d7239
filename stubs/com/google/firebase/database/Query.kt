// Stand-in for Firebase Realtime Database's Query (not served): a location, optionally filtered by orderByChild + equalTo.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

open class Query internal constructor(
    internal val db: FirebaseDatabase,
    internal val path: List<String>,
    internal val orderBy: String? = null,
    internal val equal: String? = null,
) {
    val ref: DatabaseReference
        get() = DatabaseReference(db, path)

    /**
     * Here this only narrows equalTo; children stay in key order instead of being sorted by this
     * child as in Firebase.
     */
    fun orderByChild(path: String): Query = Query(db, this.path, path, equal)

    fun equalTo(value: String): Query = Query(db, path, orderBy, value)

    fun get(): Task<DataSnapshot> = Tasks.forResult(DataSnapshot(ref, db.read(this)))

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener =
        listener.also { db.register(this, it, null) }

    fun addListenerForSingleValueEvent(listener: ValueEventListener) = db.readOnce(this, listener)

    fun addChildEventListener(listener: ChildEventListener): ChildEventListener =
        listener.also { db.register(this, null, it) }

    fun removeEventListener(listener: ValueEventListener) = db.unregister(listener)

    fun removeEventListener(listener: ChildEventListener) = db.unregister(listener)
}
