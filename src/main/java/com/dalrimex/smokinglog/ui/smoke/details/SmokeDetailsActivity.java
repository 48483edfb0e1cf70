package com.dalrimex.smokinglog.ui.smoke.details;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultLauncher;
import app.smoke.details.UpgradeContract;
import androidx.lifecycle.ViewModelLazy;

import app.config.DateAndTimeSettings;
import app.dialog.AlertDialogFragment;
import app.duration.ObserverAdapter;
import app.feeling.edit.CreationExtrasLambda;
import app.smoke.details.SmokeDetailsMessageObserver;
import app.feeling.edit.ViewModelOwnerLambda;
import app.prefs.ServiceLocator;
import app.smoke.details.DetailsResultHandler;
import app.smoke.details.SmokeDetailsBinding;
import app.smoke.details.SmokeDetailsCallback;
import app.smoke3.SmokeServiceHelper;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.ads.BannerAdController;
import com.dalrimex.ads.BannerAdLayout;
import com.dalrimex.ads.InterstitialAdLifecycle;
import com.dalrimex.smokinglog.models.SmokeConfirmation;


import com.dalrimex.smokinglog.ui.settings.SettingsActivity;
import com.dalrimex.smokinglog.ui.settings.sections.SmokingSettingsFragment;

import kotlin.jvm.internal.Reflection;

import zenlerel.ConfirmSmokeDialogFragment;

import androidx.lifecycle.LifecycleOwnerKt;

import java.time.LocalDate;

import java.util.UUID;

import migration.MigrationMessage;

import app.main.BaseActivity;


import actions.ActionIdentifier;
import actions.ActionRegistry;


import helpers.AndroidHelpers;

/**
 * <p>
 * activity responsible for displaying smoke details information under different circumstances.
 * </p>
 */
public final class SmokeDetailsActivity extends BaseActivity {
  // <editor-fold defaultstate="collapsed" desc="Enumerated Type(s)">

  // <editor-fold defaultstate="collapsed" desc="- actions -">

  public enum Action implements ActionIdentifier {

    /**
     * These strings are the intent actions for each mode, and getId returns them, so renaming one
     * changes how that mode is identified.
     */
    Add("com.dalrimex.SmokingLog.ui.smoke.details.ACTION_ADD"),
    Edit("com.dalrimex.SmokingLog.ui.smoke.details.ACTION_EDIT"),
    View("com.dalrimex.SmokingLog.ui.smoke.details.ACTION_VIEW");

    /**
     * name of the action
     */
    public final String actionName;

    private Action(String actionName) {
      this.actionName = actionName;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getId() {
      return actionName;
    }

    static {
      // Registration runs once, when the enum class is first initialised.
      ActionRegistry.register(new SmokeDetailsActionRegistry());
    }
  }

  // </editor-fold>

  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Constant(s)">

  /**
   * default value for this class
   */
  public static final int DEFAULT_VALUE = 0;

  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Instance Variable(s)">

  /**
   * represents the view binding for this activity. Initialized to {@code null}, and should be considered to be non-null
   */
  public SmokeDetailsBinding viewBinding;

  /**
   * represents the banner ad controller instance. Initialized to {@code null}, and should be considered to be non-null
   */
  public BannerAdController bannerAdController;

  /**
   * represents the interstitial ad lifecycle instance. Initialized to {@code null}, and should be considered to be non-null
   */
  public InterstitialAdLifecycle interstitialAdLifecycle;

  /**
   * lock guarding the lazy creation of the ad controllers
   */
  public final Object lock = new Object();

  /**
   * activity result launcher
   */
  public final ActivityResultLauncher<SmokeDetailsRequest> editLauncher = registerForActivityResult(new SmokeDetailsContract(), result -> { });

  /**
   * activity result launcher
   */
  public final ActivityResultLauncher<Boolean> settingsLauncher = registerForActivityResult(new UpgradeContract(), new DetailsResultHandler(this, 3));

  /**
   * view model instance
   */
  public final ViewModelLazy viewModel;

  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Constructor(s)">

  /**
   * Constructor for this class.
   */
  public SmokeDetailsActivity() {
    super();
    // ViewModelLazy builds the view model on its first getValue call, not while this constructor
    // runs.
    viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SmokeDetailsViewModel.class), new ViewModelOwnerLambda(this, 7), new ViewModelOwnerLambda(this, 6), new CreationExtrasLambda(this, 3));

  }

  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Method(s)">

  // <editor-fold defaultstate="collapsed" desc="- Lifecycle Overrides -">

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean onSupportNavigateUp() {
    // With unsaved changes, the save dialog is shown and false is returned, so navigation does not
    // happen until the user answers.
    if (getViewModel().hasChanges()) {
      showSaveChangesDialog();
      return false;
    }
    // This finishes the activity before the parent handles navigation, so the screen closes even
    // if the parent does nothing.
    finish();
    super.onSupportNavigateUp();
    return true;
  }

  /**
   * asks whether the pending changes should be saved
   */
  public void showSaveChangesDialog() {
    // 92235 here and 43262 for the delete dialog are the only values that tell these two dialogs
    // apart when created.
    showDialog(AlertDialogFragment.Companion.newInstance(this, 92235, R.string.save_changes, R.string.save_changes_question, R.string.save, R.string.discard, R.string.cancel), true);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onBackPressed() {
    // Back is held the same way as up navigation: pending changes show the dialog instead of
    // leaving.
    if (getViewModel().hasChanges()) {
      showSaveChangesDialog();
    } else {
      super.onBackPressed();
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getLogTag() {
    return "SmokeDetailsActivity";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onContentViewReady() {
    // The null checks make repeated calls reuse the existing controllers. viewBinding must already
    // be set, or reading footerLayout throws.
    if (bannerAdController == null) {
      synchronized (lock) {
        if (bannerAdController == null) {
          bannerAdController = new BannerAdController(this, this, (BannerAdLayout) viewBinding.footerLayout.root);
        }
      }
    }
    LifecycleOwnerKt.getLifecycleScope(this);
    if (interstitialAdLifecycle == null) {
      synchronized (lock) {
        if (interstitialAdLifecycle == null) {
          interstitialAdLifecycle = new InterstitialAdLifecycle(this, this);
        }
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Observers are attached on every creation, including after recreation, so events reach the
    // current instance.
    getViewModel().mutableEvent.observe(this, new ObserverAdapter(24, new SmokeDetailsCallback(this, 0)));
    getViewModel().messageEvent.observe(this, new ObserverAdapter(24, new SmokeDetailsMessageObserver(this)));
    getViewModel().getFinished().observe(this, new ObserverAdapter(24, new SmokeDetailsCallback(this, 1)));
    getViewModel().savedEvent.observe(this, new ObserverAdapter(24, new SmokeDetailsCallback(this, 2)));

    // Loading happens only on first creation. After recreation, the retained view model keeps its
    // action and data.
    if (savedInstanceState == null) {
      boolean isAdd = true;
      SmokeDetailsViewModel viewModel = getViewModel();
      Intent intent = getIntent();
      // Action.Add is passed as the fallback for the intent's action.
      Action action = (Action) ActionRegistry.fromIntent(intent, Action.Add);
      viewModel.action = action;
      if (Action.Add != viewModel.getAction()) {
        isAdd = false;
      }
      // initialized is true only in the Add mode. onPrimaryClick and closeScreen branch on it.
      viewModel.initialized = isAdd;
      // load the smoke for the requested action
      DateAndTimeSettings dateAndTimeSettings = ServiceLocator.get(viewModel, DateAndTimeSettings.class);
      // The offset date is read once here and handed to the load along with the intent.
      LocalDate date = dateAndTimeSettings.getOffsetDate();
      kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> SmokeLoadCoroutineKt.loadSmokeDetails(viewModel, date, intent, continuation));
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {

    // View gets the read-only menu. Any other action, or none set yet, gets the editable menu.
    getMenuInflater().inflate((getViewModel().action != null && getViewModel().getAction() == Action.View) ? R.menu.activity_smoke_details_readonly_menu : R.menu.activity_smoke_details_editable_menu, menu);
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean ok = true;
    switch (item.getItemId()) {
      case R.id.action_delete:
        showDialog(AlertDialogFragment.Companion.newInstance(this, 43262, 0, R.string.confirm_delete_message, R.string.delete, R.string.cancel, 0), true);
        break;
      case R.id.action_primary:
        onPrimaryClick();
        break;
      case R.id.action_settings:
        startActivity(new Intent(this, SettingsActivity.class).putExtra("fragment", SmokingSettingsFragment.class.getName()));
        break;
      default:
        // Items not handled here go to the parent, and its result is returned.
        ok = super.onOptionsItemSelected(item);
        break;
    }
    return ok;
  }

  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="- Helper Method(s) -">

  /**
   * handles the primary action according to the current action
   */
  public void onPrimaryClick() {
    switch (getViewModel().getAction()) {
      case Add:
        // The confirm dialog appears only in Add mode when shouldConfirm agrees. Otherwise the
        // smoke is saved at once.
        if (getViewModel().initialized && ConfirmSmokeDialogFragment.Companion.isRequired(getViewModel().getSummary())) {
          SmokeConfirmation smokeConfirmation = SmokeConfirmation.Pending;
          showDialog(ConfirmSmokeDialogFragment.Companion.newInstance(getViewModel().getSummary()), false);
        } else {
          getViewModel().save();
        }
        break;
      case Edit:
        // An edit without changes just closes, so nothing is saved.
        if (getViewModel().hasChanges()) {
          getViewModel().save();
        } else {
          finish();
        }
        break;
      case View:
        // This opens the editor for the same id, then closes the read-only screen so back does not
        // return to it.
        editLauncher.launch(new EditRequest(getViewModel().smokeId.getValue()));
        finish();
        break;
      default:
    }
  }

  /**
   * shows a dialog of this screen, unless one with its tag is already showing
   *
   * @param fragment   the dialog
   * @param cancelable whether the user can cancel the dialog
   */
  public void addDialogFragment(androidx.fragment.app.DialogFragment fragment, boolean cancelable) {
    showDialog(fragment, cancelable);
  }

  /**
   * closes the screen
   */
  public void closeScreen() {
    // After an add, the timer screen is opened before this one finishes. View and Edit just
    // finish.
    if (getViewModel().initialized) {
      AndroidHelpers.logDebug(this, null, MigrationMessage.EDIT_CLOSED);
      SmokeServiceHelper.showSmokeTimer(this);
    } else {
      AndroidHelpers.logDebug(this, null, MigrationMessage.VIEW_CLOSED);
    }
    finish();
  }

  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="- Getter(s) / Setter(s) -">

  public SmokeDetailsBinding getViewBinding() {
    return viewBinding;
  }

  public SmokeDetailsViewModel getViewModel() {
    // The first call creates the view model, and later calls return the same instance.
    return (SmokeDetailsViewModel) viewModel.getValue();
  }

  // </editor-fold>

  // </editor-fold>
}
