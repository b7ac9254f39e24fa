package tabs

import android.content.Intent

/**
 * A built Custom Tabs intent, ready to be given its URL and started.
 */
class TabIntent(@JvmField val intent: Intent)
