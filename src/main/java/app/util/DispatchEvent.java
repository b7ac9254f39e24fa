/*
 * An immutable record: every field is public and final and is set once by the constructor. extras
 * keeps the reference it is given, not a copy, so the object it points to can still change after
 * construction.
 */
package app.util;

/**
 * A snapshot of a DispatchSource at one position and offset.
 */
public final class DispatchEvent {
    public final String id;
    public final int position;
    public final int offset;
    public final int type;
    public final long start;
    public final long end;
    public final int count;
    public final int total;
    public final Object extras;

    /**
     * Each argument goes into the field of the same name, unchecked, so a null id or extras is
     * kept as it is.
     */
    public DispatchEvent(String id, int position, int offset, int type, long start, long end, int count, int total, Object extras) {
        this.id = id;
        this.position = position;
        this.offset = offset;
        this.type = type;
        this.start = start;
        this.end = end;
        this.count = count;
        this.total = total;
        this.extras = extras;
    }
}
