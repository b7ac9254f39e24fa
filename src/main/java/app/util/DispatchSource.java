package app.util;

/**
 * What a DispatchTask reads its event from, at the time the task runs.
 */
public interface DispatchSource {
    String getId();

    int getType();

    long getStart();

    long getEnd();

    int getCount();

    int getTotal();

    Object getExtras();
}
