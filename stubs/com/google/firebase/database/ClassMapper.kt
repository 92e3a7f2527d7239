// Part of the Firebase Realtime Database stand-in: converts app objects to the tree's maps/lists/primitives by their
// declared fields, and back (no-arg constructor if there is one, else an allocation without constructor).
package com.google.firebase.database

import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.TreeMap

internal object ClassMapper {
    private val unsafe by lazy {
        Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
    }

    fun toTree(o: Any?): Any? = when (o) {
        null, is String, is Boolean -> o
        is Int, is Long, is Short, is Byte -> (o as Number).toLong()
        is Number -> o.toDouble()
        is Char -> o.toString()
        is Enum<*> -> o.name
        is Map<*, *> -> TreeMap<String, Any?>().also { m -> o.forEach { (k, v) -> toTree(v)?.let { m[k.toString()] = it } } }
        is Iterable<*> -> o.map(::toTree)
        is Array<*> -> o.map(::toTree)
        else -> TreeMap<String, Any?>().also { m -> fields(o.javaClass).forEach { f -> toTree(f.get(o))?.let { m[f.name] = it } } }
    }

    fun fromTree(v: Any?, type: Type): Any? = when {
        v == null -> null
        type is WildcardType -> fromTree(v, type.upperBounds[0])
        type is ParameterizedType -> {
            val raw = type.rawType as Class<*>
            val args = type.actualTypeArguments
            when {
                Map::class.java.isAssignableFrom(raw) -> {
                    val map: MutableMap<String, Any?> = if (raw.isAssignableFrom(LinkedHashMap::class.java)) LinkedHashMap() else TreeMap()
                    (v as Map<*, *>).forEach { (k, x) -> map[k.toString()] = fromTree(x, args[1]) }
                    map
                }
                Collection::class.java.isAssignableFrom(raw) ->
                    ((v as? Map<*, *>)?.values ?: v as List<*>).map { fromTree(it, args[0]) }
                else -> fromTree(v, raw)
            }
        }
        type is Class<*> -> fromClass(v, type)
        else -> v
    }

    private fun fromClass(v: Any, c: Class<*>): Any? = when (c) {
        String::class.java -> v.toString()
        Long::class.javaPrimitiveType, Long::class.javaObjectType -> (v as Number).toLong()
        Int::class.javaPrimitiveType, Int::class.javaObjectType -> (v as Number).toInt()
        Double::class.javaPrimitiveType, Double::class.javaObjectType -> (v as Number).toDouble()
        Float::class.javaPrimitiveType, Float::class.javaObjectType -> (v as Number).toFloat()
        Short::class.javaPrimitiveType, Short::class.javaObjectType -> (v as Number).toShort()
        Byte::class.javaPrimitiveType, Byte::class.javaObjectType -> (v as Number).toByte()
        Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> v as Boolean
        else -> when {
            c.isEnum -> c.enumConstants.first { (it as Enum<*>).name == v }
            c.isInstance(v) -> v
            else -> {
                val map = v as Map<*, *>
                // A class without a no-argument constructor is still built here, allocated without
                // running any constructor, unlike Firebase, which throws a DatabaseException for
                // such a class.
                val o = c.declaredConstructors.firstOrNull { it.parameterCount == 0 }?.let { it.isAccessible = true; it.newInstance() }
                    ?: unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, c)
                for (f in fields(c)) if (map.containsKey(f.name)) fromTree(map[f.name], f.genericType)?.let { f.set(o, it) }
                o
            }
        }
    }

    /**
     * Every non-static, non-transient declared field is read and written, private ones included,
     * whereas Firebase maps public getters, setters and public fields.
     */
    private fun fields(c: Class<*>): List<Field> =
        generateSequence(c) { it.superclass }.takeWhile { it != Any::class.java }
            .flatMap { it.declaredFields.asSequence() }
            .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isSynthetic && '$' !in it.name }
            .onEach { it.isAccessible = true }
            .toList()
}
