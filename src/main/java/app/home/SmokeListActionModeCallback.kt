/*
 * Drives the contextual action mode of a smoke list fragment. Creating the mode stores it in the
 * fragment's helper, hides the fragment's button and inflates the action menu. Destroying the mode
 * undoes both steps and clears the selection.
 */
package app.home

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.dialog.AlertDialogFragment
import com.dalrimex.SmokingLog.R
import com.dalrimex.smokinglog.ui.smoke.list.SmokeListFragment

public class SmokeListActionModeCallback : ActionMode.Callback
{
    // === CLASS MEMBERS ===

    private val fragment: SmokeListFragment

    // === CONSTRUCTOR ===

    public constructor(fragment: SmokeListFragment)
    {
        this.fragment = fragment
    }

    // === PUBLIC METHODS ===

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean =
        when(item.itemId)
        {
            R.id.action_delete ->
            {
                val context = this.fragment.requireContext()
                // The delete item only opens a confirmation dialog and removes nothing here;
                // returning true marks the click as handled.
                val action = AlertDialogFragment.Companion.newInstance(context, 89235, 0, R.string.confirm_delete_message, R.string.delete, R.string.cancel, 0)

                this.fragment.showDialogFragment(action)

                true
            }
            else -> false
        }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean
    {
        this.fragment.actionModeHelper.actionMode = mode
        this.fragment.viewBinding.button.visibility = View.INVISIBLE
        this.fragment.requireActivity().menuInflater.inflate(R.menu.fragment_smoke_list_action_mode, menu)
        // Returning true lets the action mode start.
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode)
    {
        this.fragment.actionModeHelper.actionMode = null
        this.fragment.viewBinding.button.visibility = View.VISIBLE

        // reset the selection with the flag switched off, then restore its previous value
        val adapter = this.fragment.adapter
        val listenerEnabled = adapter.firstBind
        val wasEnabled = listenerEnabled.get()
        listenerEnabled.set(false)
        adapter.selectionTracker?.clearSelection()
        listenerEnabled.set(wasEnabled)
    }

    // False tells the framework that the menu was not changed.
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false
}
