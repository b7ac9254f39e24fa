package app.collections

/** Something that receives values, wrapped by ReceiverWrapper. */
interface ReceiverType
