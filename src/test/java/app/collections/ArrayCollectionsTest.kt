package app.collections

import app.di.scope.ScopeRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import sets.SetUtils

class ArrayCollectionsTest {
    @Test
    fun arraySetAddsFindsRemovesGrowsAndShrinks() {
        val set = ArraySet<Any?>()
        assertTrue(set.add("a"))
        assertFalse(set.add("a"))
        (0 until 40).forEach { set.add(it) }
        set.add(null)
        // "Aa" and "BB" have the same hash
        set.addAll(listOf("Aa", "BB"))
        assertEquals(44, set.size)
        assertTrue(set.contains(17) && set.contains(null) && set.contains("BB"))
        assertFalse(set.contains(40))
        assertTrue(set.remove("Aa"))
        assertTrue(set.contains("BB"))
        val grown = set.hashes.size
        (0 until 40).forEach { set.remove(it) }
        assertTrue(set.hashes.size < grown)
        assertEquals(hashSetOf<Any?>("a", null, "BB"), set)
        assertEquals(set, hashSetOf<Any?>("a", null, "BB"))
        val iterator = set.iterator()
        iterator.next()
        iterator.remove()
        assertEquals(2, set.size)
    }

    @Test
    fun arrayMapKeepsItsMappingsThroughGrowthViewsAndShrinking() {
        val map = ArrayMap<String?, Int>()
        (0 until 30).forEach { map["k$it"] = it }
        map.putAll(mapOf("Aa" to 1, "BB" to 2, null to 0))
        assertEquals(33, map.size)
        assertEquals(3, map.put("k3", 33))
        assertEquals(33, map["k3"])
        assertEquals(2, map["BB"])
        assertEquals(0, map[null])
        assertNull(map["missing"])
        assertEquals(33, map.remove("k3"))
        val grown = map.hashes.size
        map.keys.removeAll { it != null && it.startsWith("k") }
        assertTrue(map.hashes.size < grown)
        map.entries.first { it.key == "Aa" }.setValue(10)
        assertTrue(map.values.contains(10))
        assertEquals(hashMapOf("Aa" to 10, "BB" to 2, null to 0), map)
        assertEquals(map, hashMapOf("Aa" to 10, "BB" to 2, null to 0))
        assertEquals(hashMapOf("Aa" to 10, "BB" to 2, null to 0).hashCode(), map.hashCode())
    }

    @Test
    fun plusElementReturnsTheSetPlusTheElement() {
        val first = ScopeRegistry()
        val added = ScopeRegistry()
        val set = setOf(first)
        assertEquals(listOf(first, added), SetUtils.plusElement(set, added).toList())
        assertEquals(listOf(first), SetUtils.plusElement(set, first).toList())
        assertEquals(setOf(first), set)
    }
}
