/*
 * Builds and updates the smoke details screen of SmokeDetailsActivity, and each instance picks its
 * behaviour from the kind it was constructed with. Kind 1 sets the theme, binding, title and
 * floating button, then registers observers and listeners that create further instances of kinds 3
 * to 13. Those instances push settings toggles and view-model values into the views held by the
 * binding that kind 1 stored on the activity. Kind 0 finishes the activity, and kind 2 decides
 * whether an interstitial ad runs before the screen closes. The generic invoke(Object) dispatches
 * by kind and casts the input to the type that kind expects.
 */
package app.smoke.details;

import com.dalrimex.licensing.LicenseCheckerLifecycle;
import android.os.RemoteException;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;


import app.ads.AdLogEvent;
import app.ads.InterstitialAdRegistry;
import app.ads.InterstitialContentCallback;
import app.config.LocaleSettings;
import app.config.RemoteConfigManager;
import app.dialog.AlertDialogFragment;
import app.dialog.DialogResultListener;
import app.duration.ObserverAdapter;
import app.prefs.ServiceLocator;
import app.resources.LocalizedStrings;
import app.scale.ScaleDialogFragment;
import app.ui.list.FocusChangeListener;
import feeling.FeelingDialogFragment;

import callbacks2.SwitchingCallback;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.ads.InterstitialAdLifecycle;
import com.dalrimex.smokinglog.database.Feeling;
import com.dalrimex.smokinglog.database.Summary;
import com.dalrimex.smokinglog.models.GoalValue;
import app.config.SmokingSettings;
import com.dalrimex.smokinglog.ui.smoke.details.SmokeDetailsActivity;
import com.dalrimex.smokinglog.ui.smoke.details.SmokeDetailsViewModel;
import com.dalrimex.text.format.DurationFormat;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;


import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;



import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import zenlerel.ConfirmSmokeDialogFragment;

import helpers.AndroidHelpers;

/**
 * Acts as a Kotlin one-argument function, so one class can serve as the observer or handler body
 * for many different values, with the kind field choosing the branch.
 */
public final class SmokeDetailsCallback extends Lambda implements Function1 {
    /**
     * Which callback this instance performs.
     */
    public final int kind;

    /**
     * The context.
     */
    public final SmokeDetailsActivity activity;

    /**
     * @param activity the context
     * @param kind which callback this instance performs
     */
    public SmokeDetailsCallback(final SmokeDetailsActivity activity, final int kind) {
        // Passes arity 1 to Kotlin's Lambda base, matching the single parameter of Function1.
        super(1);

        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Handles kind 1 (screen setup, where the argument is ignored) and kinds 3 to 6 (section
     * visibility); for those four kinds a null Boolean fails when it is unboxed.
     */
    public final void invoke(final Boolean enabled) {
        switch (this.kind) {
            case 1: {
                // When adding, the theme follows the status of the last smoke time goal
                if (this.activity.getViewModel().getAction() == SmokeDetailsActivity.Action.Add) {
                    final GoalValue lastSmokeTimeGoal = GoalValue.LastSmokeTime;
                    final Summary summary = this.activity.getViewModel().getSummary();
                    final int theme;
                    // Maps status ordinals 0, 1 and 2 to the green, yellow and red themes; any
                    // other ordinal throws, so adding a status constant requires a new case here.
                    switch (lastSmokeTimeGoal.status(summary).ordinal()) {
                        case 0:
                            theme = R.style.Theme_DALRIMEX_DayNight_SolidStatusBar_Green;
                            break;

                        case 1:
                            theme = R.style.Theme_DALRIMEX_DayNight_SolidStatusBar_Yellow;
                            break;

                        case 2:
                            theme = R.style.Theme_DALRIMEX_DayNight_SolidStatusBar_Red;
                            break;

                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    // The theme is applied before setContentView below, because views inflated
                    // afterwards take their styling from the theme set at that moment.
                    this.activity.setTheme(theme);
                }

                final SmokeDetailsBinding binding;
                // Add and Edit share the one-argument binding constructor, while View uses the
                // two-argument one.
                switch (this.activity.getViewModel().getAction()) {
                    case Add:
                    case Edit:
                        binding = new SmokeDetailsBinding(this.activity.getLayoutInflater());
                        break;

                    case View:
                        binding = new SmokeDetailsBinding(this.activity.getLayoutInflater(), 0);
                        break;

                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // Stored on the activity so every later kind, and the handlers created below,
                // reach the same views through getViewBinding().
                this.activity.viewBinding = binding;

                this.activity.setContentView(binding.getRoot());

                final MaterialToolbar toolbar = (MaterialToolbar) this.activity.getViewBinding().toolbarLayout.toolbar;
                this.activity.setupToolbar(toolbar, true);

                final String title;
                switch (this.activity.getViewModel().getAction()) {
                    case Add:
                        title = LocalizedStrings.getString(this.activity, R.string.log_smoke);
                        break;

                    case Edit:
                        title = LocalizedStrings.getString(this.activity, R.string.edit_smoke);
                        break;

                    case View:
                        title = LocalizedStrings.getString(this.activity, R.string.smoke_details);
                        break;

                    default:
                        throw new NoWhenBranchMatchedException();
                }
                this.activity.setTitle(title);

                // Its four enable values each drive the visibility of one optional section through
                // kinds 3 to 6.
                final SmokingSettings.Lifecycle lifecycle = new SmokingSettings.Lifecycle(this.activity);

                final SmokeDetailsCallback callbackLogCravingEnabled = new SmokeDetailsCallback(this.activity, 3);
                // Every observer here is registered with the activity as owner, so it is tied to
                // that activity's lifecycle and receives values for as long as the activity is
                // active.
                lifecycle.enableCravingLive.observe(this.activity, new ObserverAdapter(24, callbackLogCravingEnabled));

                final SmokeDetailsCallback callbackLogDurationEnabled = new SmokeDetailsCallback(this.activity, 4);
                lifecycle.enableDurationLive.observe(this.activity, new ObserverAdapter(24, callbackLogDurationEnabled));

                final SmokeDetailsCallback callbackLogFeelingEnabled = new SmokeDetailsCallback(this.activity, 5);
                lifecycle.enableFeelingLive.observe(this.activity, new ObserverAdapter(24, callbackLogFeelingEnabled));

                final SmokeDetailsCallback callbackLogSatisfactionEnabled = new SmokeDetailsCallback(this.activity, 6);
                // Kind 6 has no case of its own in invoke(Boolean) and is handled by the default
                // satisfaction branch.
                lifecycle.enableSatisfactionLive.observe(this.activity, new ObserverAdapter(24, callbackLogSatisfactionEnabled));

                final SmokeDetailsBindingBase viewBinding = this.activity.getViewBinding();
                final int iconLogSmokeResId;
                switch (this.activity.getViewModel().getAction()) {
                    case Add:
                    case Edit:
                        iconLogSmokeResId = R.drawable.ic_baseline_check_24;
                        break;

                    case View:
                        iconLogSmokeResId = R.drawable.ic_baseline_edit_24;
                        break;

                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // In Add and Edit the button shows a check icon, and in View an edit icon;
                // DetailsClickHandler kind 0 handles the click in every action.
                final FloatingActionButton fabLogSmoke = viewBinding.getFabLogSmoke();
                fabLogSmoke.setImageResource(iconLogSmokeResId);
                fabLogSmoke.setOnClickListener(new DetailsClickHandler(this.activity, 0));

                final EditText editTextNotes = viewBinding.getEditTextNotes();
                // The notes EditText can be absent from the binding, in which case no watcher or
                // focus listener is attached; kind 11 copes with the same absence.
                if (editTextNotes != null) {
                    editTextNotes.addTextChangedListener(new NotesWatcher(this.activity));
                    editTextNotes.setOnFocusChangeListener(new FocusChangeListener(1, viewBinding));
                }

                // Viewing an existing smoke leaves the fields without edit listeners
                final SmokeDetailsViewModel detailsViewModel = this.activity.getViewModel();
                // Listeners are skipped only when a smoke exists and the action is View together,
                // so a View action with a null smoke still gets the editing listeners.
                if (!(detailsViewModel.getSmoke() != null && detailsViewModel.getAction() == SmokeDetailsActivity.Action.View)) {
                    viewBinding.getRootLayoutCraving().setOnClickListener(new DetailsClickHandler(this.activity, 1));
                    viewBinding.getRootButtonsDate().setOnTouchTrackingListener(new DetailsResultHandler(this.activity, 1));
                    viewBinding.getRootLayoutDuration().setOnClickListener(new DetailsClickHandler(this.activity, 2));
                    viewBinding.getRootLayoutFeeling().setOnClickListener(new DetailsClickHandler(this.activity, 3));
                    viewBinding.getRootLayoutSatisfaction().setOnClickListener(new DetailsClickHandler(this.activity, 4));
                    viewBinding.getRootButtonsTime().setOnTouchTrackingListener(new DetailsResultHandler(this.activity, 2));
                    viewBinding.getRootLayoutWhen().setOnClickListener(new PickerClickListener(this.activity, viewBinding));
                }

                // Each view-model value gets its own observer, and kinds 7 to 13 render it into
                // the matching view.
                final SmokeDetailsViewModel viewModel = this.activity.getViewModel();
                final SmokeDetailsCallback callbackCravingCount = new SmokeDetailsCallback(this.activity, 7);
                viewModel.getCraving().observe(this.activity, new ObserverAdapter(24, callbackCravingCount));

                final SmokeDetailsCallback callbackDate = new SmokeDetailsCallback(this.activity, 8);
                viewModel.getDate().observe(this.activity, new ObserverAdapter(24, callbackDate));

                final SmokeDetailsCallback callbackDuration = new SmokeDetailsCallback(this.activity, 9);
                viewModel.getDuration().observe(this.activity, new ObserverAdapter(24, callbackDuration));

                final SmokeDetailsCallback callbackFeeling = new SmokeDetailsCallback(this.activity, 10);
                viewModel.getFeeling().observe(this.activity, new ObserverAdapter(24, callbackFeeling));

                final SmokeDetailsCallback callbackNotes = new SmokeDetailsCallback(this.activity, 11);
                viewModel.getNotes().observe(this.activity, new ObserverAdapter(24, callbackNotes));

                final SmokeDetailsCallback callbackSatisfactionCount = new SmokeDetailsCallback(this.activity, 12);
                viewModel.getSatisfaction().observe(this.activity, new ObserverAdapter(24, callbackSatisfactionCount));

                final SmokeDetailsCallback callbackTime = new SmokeDetailsCallback(this.activity, 13);
                viewModel.getTime().observe(this.activity, new ObserverAdapter(24, callbackTime));

                // Result listeners for the alert, confirm, feeling and picker dialogs are
                // registered during setup so results that arrive later find a handler.
                AlertDialogFragment.Companion.setResultListener(this.activity, new DetailsResultHandler(this.activity, 5));

                ConfirmSmokeDialogFragment.Companion.observeResult(this.activity, new DetailsResultHandler(this.activity, 0));

                final FragmentManager dateFragmentManager = this.activity.getSupportFragmentManager();
                // The request key must equal the one the date picker dialog sends its result
                // under; unlike the other pickers, this one routes to SwitchingCallback instead of
                // a DetailsResultHandler.
                dateFragmentManager.setFragmentResultListener("DatePickerDialogFragment.REQUEST", this.activity, new DialogResultListener(new SwitchingCallback(2, this.activity), 1));

                final FragmentManager durationFragmentManager = this.activity.getSupportFragmentManager();
                durationFragmentManager.setFragmentResultListener("DurationPickerDialogFragment.REQUEST", this.activity, new DialogResultListener(new DetailsResultHandler(this.activity, 1), 2));

                FeelingDialogFragment.Companion.observeResult(this.activity, new DetailsResultHandler(this.activity, 2));

                this.activity.getSupportFragmentManager().setFragmentResultListener("ScaleDialogFragment.REQUEST", this.activity, new DialogResultListener(new DetailsResultHandler(this.activity, 3), 4));

                final FragmentManager timeFragmentManager = this.activity.getSupportFragmentManager();
                timeFragmentManager.setFragmentResultListener("TimePickerDialogFragment.REQUEST", this.activity, new DialogResultListener(new DetailsResultHandler(this.activity, 4), 5));
                return;
            }

            case 3:
                // GONE rather than INVISIBLE, so a disabled section also gives up its layout
                // space.
                this.activity.getViewBinding().getRootLayoutCraving().setVisibility(enabled ? View.VISIBLE : View.GONE);
                return;

            case 4:
                this.activity.getViewBinding().getRootLayoutDuration().setVisibility(enabled ? View.VISIBLE : View.GONE);
                return;

            case 5:
                this.activity.getViewBinding().getRootLayoutFeeling().setVisibility(enabled ? View.VISIBLE : View.GONE);
                return;

            default:
                // Reached by kind 6, which controls the satisfaction section.
                this.activity.getViewBinding().getRootLayoutSatisfaction().setVisibility(enabled ? View.VISIBLE : View.GONE);
                return;
        }
    }

    /**
     * Kind 7 writes the craving count; every other kind, in practice 12, writes satisfaction, and
     * both use the same count formatting.
     */
    public final void invoke(final Integer value) {
        switch (this.kind) {
            case 7:
                this.activity.getViewBinding().getTextViewCraving().setText(AndroidHelpers.formatSmokeCount(value, this.activity));
                return;

            default:
                this.activity.getViewBinding().getTextViewSatisfaction().setText(AndroidHelpers.formatSmokeCount(value, this.activity));
                return;
        }
    }

    /**
     * Kind 0 simply finishes the activity, while any other kind, in practice 2, runs the ad
     * decision before closing.
     */
    public final void invoke() {
        switch (this.kind) {
            case 0:
                this.activity.finish();
                return;

            default: {
                // Decides whether an interstitial ad is shown before completing
                final int licenseStatus = LicenseCheckerLifecycle.getLicenseResponse();
                final boolean showAd;
                // An ad is considered only when adding a smoke and LicenseCheckerLifecycle.getLicenseResponse() returns neither 593 nor
                // -1. Edit, View and those two values always skip to complete().
                if (licenseStatus != 593 && licenseStatus != -1 && this.activity.getViewModel().getAction() == SmokeDetailsActivity.Action.Add) {
                    // The frequency works as a probability, falling back to 0.4 when no remote
                    // config instance is available.
                    final FirebaseRemoteConfig remoteConfig = RemoteConfigManager.getRemoteConfig();
                    double frequency;
                    if (remoteConfig == null) {
                        frequency = 0.4;
                    } else {
                        frequency = remoteConfig.getDouble("interstitial_frequency");
                    }
                    // A configured value of zero or below shows a toast and is replaced by 1.0, so
                    // every qualifying Add then shows an ad.
                    if (frequency <= 0.0) {
                        Toast.makeText(this.activity, "Nice try!", Toast.LENGTH_LONG).show();
                        frequency = 1.0;
                    }
                    // nextDouble() returns a value in [0, 1), so with frequency 0.4 about four Add
                    // completions in ten try an ad, and any frequency of 1.0 or more always tries
                    // one.
                    showAd = kotlin.random.Random.Default.nextDouble() <= frequency;
                } else {
                    showAd = false;
                }

                // When no ad is chosen, closeScreen() runs at once and none of the ad machinery
                // below is touched.
                if (!showAd) {
                    this.activity.closeScreen();
                    return;
                }

                final InterstitialAdLifecycle interstitialAdLifecycle = this.activity.interstitialAdLifecycle;
                // Without an ad lifecycle on the activity, no ad can be shown, so the screen
                // closes directly.
                if (interstitialAdLifecycle == null) {
                    this.activity.closeScreen();
                    return;
                }

                // Shared by both outcomes below: it is wrapped into the content callback for a
                // shown ad and called directly when no ad is available, so completion runs through
                // one handler.
                final DetailsResultHandler onAdFinished = new DetailsResultHandler(this.activity, 0);
                final InterstitialAdRegistry adCache = InterstitialAdRegistry.instance;
                final String adUnitId = interstitialAdLifecycle.adUnitId;
                // Built before the lock is taken, so only the cache access and the show call run
                // while the lock is held.
                final InterstitialContentCallback contentCallback = new InterstitialContentCallback(interstitialAdLifecycle, onAdFinished);
                boolean shown = true;
                // The ad is removed under the registry lock, so each cached ad is handed out at
                // most once and is gone from the cache once shown.
                synchronized (InterstitialAdRegistry.lock) {
                    final InterstitialAd ad = InterstitialAdRegistry.loadedAds.remove(adUnitId);
                    if (ad == null) {
                        AndroidHelpers.logDebug(adCache, null, AdLogEvent.NO_AD_AVAILABLE);
                        shown = false;
                    } else {
                        AndroidHelpers.logDebug(adCache, null, AdLogEvent.SHOWING_AD);
                        // The content callback is attached before show(), so every event from the
                        // displayed ad reaches it.
                        ad.setFullScreenContentCallback(contentCallback);
                        /* The ads SDK internals of setFullScreenContentCallback, which R8 had inlined here:
                        final nj adImpl = (nj) ad;
                        try {
                            final AdClient client = adImpl.c;
                            if (client != null) {
                                // The content callback is attached before show() so the ad's later
                                // events reach contentCallback. A RemoteException is only logged,
                                // and the ad is still shown.
                                client.setContentCallback(new ContentCallbackWrapper(contentCallback));
                            }
                        } catch (RemoteException e) {
                            AdsLogger.log("#007 Could not call remote method.", e);
                        }
                        */
                        ad.show(this.activity);
                    }
                }
                // With no cached ad, completion is triggered here with false, so the save flow
                // still finishes instead of waiting on an ad that never appears.
                if (!shown) {
                    AndroidHelpers.logDebug(interstitialAdLifecycle, null, AdLogEvent.AD_NOT_SHOWN);
                    onAdFinished.onBooleanResult(false);
                }
                // Another ad is requested after every attempt, whether or not one was shown.
                interstitialAdLifecycle.loadInterstitialAd();
                return;
            }
        }
    }

    @Override
    public Object invoke(final Object input) {
        // Every kind returns Unit, which Kotlin callers expect from a Function1 that produces
        // nothing.
        final Unit output = Unit.INSTANCE;

        // Kinds 0 and 2 both reach invoke(), which branches on the kind again; a cast to the wrong
        // type here raises ClassCastException.
        switch (this.kind) {
            case 0:
                invoke();
                return output;

            case 1:
                invoke((Boolean) input);
                return output;

            case 2:
                invoke();
                return output;

            case 3:
                invoke((Boolean) input);
                return output;

            case 4:
                invoke((Boolean) input);
                return output;

            case 5:
                invoke((Boolean) input);
                return output;

            case 6:
                invoke((Boolean) input);
                return output;

            case 7:
                invoke((Integer) input);
                return output;

            case 8: {
                // The date formatter is looked up from LocaleSettings on each update, so the text
                // follows the current locale settings.
                final LocalDate dateValue = (LocalDate) input;
                final SmokeDetailsBindingBase dateBinding = this.activity.getViewBinding();
                final LocaleSettings settings = ServiceLocator.get(this.activity, LocaleSettings.class);
                dateBinding.getRootButtonsDate().setText(settings.getDateFormatter().format(dateValue));
                return output;
            }

            case 9: {
                final Duration durationValue = (Duration) input;
                final SmokeDetailsBindingBase durationBinding = this.activity.getViewBinding();
                // Durations are shown in the long-number style of DurationFormat.
                durationBinding.getTextViewDuration().setText(AndroidHelpers.formatDuration(durationValue, this.activity, DurationFormat.LONG_NUMBERS));
                return output;
            }

            case 10: {
                final Feeling feelingValue = (Feeling) input;
                // The emoji and the text label of the feeling are written to two separate views.
                this.activity.getViewBinding().getTextViewFeelingEmoji().setText(feelingValue.getEmoji());
                this.activity.getViewBinding().getTextViewFeeling().setText(feelingValue.getString());
                return output;
            }

            case 11: {
                final String notesValue = (String) input;
                final EditText editTextNotes1 = this.activity.getViewBinding().getEditTextNotes();
                if (editTextNotes1 != null) {
                    final Editable text = editTextNotes1.getText();
                    // A null Editable counts as null text, and text is replaced only when it
                    // differs; without this check setText would move the cursor and notify the
                    // text watcher again even for an unchanged value.
                    if (!Objects.equals(text != null ? text.toString() : null, notesValue)) {
                        // Only replace differing text, then move the cursor to the end
                        editTextNotes1.setText(notesValue);
                        editTextNotes1.setSelection(editTextNotes1.length());
                    }
                }
                // The read-only notes view may exist alongside or instead of the EditText, and
                // each present view is updated on its own.
                final TextView textViewNotes = this.activity.getViewBinding().getTextViewNotes();
                if (textViewNotes != null) {
                    textViewNotes.setText(notesValue);
                }
                return output;
            }

            case 12:
                invoke((Integer) input);
                return output;

            // Reached by kind 13, which formats the time using the LocaleSettings time formatter.
            default: {
                final LocalTime timeValue = (LocalTime) input;
                final SmokeDetailsBindingBase timeBinding = this.activity.getViewBinding();
                final LocaleSettings settings2 = ServiceLocator.get(this.activity, LocaleSettings.class);
                timeBinding.getRootButtonsTime().setText(settings2.getTimeFormatter().format(timeValue));
                return output;
            }
        }
    }
}
