/*
 * Builds a new job object from a job tag string, handing each job the shared objects this class
 * holds in its fields. The tag is matched by prefix against a fixed list of seven prefixes in a
 * fixed order. An empty or unmatched tag raises UnknownTagException instead of returning a job.
 */
package app.job;

import android.text.TextUtils;

import com.vungle.warren.VungleApiClient;
import com.vungle.warren.e1_2;
import com.vungle.warren.tasks.UnknownTagException;

public final class JobCreator implements f_2 {
    public final com.vungle.warren.persistence.a_2 database;
    public final md.c_2 executor;
    public final com.vungle.warren.d_2 config;
    public final VungleApiClient apiClient;
    public final fd.a_2 analytics;
    public final hd.f_2 logger;

    public JobCreator(
        com.vungle.warren.persistence.a_2 database,
        md.c_2 executor,
        VungleApiClient apiClient,
        fd.b_2 analytics,
        com.vungle.warren.d_2 config,
        hd.f_2 logger) {
        this.database = database;
        this.executor = executor;
        this.apiClient = apiClient;
        this.analytics = analytics;
        this.config = config;
        this.logger = logger;
    }

    /**
     * A tag longer than its prefix still matches, so "nd.k" and "nd.kExtra" both yield a
     * SendReportsJob built from the API client and database.
     */
    @Override
    public e a(String tag) throws UnknownTagException {
        // Checks run in order with startsWith, so the first matching prefix wins.
        if (TextUtils.isEmpty(tag)) 
        {
            // TextUtils.isEmpty is true for both null and "", so an empty tag also gets this
            // message.
            throw new UnknownTagException("Job tag is null");
        } 
        else if (tag.startsWith("nd.i")) 
        {
            return new i_2(e1_2.f);
        } 
        else if (tag.startsWith("nd.d")) 
        {
            return new d_2(this.config, e1_2.e);
        } 
        else if (tag.startsWith("nd.k")) 
        {
            return new SendReportsJob(this.apiClient, this.database);
        } 
        else if (tag.startsWith("nd.c")) 
        {
            return new c_2(this.executor, this.database, this.config);
        } 
        else if (tag.startsWith("nd.a")) 
        {
            return new a_2(this.analytics);
        } 
        else if (tag.startsWith("nd.j")) 
        {
            return new j_2(this.logger);
        } 
        else if (tag.startsWith("nd.b")) 
        {
            return new b_2(this.apiClient, this.database, this.config);
        } 
        else 
        {
            // Reached for any non-empty tag starting with none of the seven prefixes; the message
            // includes the tag.
            throw new UnknownTagException("Unknown Job Type " + tag);
        }
    }
}
