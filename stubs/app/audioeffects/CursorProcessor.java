// Stand-in for a piece of Google's datatransport runtime (copied into the app under this name;
// Firebase transport is not rebuilt): the event store, with its clock. processRow counts the events dropped per
// log source and reason, in memory; Row is one metadata entry of an event; ProcessorListener is
// a step run over a database cursor.
package app.audioeffects;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.HashMap;
import java.util.Map;

import logging.CursorLogger;

public class CursorProcessor {
    public static final CursorLogger LOGGER = new CursorLogger();

    public final Map<String, Long> droppedEvents = new HashMap<>();
    public Clock clock = System::currentTimeMillis;

    public synchronized void processRow(int count, LogEventDropped.Reason reason, String logSource) {
        String key = logSource + "/" + reason.name();
        Long dropped = droppedEvents.get(key);
        droppedEvents.put(key, (dropped == null ? 0L : dropped) + count);
    }

    public static final class Row {
        public final String key;
        public final String value;

        public Row(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public interface ProcessorListener {
        Object apply(Object input);
    }
}
