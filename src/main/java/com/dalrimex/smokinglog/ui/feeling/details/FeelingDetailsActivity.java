/*
 * Runs the add-or-edit screen for one feeling. On first creation onCreate reads the Action from
 * the intent action string written by FeelingDetailsContract and stores it in the view model. For
 * Edit it then starts loading the feeling whose id is in the ID extra; for Add it sets
 * emojiEnabled to false. The binding and view model are created lazily on first use, and the
 * activity then reacts to their LiveData. Back and up navigation show a save prompt when the view
 * model reports unsaved changes.
 */
package com.dalrimex.smokinglog.ui.feeling.details;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.feeling.edit.FeelingStringWatcher;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;

import app.binding.FabListBinding;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.ads.BannerAdController;
import com.dalrimex.ads.BannerAdLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.main.BaseActivity;

import actions.ActionRegistry;

import kotlin.jvm.internal.Reflection;

import app.dialog.AlertDialogFragment;
import app.dialog.DialogResultListener;

import app.emoji.EmojiPickerDialogFragment;

import app.datastore.BindingFactory;

import app.feeling.edit.CreationExtrasLambda;
import app.feeling.edit.FeelingDetailsCallback;
import app.feeling.edit.FeelingDetailsClickListener;
import app.feeling.edit.FeelingDetailsLambda;
import app.feeling.edit.FeelingDetailsReference;
import app.feeling.edit.FeelingLoadCoroutineKt;
import app.feeling.edit.ViewModelOwnerLambda;

import actions.ActionIdentifier;

import app.duration.ObserverAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class FeelingDetailsActivity extends BaseActivity {

    public static final int NO_ID = 0;

    /**
     * Guards the one-time creation of bannerAdController in onContentViewReady.
     */
    public final Object adLock = new Object();

    public BannerAdController bannerAdController;

    /**
     * The binding is built on the first getViewBinding call, which onCreate makes before
     * setContentView.
     */
    public final Lazy viewBindingLazy = LazyKt.lazy(new BindingFactory(19, this));

    public final ViewModelLazy viewModelLazy;

    public FeelingDetailsActivity() {
        // The view model is created on the first getViewModel call and then reused; as a ViewModel
        // it outlives configuration changes, which is why onCreate loads data only when there is
        // no saved state.
        viewModelLazy = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(FeelingDetailsViewModel.class),
            new ViewModelOwnerLambda(this, 1),
            new ViewModelOwnerLambda(this, 0),
            new CreationExtrasLambda(this, 0)
        );
    }

    @Override
    public final void onContentViewReady() {
        if (bannerAdController == null) {
            synchronized (adLock) {
                // Checked again under the lock so that a caller that waited on it does not build a
                // second controller.
                if (bannerAdController == null) {
                    // The ad goes in the root of stateBinding, which must be a BannerAdLayout or
                    // the cast fails.
                    BannerAdLayout dropLayout = (BannerAdLayout) getViewBinding().stateBinding.root;
                    bannerAdController = new BannerAdController(this, this, dropLayout);
                }
            }
        }
    }

    public final FabListBinding getViewBinding() {
        return (FabListBinding) viewBindingLazy.getValue();
    }

    public final FeelingDetailsViewModel getViewModel() {
        return (FeelingDetailsViewModel) viewModelLazy.getValue();
    }

    /**
     * The chosen button is delivered to the FeelingDetailsCallback that onCreate registers through
     * AlertDialogFragment.Companion.setResultListener.
     */
    public final void confirmDiscardChanges() {
        showDialog(
                AlertDialogFragment.Companion.newInstance(
                        this,
                        9802,
                        R.string.save_changes,
                        R.string.save_changes_question,
                        R.string.save,
                        R.string.discard,
                        R.string.cancel),
                true);
    }

    @Override
    public final void onBackPressed() {
        // With unsaved changes the back press does not close the screen; the save prompt is shown
        // instead.
        if (getViewModel().hasChanges()) {
            confirmDiscardChanges();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout root = getViewBinding().listLayout;
        setContentView(root);

        MaterialToolbar materialToolbar = getViewBinding().toolbarBinding.toolbar;
        setupToolbar(materialToolbar, true);
        getViewBinding().fab.setOnClickListener(new FeelingDetailsClickListener(this, 0));
        TextView textView = getViewBinding().searchField;
        textView.addTextChangedListener(new FeelingStringWatcher(this));
        getViewBinding().footerLayout.setOnClickListener(new FeelingDetailsClickListener(this, 1));
        // Each observer is tied to this activity's lifecycle, so updates reach it only while it is
        // started and stop when it is destroyed.
        getViewModel().actionLive.observe(this, new ObserverAdapter(15, new TitleUpdater(this)));
        getViewModel().emoji.observe(this, new ObserverAdapter(15, new FeelingDetailsLambda(this, 0)));
        getViewModel().emojiEnabledLive.observe(this, new ObserverAdapter(15, new FeelingDetailsReference(1, this)));
        getViewModel().message.observe(this, new ObserverAdapter(15, new FeelingDetailsReference(2, this)));
        getViewModel().finish.observe(this, new ObserverAdapter(15, new FeelingDetailsLambda(this, 1)));
        getViewModel().string.observe(this, new ObserverAdapter(15, new FeelingDetailsReference(3, this)));
        getViewModel().loading.observe(this, new ObserverAdapter(15, new FeelingDetailsReference(0, this)));
        AlertDialogFragment.Companion.setResultListener(this, new FeelingDetailsCallback(this, 0));
        // Touches the dialog class so it is initialized before its result listener is registered.
        int noId = EmojiPickerDialogFragment.DEFAULT_INDEX;
        FeelingDetailsCallback emojiCallback = new FeelingDetailsCallback(this, 1);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The key must match the one EmojiPickerDialogFragment sends its result under, or picked
        // emoji never reach emojiCallback.
        fragmentManager.setFragmentResultListener("EmojiPickerDialogFragment.REQUEST", this, new DialogResultListener(emojiCallback, 6));

        // Runs only on first creation; after recreation the view model already holds the action
        // and loaded data, so this step is not repeated.
        if (savedInstanceState == null) {
            FeelingDetailsViewModel feelingDetailsViewModel = getViewModel();
            Intent intent = getIntent();
            if (intent == null) {
                // Without an intent there is no action or id to work from, so an error is shown.
                feelingDetailsViewModel.showLoadError();
            } else {
                // The intent action string is looked up through ActionRegistry, with Add passed as
                // the default.
                feelingDetailsViewModel.action.setValue((Action) ActionRegistry.fromIntent(intent, Action.Add));

                if (Action.Edit == feelingDetailsViewModel.actionLive.getValue()) {
                    // A missing extra yields 0, the same value as NO_ID.
                    int extraInt = intent.getIntExtra("FeelingDetailsActivity.extra.ID", 0);
                    // The load runs in the view model's scope, so it is cancelled when the view
                    // model is cleared, not when the activity is recreated.
                    kotlinx.coroutines.BuildersKt.launch(
                        androidx.lifecycle.ViewModelKt.getViewModelScope(feelingDetailsViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (scope, c) -> FeelingLoadCoroutineKt.combine(feelingDetailsViewModel, extraInt, c));
                } else {
                    // New feelings start with emojiEnabled set to false.
                    feelingDetailsViewModel.emojiEnabled.setValue(Boolean.FALSE);
                }
            }
        }
    }

    @Override
    public final String getLogTag() {
        return "FeelingDetailsActivity";
    }

    @Override
    public final boolean onSupportNavigateUp() {
        boolean handled;

        // When the save prompt is shown, false is returned and the activity stays open.
        if (getViewModel().hasChanges()) {
            confirmDiscardChanges();
            handled = false;
        } else {
            finish();
            super.onSupportNavigateUp();
            handled = true;
        }

        return handled;
    }

    /**
     * Each constant's id is the intent action string that FeelingDetailsContract sets and onCreate
     * reads back, so changing a string breaks intents built with the old value.
     */
    public enum Action implements ActionIdentifier {

        Add("com.dalrimex.SmokingLog.ui.feelings.details.ACTION_ADD"),

        Edit("com.dalrimex.SmokingLog.ui.feelings.details.ACTION_EDIT");

        static {
            // Runs once, when the enum class is initialized, registering an id map over all
            // constants with ActionRegistry.
            ActionRegistry.register(new ActionRegistrar());
        }

        public final String actionName;

        Action(String actionName) {
            this.actionName = actionName;
        }

        @Override
        public final String getId() {
            return actionName;
        }
    }
}
