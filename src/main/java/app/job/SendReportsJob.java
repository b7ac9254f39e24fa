/*
 * Uploads stored report entries through the API client and updates each one in the database
 * according to the response. buildJob makes job info tagged "nd.k", which JobCreator maps back to
 * this class. The "sendAll" flag it stores picks which of two database queries loads the entries
 * when the job runs. A non-OK response with a positive back-off schedules a follow-up run with
 * that delay. The job returns 0 only after the loop finishes, and 1 or 2 on the early exits.
 */
package app.job;

import android.os.Bundle;
import android.util.Log;

import com.vungle.warren.VungleApiClient;
import com.vungle.warren.model.n_2;
import com.vungle.warren.persistence.DatabaseHelper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.concurrent.Future;

public final class SendReportsJob implements e {

    /**
     * Must begin with the "nd.k" prefix checked in JobCreator, or job info from buildJob would not
     * resolve back to this class.
     */
    private static final String TAG = "nd.k";

    public final VungleApiClient apiClient;
    public final com.vungle.warren.persistence.a_2 persistence;

    /**
     * @param apiClient Vungle api client for making api calls
     * @param persistence Vungle db for updating report
     */
    public SendReportsJob(VungleApiClient apiClient, com.vungle.warren.persistence.a_2 persistence) {
        this.persistence = persistence;
        this.apiClient = apiClient;
    }

    /**
     * @param sendAll Whether or not all of the reports must be sent
     * @return Job that instantiates SendReportsJob class
     */
    public static g_2 buildJob(boolean sendAll) {
        // Stores "sendAll" for a() to read back; a() defaults it to false when absent.
        Bundle bundle = new Bundle();
        bundle.putBoolean("sendAll", sendAll);

        g_2 jobInfo = new g_2(TAG);
        jobInfo.h = bundle;
        jobInfo.j = 5;
        jobInfo.f = 30000L;
        jobInfo.i = 1;
        return jobInfo;
    }

    @Override
    public int a(Bundle data, h_2 jobParams) {
        boolean sendAll = data.getBoolean("sendAll", false);

        List<n_2> reportEntryList;
        if (sendAll) {
            // Each query runs as a task on the persistence object's executor b, and its future is
            // read through md.e.
            Future future = persistence.b.submit(new com.vungle.warren.persistence.b_2(persistence));
            reportEntryList = (List<n_2>) new md.e<>(future).get();
        } else {
            Future future = persistence.b.submit(new com.vungle.warren.persistence.c_2(persistence));
            reportEntryList = (List<n_2>) new md.e<>(future).get();
        }

        // With no list, nothing is sent and the job returns 1.
        if (reportEntryList == null) {
            return 1;
        }

        for (n_2 reportEntry : reportEntryList) {
            try {
                jd.e response = apiClient.j(reportEntry.c()).a();
                // Only exactly 200 counts as success; a 201 or 204 takes the else branch and the
                // entry is marked 3.
                if (response.a.code() == HttpURLConnection.HTTP_OK) {
                    persistence.f(reportEntry);

                } else {
                    reportEntry.a = 3;
                    persistence.w(reportEntry);
                    long backOff = VungleApiClient.f(response);
                    // With a positive back-off, later entries are left for a new run scheduled
                    // after that delay, and this run returns 1; zero or less moves on to the next
                    // entry.
                    if (backOff > 0) {
                        g_2 jobInfo = buildJob(false);
                        jobInfo.e = backOff;
                        jobParams.b(jobInfo);
                        return 1;
                    }
                }
            } catch (IOException e) {
                Log.d(TAG, "SendReportsJob: IOEx");

                // Every entry in the list is set to 3 and saved. A failed save returns 1;
                // otherwise the error is logged and 2 is returned.
                for (n_2 upReportEntry : reportEntryList) {
                    upReportEntry.a = 3;
                    try {
                        persistence.w(upReportEntry);
                    } catch (DatabaseHelper.DBException dbException) {
                        return 1;
                    }
                }

                Log.e(TAG, Log.getStackTraceString(e));
                return 2;
            } catch (DatabaseHelper.DBException e) {
                // A database failure on any entry stops the loop and returns 1.
                return 1;
            }
        }

        return 0;
    }
}
