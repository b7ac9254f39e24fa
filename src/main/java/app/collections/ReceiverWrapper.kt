package app.collections

/** Holds a receiver. */
class ReceiverWrapper(val receiver: ReceiverType)
