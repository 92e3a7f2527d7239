// Stand-in for Firebase Realtime Database (not served): only the members this app calls, over a working in-memory tree
// (maps, lists, primitives) per instance. Value and child listeners see every change; callbacks run on the main thread.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.TreeMap
import kotlin.random.Random

class FirebaseDatabase private constructor() {
    private class Registration(val query: Query, val value: ValueEventListener?, val child: ChildEventListener?) {
        var last: Any? = null
    }

    /**
     * The whole tree lives in this object's memory and is gone with the process, unlike Firebase,
     * which keeps it on its servers.
     */
    private var root: Any? = null
    private val registrations = mutableListOf<Registration>()
    private var lastPushTime = 0L
    private val pushRandom = IntArray(12)

    fun getReference(path: String): DatabaseReference = DatabaseReference(this, splitPath(path))

    @Synchronized
    internal fun read(query: Query): Any? {
        var node = root
        for (key in query.path) node = (node as? Map<*, *>)?.get(key)
        val orderBy = query.orderBy ?: return node
        val equal = query.equal ?: return node
        return (node as? Map<*, *>)?.filter { (it.value as? Map<*, *>)?.get(orderBy) == equal }?.takeIf { it.isNotEmpty() }
    }

    @Synchronized
    internal fun write(changes: Map<List<String>, Any?>): Task<Void> {
        for ((path, value) in changes) root = put(root, path, value)
        registrations.forEach { deliver(it, initial = false) }
        // The task is already complete when returned, while Firebase completes it only once the
        // server has taken the write.
        return Tasks.forResult(null)
    }

    private fun put(node: Any?, path: List<String>, value: Any?): Any? {
        if (path.isEmpty()) return value
        val map = TreeMap<String, Any?>()
        (node as? Map<*, *>)?.forEach { (k, v) -> map[k.toString()] = v }
        val child = put(map[path[0]], path.subList(1, path.size), value)
        if (child == null) map.remove(path[0]) else map[path[0]] = child
        return if (map.isEmpty()) null else map
    }

    @Synchronized
    internal fun register(query: Query, value: ValueEventListener?, child: ChildEventListener?) {
        val registration = Registration(query, value, child)
        registrations += registration
        deliver(registration, initial = true)
    }

    @Synchronized
    internal fun unregister(listener: Any) {
        // Drops the listener from every query it was added to, not only from the location
        // removeEventListener was called on, as in Firebase.
        registrations.removeAll { it.value === listener || it.child === listener }
    }

    @Synchronized
    internal fun readOnce(query: Query, listener: ValueEventListener) {
        val snapshot = DataSnapshot(query.ref, read(query))
        post { listener.onDataChange(snapshot) }
    }

    private fun deliver(r: Registration, initial: Boolean) {
        val now = read(r.query)
        val before = r.last
        r.last = now
        if (!initial && now == before) return
        val ref = r.query.ref
        r.value?.let { listener -> DataSnapshot(ref, now).let { s -> post(r) { listener.onDataChange(s) } } }
        val listener = r.child ?: return
        val old = before as? Map<*, *> ?: emptyMap<String, Any?>()
        val new = now as? Map<*, *> ?: emptyMap<String, Any?>()
        var previous: String? = null
        for ((k, v) in new) {
            val s = DataSnapshot(ref.child(k.toString()), v)
            val p = previous
            if (k !in old) post(r) { listener.onChildAdded(s, p) } else if (old[k] != v) post(r) { listener.onChildChanged(s, p) }
            previous = k.toString()
        }
        for ((k, v) in old) if (k !in new) DataSnapshot(ref.child(k.toString()), v).let { s -> post(r) { listener.onChildRemoved(s) } }
    }

    private fun post(r: Registration, block: () -> Unit) {
        post { if (synchronized(this) { r in registrations }) block() }
    }

    private fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post { block() }
    }

    /** Time-ordered unique keys: 8 characters of milliseconds, then 12 random ones, counted up within a millisecond. */
    @Synchronized
    internal fun pushKey(): String {
        val now = System.currentTimeMillis()
        if (now == lastPushTime) {
            var i = pushRandom.lastIndex
            while (pushRandom[i] == 63) pushRandom[i--] = 0
            pushRandom[i]++
        } else {
            lastPushTime = now
            for (i in pushRandom.indices) pushRandom[i] = Random.nextInt(64)
        }
        val time = (7 downTo 0).map { PUSH_CHARS[((now shr (6 * it)) and 63L).toInt()] }
        return (time + pushRandom.map { PUSH_CHARS[it] }).joinToString("")
    }

    companion object {
        private const val PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz"
        private val shared by lazy { FirebaseDatabase() }

        @JvmStatic
        fun getInstance(): FirebaseDatabase = shared
    }
}

internal fun splitPath(path: String) = path.split('/').filter { it.isNotEmpty() }
