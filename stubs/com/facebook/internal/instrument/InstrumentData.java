// Stand-in for the Facebook SDK's InstrumentData (an SDK crash or crash-shield report): save, here
// c(), keeps the report in a local list; a crash report is also written as a JSON file to the
// app's instrument folder, where the crash report sender reads it back (b() is isValid).
package com.facebook.internal.instrument;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import android.util.Log;

import app.util.sdk.SdkHelperKt;

public final class InstrumentData implements Comparable<InstrumentData> {
    public static final List<InstrumentData> saved = new CopyOnWriteArrayList<>();

    public final Throwable cause;
    public final Type type;
    public final long timestamp;
    public final String stackTrace;
    private final String filename;

    public InstrumentData(Throwable cause, Type type) {
        this.cause = cause;
        this.type = type;
        this.timestamp = System.currentTimeMillis() / 1000;
        this.stackTrace = cause == null ? null : Log.getStackTraceString(cause);
        this.filename = type.prefix + timestamp + ".json";
    }

    /** A report read back from its file; an unreadable file gives an invalid report. */
    public InstrumentData(File file) {
        this.cause = null;
        this.filename = file.getName();
        this.type = filename.startsWith(Type.CrashReport.prefix) ? Type.CrashReport : Type.FensaTix;
        JSONObject json = new JSONObject();
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            for (int n; read < bytes.length && (n = in.read(bytes, read, bytes.length - read)) > 0; ) read += n;
            json = new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8));
        } catch (Exception ignored) {
        }
        this.timestamp = json.optLong("timestamp", 0);
        this.stackTrace = json.optString("callstack", null);
    }

    /** isValid: a crash report needs its stack trace and time. */
    public boolean b() {
        return stackTrace != null && timestamp > 0;
    }

    public void c() {
        saved.add(this);
        if (type != Type.CrashReport || !b()) return;
        File dir = SdkHelperKt.getInstrumentDir();
        if (dir == null) return;
        try (FileOutputStream out = new FileOutputStream(new File(dir, filename))) {
            out.write(toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
        }
    }

    /** Deletes the saved report file. */
    public void clear() {
        File dir = SdkHelperKt.getInstrumentDir();
        if (dir != null) new File(dir, filename).delete();
    }

    /** Newer reports first. */
    @Override
    public int compareTo(InstrumentData other) {
        return Long.compare(other.timestamp, timestamp);
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("callstack", stackTrace);
            json.put("timestamp", timestamp);
        } catch (Exception ignored) {
        }
        return json.toString();
    }

    public enum Type {
        FensaTix("fensatix_"),
        CrashReport("crash_log_");

        public final String prefix;

        Type(String prefix) {
            this.prefix = prefix;
        }
    }
}
