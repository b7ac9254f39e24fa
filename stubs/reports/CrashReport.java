// Stand-in for Crashlytics' report with its session id (Crashlytics is not rebuilt): the session
// it belongs to and the file it was saved in.
package reports;

import java.io.File;

public final class CrashReport {
    private final String sessionId;
    private final File reportFile;

    public CrashReport(String sessionId, File reportFile) {
        this.sessionId = sessionId;
        this.reportFile = reportFile;
    }

    public String getSessionId() {
        return sessionId;
    }

    public File getReportFile() {
        return reportFile;
    }
}
