/*
 * Holds one scope's registrations: instance factories keyed by type, qualifier and scope
 * qualifier, plus sets of single-instance factories and linked scope keys, and a callback list.
 * Identity rests only on a random UUID, so two registries are equal only when they share a
 * scopeId.
 */
package app.di.scope

import app.di.key.ScopeKey


import java.util.UUID

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.indexKey
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.SingleInstanceFactory

class ScopeRegistry(val isRoot: Boolean = false) {
    val scopeId = UUID.randomUUID().toString()
    val singleInstanceFactories = HashSet<SingleInstanceFactory<*>>()
    val factories = HashMap<String, InstanceFactory<*>>()
    val callbacks = ArrayList<Any>()
    val linkedScopes = HashSet<ScopeKey>()

    internal fun registerFactory(factory: InstanceFactory<*>) {
        val definition: BeanDefinition<*> = factory.beanDefinition
        // A factory with the same key replaces the earlier one.
        factories[indexKey(definition.primaryType, definition.qualifier, definition.scopeQualifier)] = factory
    }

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
