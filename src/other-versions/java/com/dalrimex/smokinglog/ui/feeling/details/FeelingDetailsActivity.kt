/*
 * Shows a screen where the user adds or edits a feeling by typing text and picking an emoji, then
 * saves it. onCreate wires the lazily built binding so that UI events go into the view model and
 * its LiveData values flow back into the views. On first creation, the intent's action decides
 * whether a feeling is loaded by ID or loading is simply switched off. Back and Up navigation
 * check for unsaved changes and show a confirmation dialog first. The nested Contract lets callers
 * launch the screen with an Input and receive the result code that the view model posts through
 * finished.
 */
package com.dalrimex.SmokingLog.ui.feeling.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.appcompat.widget.c0_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.emoji.widget.EmojiAppCompatTextView
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import com.dalrimex.SmokingLog.R
import com.dalrimex.ads.BannerAdLayout
import com.dalrimex.ads.BannerAdLifecycle
import com.dalrimex.widgets.LoadingView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import databinding.FeelingDetailsBinding
import dialogs.ConfirmationDialog
import emojipicker.EmojiPickerDialogFragmentHelper
import feelingdetails.EmojiPickerListener
import feelingdetails.FeelingDetailsViewModel
import ids.IdConversions
import intents.IntentExtras
import keyedenum.EnumLookup
import keyedenum.EnumRegistry
import keyedenum.Keyed
import kotlinx.coroutines.launch
import listeners.DateRangeDialogListener
import messages.UiMessage
import toolbar.ToolbarLayoutBinding

/**
 * Adds a new feeling or edits an existing one.
 */
class FeelingDetailsActivity : BaseActivity() {

  companion object {

    /**
     * Fallback read when the intent has no EXTRA_ID; Contract only writes the extra for IDs above
     * zero, so an Add launch gets this value.
     */
    const val DEFAULT_ID = 0

    const val EXTRA_ID = "FeelingDetailsActivity.extra.ID"

    /**
     * Used both to create the save-changes dialog and to dismiss it in the dismissDialog observer,
     * so the two uses must match.
     */
    private const val REQUEST_SAVE_CHANGES = 9802
  }

  /**
   * Built on first access, which is setContentView in onCreate; a missing required view ends the
   * lookups and falls through to the throw.
   */
  private val binding: FeelingDetailsBinding by lazy {

    val view = layoutInflater.inflate(R.layout.activity_feeling_details, null, false)

    // Find each required child view, remembering the ID of the first one that is missing
    var id = R.id.button_save
    // id is updated before each lookup, so when return@run fires it still holds the view that was
    // not found, and the error message names it.
    run {
      val buttonSave = ViewBindings.findChildViewById<FloatingActionButton>(view, id) ?: return@run
      id = R.id.content_layout
      val contentLayout = ViewBindings.findChildViewById<CoordinatorLayout>(view, id) ?: return@run
      id = R.id.edit_text_string
      val editTextString = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run
      id = R.id.footer_layout
      val footerView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
      val bannerAdLayout = footerView as BannerAdLayout
      val footerLayout = c0_2(bannerAdLayout, bannerAdLayout)
      id = R.id.layout_emoji
      val layoutEmoji = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
      id = R.id.layout_string
      val layoutString = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
      id = R.id.loading_view
      val loadingView = ViewBindings.findChildViewById<LoadingView>(view, id) ?: return@run
      // No lookup here: the inflated root itself is cast and passed twice to the binding
      // constructor.
      val root = view as LinearLayout
      id = R.id.text_view_emoji
      val textViewEmoji = ViewBindings.findChildViewById<EmojiAppCompatTextView>(view, id) ?: return@run
      id = R.id.toolbar_layout
      val toolbarView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
      val toolbarLayout = ToolbarLayoutBinding.bind(toolbarView)

      // Reached only when every lookup succeeded; it returns from the lazy initializer and skips
      // the throw below.
      return@lazy FeelingDetailsBinding(
        root, buttonSave, contentLayout, editTextString, footerLayout, layoutEmoji,
        layoutString, loadingView, root, textViewEmoji, toolbarLayout)
    }

    // Reached only when a lookup returned null and ended the run block early.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  /**
   * Monitor for the check, lock, check creation in setupBannerAd.
   */
  private val lock = Any()

  private var bannerAdLifecycle: BannerAdLifecycle? = null

  private val viewModel: FeelingDetailsViewModel by viewModels()

  /** Shows the save unsaved changes dialog. */
  private fun showSaveDialog() {

    val titleText = R.string.save_changes
    val messageText = R.string.save_changes_question
    val positiveText = R.string.save
    val dialog = ConfirmationDialog.newInstance(
      this, REQUEST_SAVE_CHANGES, titleText, messageText, positiveText, R.string.discard,
      R.string.cancel)
    showDialog(dialog, true)
  }

  /**
   * Unsaved edits show the confirmation dialog instead of leaving the screen.
   */
  override fun onBackPressed() {

    if (viewModel.hasUnsavedChanges()) {

      showSaveDialog()
    } else {

      super.onBackPressed()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {

    super.onCreate(savedInstanceState)

    setContentView(binding.root)
    setupToolbar(binding.toolbarLayout.toolbar, true)

    binding.buttonSave.setOnClickListener { viewModel.save() }
    // Every change copies the whole text into viewModel.text, and a null sequence becomes an empty
    // string.
    binding.editTextString.addTextChangedListener(object : TextWatcher {

      override fun afterTextChanged(s: Editable?) { /* Nothing to do */ }

      override fun beforeTextChanged(
        s: CharSequence?, start: Int, count: Int, after: Int) { /* Nothing to do */
      }

      override fun onTextChanged(
        s: CharSequence?, start: Int, before: Int, count: Int) {

        viewModel.text.value = s?.toString() ?: ""
      }
    })
    binding.layoutEmoji.setOnClickListener { viewModel.requestEmojiPicker() }

    // The title and the save button's content description both follow the action; for example,
    // Edit gives edit_feeling and update_feeling.
    viewModel.action.observe(this) { action ->

      val titleText = when (action) {

        Action.Add -> R.string.add_feeling
        Action.Edit -> R.string.edit_feeling
        else -> -1
      }

      supportActionBar?.setTitle(titleText)

      val contentDescription = when (action) {

        Action.Add -> R.string.save_feeling
        Action.Edit -> R.string.update_feeling
        else -> -1
      }

      binding.buttonSave.contentDescription = getString(contentDescription)
    }
    viewModel.emoji.observe(this) { emoji ->

      binding.textViewEmoji.text = emoji
    }
    // Calling setText here also fires the watcher above, which writes the same string back into
    // viewModel.text.
    viewModel.feelingText.observe(this) { feelingString ->

      binding.editTextString.setText(feelingString)
    }
    // While loading, the text layout is hidden and the loading view is shown, and the reverse once
    // loading ends.
    viewModel.isLoading.observe(this) { loading ->

      binding.layoutString.isVisible = !loading
      binding.loadingView.isVisible = loading
    }
    viewModel.saveEnabled.observe(this) { saveEnabled ->
      binding.buttonSave.isEnabled = saveEnabled
    }
    // The view model picks the result code, and Contract.parseResult passes it straight to the
    // caller.
    viewModel.finished.observe(this) { resultCode ->

      setResult(resultCode)

      finish()
    }
    viewModel.dismissDialog.observe(this) {

      dismissDialog(REQUEST_SAVE_CHANGES)
    }

    // Reattach listeners
    ConfirmationDialog.setListener(this, DateRangeDialogListener(this))
    val emojiPickerListener = EmojiPickerListener(this)
    // Registered on every onCreate so the picker's result still arrives after the activity is
    // recreated.
    supportFragmentManager.setFragmentResultListener(
      "EmojiPickerDialogFragment.REQUEST", this,
      EmojiPickerDialogFragmentHelper.ResultListener(emojiPickerListener))

    // Runs only on first creation; after recreation the view model keeps its state, so the intent
    // is not parsed again.
    if (savedInstanceState == null) {

      val intent = intent

      if (intent == null) {

        viewModel.errorMessage.value = UiMessage.StringResource(R.string.error_loading_feeling)
      } else {

        // If the intent carries no action, Add is used.
        val action = IntentExtras.getAction(intent, Action.Add)

        // Set the action type
        viewModel.parsedAction.value = action

        if (Action.Edit == viewModel.action.value) {

          // Respond to editing a feeling
          val id = intent.getIntExtra(EXTRA_ID, DEFAULT_ID)

          // Loading runs in the view model's scope, so it is not cancelled when this activity
          // instance is destroyed.
          viewModel.viewModelScope.launch { viewModel.loadFeeling(id) }
        } else {

          // Respond to adding a feeling
          viewModel.loading.value = false
        }
      }
    }
  }

  /**
   * Returns false while the dialog is shown, so navigation waits for the user's choice.
   */
  override fun onSupportNavigateUp(): Boolean {

    if (viewModel.hasUnsavedChanges()) {

      showSaveDialog()
      return false
    } else {

      finish()
      super.onSupportNavigateUp()
      return true
    }
  }

  override fun setupBannerAd() {

    // The second null check inside the lock stops a second instance from being created when two
    // calls pass the first check together.
    if (bannerAdLifecycle == null) {

      synchronized(lock) {

        if (bannerAdLifecycle == null) {

          bannerAdLifecycle = BannerAdLifecycle(
            this, this, binding.footerLayout.s, R.string.banner_ad_unit_id, licenseCheckerLifecycle)
        }
      }
    }
  }

  override fun getLogTag(): String = FeelingDetailsActivity::class.java.simpleName

  /**
   * Each constant carries a string key; the companion registers a Lookup with EnumRegistry when it
   * is first initialized.
   */
  enum class Action(override val key: String) : Keyed {

    Add("com.dalrimex.SmokingLog.ui.feelings.details.ACTION_ADD"),
    Edit("com.dalrimex.SmokingLog.ui.feelings.details.ACTION_EDIT");

    companion object {

      init {

        EnumRegistry.register(Lookup())
      }
    }

    /** Resolves an [Action] from its key. */
    class Lookup : EnumLookup<Action>(Action::class.java, values())
  }

  /** Launch input: the action to perform and, when editing, the feeling ID. */
  sealed class Input(val action: Action, val id: Int = -1) {

    object Add : Input(Action.Add)

    /**
     * The Long ID is converted with IdConversions.toIntId because the extra is written and read as
     * an Int.
     */
    class Edit(id: Long) : Input(Action.Edit, IdConversions.toIntId(id))
  }

  class Contract : ActivityResultContract<Input, Int>() {

    override fun createIntent(context: Context, input: Input): Intent {

      val action = input.action
      val id = input.id
      val intent = IntentExtras.createIntent(context, FeelingDetailsActivity::class.java, action)

      // IDs of zero or below, including Add's default of -1, are not written, so the activity
      // falls back to DEFAULT_ID.
      if (id > 0) {

        intent.putExtra(EXTRA_ID, id)
      }

      return intent
    }

    /**
     * The returned intent is ignored; only the result code reaches the caller.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Int = resultCode
  }
}
