package registry

/**
 * Marks an object that can be handed to a registry.
 */
interface Registrable
