// Stand-in for the Facebook SDK's InstrumentData (an SDK crash or crash-shield report): save, here
// c(), keeps the report in a local list instead of writing it for upload.
package com.facebook.internal.instrument;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class InstrumentData {
    public static final List<InstrumentData> saved = new CopyOnWriteArrayList<>();

    public final Throwable cause;
    public final Type type;
    public final long timestamp = System.currentTimeMillis() / 1000;

    public InstrumentData(Throwable cause, Type type) {
        this.cause = cause;
        this.type = type;
    }

    public void c() {
        saved.add(this);
    }

    public enum Type {
        FensaTix
    }
}
