/*
 * Holds a listener, a source and two ints. When run, it builds one DispatchEvent from the source's
 * getters plus the stored position and offset, then hands that event to the listener on whichever
 * thread runs the task.
 */
package app.util;

public final class DispatchTask implements Runnable {
    public final DispatchListener listener;
    public final DispatchSource source;
    public final int position;
    public final int offset;

    public DispatchTask(DispatchListener listener, DispatchSource source, int position, int offset) {
        this.listener = listener;
        this.source = source;
        this.position = position;
        this.offset = offset;
    }

    @Override
    public final void run() {
        // The source is read when the task runs, not when it is built, so the event reflects the
        // source's state at that moment.
        DispatchSource source = this.source;
        int position = this.position;
        int offset = this.offset;
        DispatchEvent event = new DispatchEvent(
                source.getId(),
                position,
                offset,
                source.getType(),
                source.getStart(),
                source.getEnd(),
                source.getCount(),
                source.getTotal(),
                source.getExtras()
        );
        listener.onDispatch(event);
    }
}
