// Stand-in for Firebase Realtime Database's DataSnapshot (not served): an immutable value read back as the app's classes.
package com.google.firebase.database

import java.lang.reflect.ParameterizedType

class DataSnapshot internal constructor(val ref: DatabaseReference, private val value: Any?) {
    val key: String?
        get() = ref.key

    val children: Iterable<DataSnapshot>
        get() = (value as? Map<*, *>)?.map { (k, v) -> DataSnapshot(ref.child(k.toString()), v) } ?: emptyList()

    fun exists() = value != null

    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(valueType: Class<T>): T? = ClassMapper.fromTree(value, valueType) as T?

    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(t: GenericTypeIndicator<T>): T? =
        ClassMapper.fromTree(value, (t.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]) as T?
}
