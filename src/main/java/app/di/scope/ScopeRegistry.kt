package app.di.scope

import app.di.key.ScopeKey

import cg.b_2

import java.util.UUID

import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.SingleInstanceFactory

class ScopeRegistry(val isRoot: Boolean = false) {
    val scopeId = UUID.randomUUID().toString()
    val singleInstanceFactories = HashSet<SingleInstanceFactory<*>>()
    val factories = HashMap<String, b_2<*>>()
    val callbacks = ArrayList<Any>()
    val linkedScopes = HashSet<ScopeKey>()

    internal fun registerFactory(factory: b_2<*>) {
        val definition: BeanDefinition<*> = factory.a
        // A later factory with the same derived key replaces the earlier one.
        factories[ab.b_2.X(definition.b, definition.c, definition.a)] = factory
    }

    /**
     * Equality and hash use only scopeId, a fresh random UUID per instance, so separate registries
     * practically never compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other == null || this::class != other::class) return false

        other as ScopeRegistry

        if (scopeId != other.scopeId) return false

        return true
    }

    override fun hashCode(): Int {
        return scopeId.hashCode()
    }


}
