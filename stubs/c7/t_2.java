// Stand-in for Google datatransport's TransportImpl (shrunk name t_2, package-private in the
// runtime): a transport in context a that keeps the events sent to it.
package c7;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportScheduleCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class t_2<T> implements Transport<T> {
    public final j_2 a;
    public final List<Event<T>> sent = new CopyOnWriteArrayList<>();

    public t_2(j_2 context) {
        this.a = context;
    }

    @Override
    public void send(Event<T> event) {
        sent.add(event);
    }

    @Override
    public void schedule(Event<T> event, TransportScheduleCallback callback) {
        sent.add(event);
        callback.onSchedule(null);
    }
}
