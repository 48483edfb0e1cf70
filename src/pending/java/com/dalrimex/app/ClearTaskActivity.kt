package com.dalrimex.app

import android.content.Intent
import android.os.Bundle

import activity.BaseActivity

import intent.IntentFactory

/**
 * A shim activity that, when it is not the root of its task, relaunches itself as the root of a
 * new, cleared task and then finishes.
 *
 * @see android.app.Activity
 */
class ClearTaskActivity : BaseActivity()
{
    /**
     * Called when the activity is starting.
     *
     * @param savedInstanceState If the activity is being re-initialized after previously being
     *                           shut down then this Bundle contains the data it most recently
     *                           supplied in [Activity#onSaveInstanceState].
     *
     * @see android.app.Activity
     */
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

      // Relaunch this activity in a new, cleared task only when it is not already the task root.
        if (!isTaskRoot)
        {
            val activityIntent = IntentFactory.create(this, ClearTaskActivity::class.java)
            // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK.
            // Together they drop every activity in the target task before this one starts as its
            // root.
            activityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(activityIntent)
        }

        // This runs in both branches. The relaunched copy is the task root, so it skips the
        // relaunch and only finishes, which leaves the new task empty instead of looping.
        finish()
    }

    /**
     * Returns the log tag that should be used for logging by this component.
     *
     * @return The log tag associated with this activity.
     */
    override val logTag: String get()
    {
        return "ClearTaskActivity"
    }
}
