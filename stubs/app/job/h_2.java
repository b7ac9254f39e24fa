// Stand-in for the Vungle SDK's job runner interface (an ad SDK, not rebuilt): b schedules a job.
package app.job;

public interface h_2 {
    void b(g_2 jobInfo);
}
