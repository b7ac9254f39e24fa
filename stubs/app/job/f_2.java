// Stand-in for the Vungle SDK's job creator interface (an ad SDK, not rebuilt): a makes the job
// for a tag.
package app.job;

import com.vungle.warren.tasks.UnknownTagException;

public interface f_2 {
    e a(String tag) throws UnknownTagException;
}
