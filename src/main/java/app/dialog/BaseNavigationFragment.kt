/*
 * Base fragment for screens hosted in a BaseActivity and routed by the Navigation component. Its
 * lifecycle callbacks write debug log lines, and onResume also reports the screen to Firebase
 * Analytics whenever shouldTrackScreen returns true. The require helpers fetch the NavController,
 * the back stack saved-state handles and objects owned by the host activity, and throw
 * IllegalStateException when one is missing. This means navigation helpers only work while a view
 * exists, and activity helpers only work while the fragment is attached. Dialogs are shown through
 * childFragmentManager under a tag so the same dialog is not shown twice, and messages appear as a
 * Snackbar or, without a view, as a Toast.
 */
package app.dialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.internal.view.SupportMenu
import androidx.core.view.MenuCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.onNavDestinationSelected
import app.analytics.FirebaseAnalyticsUtils
import app.resources.LocalizedStrings
import com.dalrimex.licensing.LicenseCheckerLifecycle
import com.google.android.material.snackbar.Snackbar
import logging.LogTagged
import helpers.AndroidHelpers

abstract class BaseNavigationFragment : Fragment(), LogTagged {

    open val debugLogging = false

    /**
     * Goes through requireNavController, so reading this before the view is created or after it is
     * destroyed throws.
     */
    val currentSavedStateHandle: SavedStateHandle
        get() {
            val navController = requireNavController()
            return navController.currentBackStackEntry?.savedStateHandle
                ?: throw IllegalStateException("Current back stack entry is null")
        }

    /**
     * Returns null instead of throwing in two cases: when there is no view yet, or when
     * Navigation.findNavController finds no controller for the view and throws
     * IllegalStateException.
     */
    val navController: NavController?
        get() {
            val view = view ?: return null
            return try {
                Navigation.findNavController(view)
            }
            catch (ignore: IllegalStateException) {
                null
            }
        }

    val previousSavedStateHandle: SavedStateHandle
        get() {
            val navController = requireNavController()
            // Skip the topmost entry and take the nearest entry below it that is not a graph.
            return navController.previousBackStackEntry
                ?.savedStateHandle ?: throw IllegalStateException("Previous back stack entry is null")
        }

    fun invalidateOptionsMenu() {
        requireActivity().invalidateOptionsMenu()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        AndroidHelpers.logDebug(this, null) { "onActivityCreated" }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidHelpers.logDebug(this, null) { "onAttach: $context" }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidHelpers.logDebug(this, null) { "onCreate" }
    }

    /**
     * AppCompat menus implement SupportMenu and take dividers directly. A framework menu gets them
     * through MenuCompat only on API 28 (P) and above. Older framework menus are left without
     * dividers.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (menu is SupportMenu) {
            menu.setGroupDividerEnabled(true)
        }
        else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                MenuCompat.setGroupDividerEnabled(menu, true)
            }
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroy() {
        AndroidHelpers.logDebug(this, null) { "onDestroy" }
        super.onDestroy()
    }

    override fun onDestroyView() {
        AndroidHelpers.logDebug(this, null) { "onDestroyView" }
        super.onDestroyView()
    }

    override fun onDetach() {
        AndroidHelpers.logDebug(this, null) { "onDetach" }
        super.onDetach()
    }

    /**
     * The elvis operator binds tighter than ||, so this reads as (navController?.let { ... } ?:
     * false) || super. With no view, the controller is null, null becomes false, and the
     * superclass handles the item. The same fallback applies when the item matches no destination.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return navController?.let {
            item.onNavDestinationSelected(it)
        } ?: false || super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        AndroidHelpers.logDebug(this, null) { "onPause" }
        super.onPause()
    }

    /**
     * The superclass runs before logging and analytics, so the screen is reported only once the
     * fragment is actually resumed.
     */
    override fun onResume() {
        super.onResume()
        AndroidHelpers.logDebug(this, null) { "onResume" }

        if (shouldTrackScreen()) {
            FirebaseAnalyticsUtils.logFragmentView(activity, this)
        }
    }

    override fun onStart() {
        super.onStart()
        AndroidHelpers.logDebug(this, null) { "onStart" }
    }

    override fun onStop() {
        AndroidHelpers.logDebug(this, null) { "onStop" }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AndroidHelpers.logDebug(this, null) { "onViewCreated" }
    }

    /**
     * Both objects are held by the host BaseActivity, and each helper throws if the activity has
     * not set its value.
     */
    fun requireAppBarConfiguration(): AppBarConfiguration =
        requireNavigationActivity().appBarConfig ?: throw IllegalStateException("AppBarConfiguration is null")

    fun requireLicenseChecker(): LicenseCheckerLifecycle<*> =
        requireNavigationActivity().licenseChecker ?: throw IllegalStateException("LicenseCheckerLifecycle is null")

    fun requireNavController(): NavController =
        navController ?: throw IllegalStateException("NavController is null")

    /**
     * The safe cast fails the same way when the fragment is detached and when the host activity is
     * not a BaseActivity.
     */
    fun requireNavigationActivity(): BaseActivity =
        activity as? BaseActivity ?: throw IllegalStateException("Fragment $this not attached to a Activity.")

    fun requireSupportActionBar(): ActionBar = requireNavigationActivity().requireActionBar()

    fun setSupportActionBar(toolbar: Toolbar) {
        requireNavigationActivity().setSupportActionBar(toolbar)
    }

    fun setTitle(titleId: Int) {
        requireActivity().setTitle(titleId)
    }

    fun setTitle(title: CharSequence) {
        requireActivity().title = title
    }

    fun shouldTrackScreen(): Boolean = true

    /**
     * The tag comes from the fragment's own tag, then from dialogTag for an
     * AbstractDialogFragment, and otherwise from the class name. For example, an untagged plain
     * DialogFragment gets its class name, which is never blank, so the "dialog_fragment" fallback
     * is reached only through a blank dialogTag. When the tag is blank, the duplicate check is
     * skipped.
     */
    fun showDialogFragment(dialogFragment: DialogFragment, cancelable: Boolean = true) {
        var dialogId = dialogFragment.tag

        if (dialogId.isNullOrBlank()) {
            dialogId = if (dialogFragment is AbstractDialogFragment<*>)
                dialogFragment.dialogTag
            else
                dialogFragment::class.java.name
        }

        // Check that an instance of this dialog with the same ID is not already showing.
        if (!dialogId.isNullOrBlank() && childFragmentManager.findFragmentByTag(dialogId) != null) {
            AndroidHelpers.logWarning(this, null) {
                "Dialog $dialogId is already showing"
            }
            return
        }

        // Cancelability and dialog mode are set before show so that they apply to the dialog being
        // created.
        dialogFragment.isCancelable = cancelable
        dialogFragment.showsDialog = true
        dialogFragment.show(childFragmentManager,
            if (dialogId.isNullOrBlank()) "dialog_fragment" else dialogId)
    }

    /**
     * Resolves the resource through LocalizedStrings with the fragment's context, which must be
     * attached, and passes the text to the String overload.
     */
    open fun showSnackbar(messageId: Int, length: Int) {
        showSnackbar(LocalizedStrings.getString(requireContext(), messageId), length)
    }

    fun showSnackbar(message: String?, length: Int) {
        if (message.isNullOrBlank()) return
        val container = view

        if (container != null) {
            Snackbar.make(container, message, length).show()
        }
        else {
            // Snackbar.LENGTH_SHORT maps to a short Toast. Any other length, including LENGTH_LONG
            // and LENGTH_INDEFINITE, maps to Toast.LENGTH_LONG, because a Toast has only these two
            // durations.
            val duration = when(length) {
                Snackbar.LENGTH_SHORT -> Toast.LENGTH_SHORT
                else -> Toast.LENGTH_LONG
            }
            Toast.makeText(requireContext(), message, duration).apply {
                show()
            }
        }
    }

}
