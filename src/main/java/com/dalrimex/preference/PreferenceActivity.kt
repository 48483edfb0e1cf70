package com.dalrimex.preference

import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.dialog.BaseActivity
import com.dalrimex.SmokingLog.R
import app.preference.dialog.ColorPickerPreferenceDialogFragment
import app.preference.dialog.CurrencyEditTextPreferenceDialogFragment
import app.preference.dialog.DurationPreferenceDialogFragment
import app.preference.dialog.IdentifiablePreferenceDialog
import app.preference.dialog.LocalePreferenceDialog
import app.preference.dialog.NumberPickerPreferenceDialog
import app.preference.dialog.PreferenceFragmentBase

/**
 * An [BaseActivity] that acts as the basis for preference screens within the app.
 *
 */
abstract class PreferenceActivity : BaseActivity(), FragmentManager.OnBackStackChangedListener,
    PreferenceFragmentCompat.OnPreferenceStartFragmentCallback,
    PreferenceFragmentCompat.OnPreferenceDisplayDialogCallback {

    /**
     * Indicates whether or not the "up" button should be enabled.
     *
     * @return True if home up should be enabled.
     */
    protected abstract val isHomeUpEnabled: Boolean

    /**
     * Indicates whether or not the user should continue to the preference screen.
     */
    protected open val shouldContinue = true

    final override fun onPreferenceStartFragment(
        caller: PreferenceFragmentCompat,
        preference: Preference
    ): Boolean {
        // A null or blank fragment name returns false, leaving the request unhandled.
        val className = preference.fragment
        return when {
            className.isNullOrBlank() -> false
            else -> {
                val factory = supportFragmentManager.fragmentFactory
                // Created through the manager's fragmentFactory so that a custom factory is
                // honoured.
                val fragment = factory.instantiate(classLoader, className)
                // Pass along any arguments that were specified.
                val args = Bundle()
                // Later puts overwrite earlier keys: preference extras, then the title, then
                // extraArguments, which win on any conflict.
                args.putAll(preference.extras)
                // The title is stored as plain text; styling is dropped and a missing title is
                // stored as null.
                args.putString(EXTRA_TITLE, preference.title?.toString())
                extraArguments?.let {
                    args.putAll(it)
                }
                fragment.arguments = args

                // Put the fragment into the content view.
                val transaction = supportFragmentManager.beginTransaction()
                // Subclasses get their hook before the content is replaced, as in onCreate.
                onBeforeContent()
                transaction.replace(R.id.primary_content, fragment, null)
                // Added to the back stack so that navigateUp can pop back to the previous screen.
                transaction.addToBackStack(null)
                transaction.commit()

                // Set the title of the new fragment (before it is shown).
                title = preference.title

                true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Check if we should finish here.
        if (!shouldContinue) {
            // Finishing here skips all content setup; nothing below runs.
            finish()
            return
        }

        // Inflate and set the content view.
        val contentView = createContentView()
        setContentView(contentView)

        // Set up the toolbar if one was retrieved.
        toolbar?.let {
            setupToolbar(it, isHomeUpEnabled)
        }

        onBeforeContent()
        // The content view must contain primary_content; otherwise creation fails with
        // IllegalStateException.
        val primaryContentId = when (findViewById<View?>(R.id.primary_content)) {
            null -> {
                throw IllegalStateException("Content view must contain a layout with the id 'getPrimaryContentId()'")
            }
            else -> {
                R.id.primary_content
            }
        }

        // Set the title of the activity.
        val title = savedInstanceState?.getString(EXTRA_TITLE) ?: defaultTitle
        // On restore, the title saved in onSaveInstanceState replaces the default.
        this.title = title

        // Only add the fragment when not restoring.
        if (savedInstanceState == null) {
            // The preference fragment is added only on a fresh start; after recreation the
            // FragmentManager restores it, and adding it again would duplicate it.
            val transaction = supportFragmentManager.beginTransaction()
            onBeforeContent()
            transaction.replace(primaryContentId, createPreferenceFragment(), null)
            transaction.commit()
        }

        // Registered after the initial fragment transaction is set up.
        supportFragmentManager.addOnBackStackChangedListener(this)
    }

    /**
     * Kept so the shrinker does not remove this callback.
     */
    @Keep
    override fun onPreferenceDisplayDialog(
        caller: PreferenceFragmentCompat,
        preference: Preference
    ): Boolean {
        // Only one dialog is shown at a time; a second request is swallowed while one with
        // DIALOG_TAG exists.
        return if (supportFragmentManager.findFragmentByTag(DIALOG_TAG) != null) {
            // A dialog is already displayed, ignore the request. Return true to signal that the request was handled.
            true
        } else when (preference) {
            is ColorPickerPreference -> {
                // Create the dialog, set the key as an argument, and set the dialog's target for our callback.
                ColorPickerPreferenceDialogFragment().apply {
                    arguments = Bundle(1).apply {
                        // The dialog finds its preference again by this key.
                        putString("key", preference.key)
                    }
                    // The caller becomes the target so the dialog can report its result back to
                    // it.
                    setTargetFragment(caller, 0)
                    supportFragmentManager.showDialog(this, DIALOG_TAG)
                }
                true
            }
            is CurrencyEditTextPreference -> {
                // Create the dialog, set the key as an argument, and set the dialog's target for our callback.
                CurrencyEditTextPreferenceDialogFragment().apply {
                    arguments = Bundle(1).apply {
                        val key = preference.key
                        // A null key leaves "key" absent instead of storing a null value.
                        if (key == null) remove("key") else putString("key", key)
                    }
                    setTargetFragment(caller, 0)
                    supportFragmentManager.showDialog(this, DIALOG_TAG)
                }
                true
            }
            is DurationPickerPreference -> {
                // Create the dialog, set the key as an argument, and set the dialog's target for our callback.
                DurationPreferenceDialogFragment().apply {
                    arguments = Bundle(1).apply {
                        val key = preference.key
                        if (key == null) remove("key") else putString("key", key)
                    }
                    setTargetFragment(caller, 0)
                    supportFragmentManager.showDialog(this, DIALOG_TAG)
                }
                true
            }
            is IdentifiablePreference -> {
                // Create the dialog, set the key as an argument, and set the dialog's target for our callback.
                IdentifiablePreferenceDialog().apply {
                    arguments = Bundle(1).apply {
                        putString("key", preference.key)
                    }
                    setTargetFragment(caller, 0)
                    supportFragmentManager.showDialog(this, DIALOG_TAG)
                }
                true
            }
            is LocalePreference -> {
                // Create the dialog, set the key as an argument, and set the dialog's target for our callback.
                LocalePreferenceDialog().apply {
                    arguments = Bundle(1).apply {
                        putString("key", preference.key)
                    }
                    setTargetFragment(caller, 0)
                    supportFragmentManager.showDialog(this, DIALOG_TAG)
                }
                true
            }
            is NumberPickerPreference -> {
                // Create the dialog, set the key as an argument, and set the dialog's target for our callback.
                NumberPickerPreferenceDialog().apply {
                    arguments = Bundle(1).apply {
                        putString("key", preference.key)
                    }
                    setTargetFragment(caller, 0)
                    supportFragmentManager.showDialog(this, DIALOG_TAG)
                }
                true
            }
            else -> {
                // Return false to signal that the request was not handled.
                false
            }
        }
    }

    override fun onBackStackChanged() {
        // A screen opened from a preference carries its title in its arguments; the first screen
        // has none and gets the default title back.
        val fragment = supportFragmentManager.findFragmentById(R.id.primary_content)
        title = fragment?.arguments?.getString(EXTRA_TITLE) ?: defaultTitle
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that onCreate can restore a title set when a sub-screen was opened.
        outState.putCharSequence(EXTRA_TITLE, title)
    }

    final override fun onSupportNavigateUp(): Boolean {
        // The back stack is popped first; the activity finishes only when there is nothing left to
        // pop.
        return when {
            (supportFragmentManager.popBackStackImmediate()) -> true
            else -> {
                finish()
                super.onSupportNavigateUp()
            }
        }
    }

    /**
     * Creates the preference fragment to be added to the content of the activity.
     *
     * @return The [PreferenceFragmentBase] to add to the activity.
     */
    protected abstract fun createPreferenceFragment(): PreferenceFragmentBase

    /**
     * Defines the default title that should be set if no explicit value was specified.
     *
     * @return The default title to assign to the activity. This cannot be null, but can be empty.
     */
    protected abstract val defaultTitle: String

    /**
     * Indicates the activity is about to set the content.
     *
     * Derived classes can use this method to set any properties that need to be assigned before the content is added.
     */
    protected abstract fun onBeforeContent()

    /**
     * Creates a view to be used as the content view.
     *
     * @return The content view.
     */
    protected abstract fun createContentView(): View

    /**
     * Gets the toolbar to be used on the content view.
     *
     * @return The toolbar.
     */
    protected open val toolbar: Toolbar? = null

    /**
     * Gets an optional set of arguments that will be passed to the fragment displayed for this activity.
     *
     * @return The optional set of arguments.
     */
    protected open val extraArguments: Bundle? = null

    /**
     * The companion object containing the static members of the activity.
     */
    private companion object {
        /**
         * All dialog types share this tag, which is what enforces the single-dialog rule.
         */
        private const val DIALOG_TAG = "com.dalrimex.preferences.PreferenceFragment.DIALOG"
        private const val EXTRA_TITLE = "com.dalrimex.preferences.extra.TITLE"
    }
}

/**
 * Shows [dialog] in this manager under [tag].
 */
private fun FragmentManager.showDialog(dialog: DialogFragment, tag: String) = dialog.show(this, tag)
