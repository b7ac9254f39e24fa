package state

/**
 * The empty state of a job, active or not.
 */
class EmptyState(val isActive: Boolean) {
    override fun toString(): String = "Empty{${if (isActive) "Active" else "New"}}"
}
