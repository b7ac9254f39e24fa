// Stand-in for a piece of Google's datatransport runtime (copied into the app under this name;
// Firebase transport is not rebuilt): the event store's encoding of stored events.
package logging;

public final class CursorLogger {
}
