// Stand-in for a piece of Google's datatransport runtime (copied into the app under this name;
// Firebase transport is not rebuilt): the store of events waiting to be sent, kept in
// memory per delivery context.
package scheduling;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import transport.DeliveryContext;

public final class EventStore {
    private final Map<DeliveryContext, List<Object>> events = new LinkedHashMap<>();

    public synchronized void add(DeliveryContext context, Object event) {
        List<Object> list = events.get(context);
        if (list == null) events.put(context, list = new ArrayList<>());
        list.add(event);
    }

    public synchronized List<Object> getEvents(DeliveryContext context) {
        List<Object> list = events.get(context);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public synchronized List<DeliveryContext> getContexts() {
        return new ArrayList<>(events.keySet());
    }
}
