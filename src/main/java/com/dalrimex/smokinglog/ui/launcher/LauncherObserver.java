/*
 * Reacts to values observed by LauncherActivity, chosen by kind. With kind 5 the value is a
 * LauncherResult that sets the activity's result code before the activity finishes. With any other
 * kind it is a LauncherStage that picks the fragment for the stage container. Stages are
 * deduplicated through the view model's currentStage, which this class both reads and writes, and
 * fragments through their log tag in the fragment manager.
 */
package com.dalrimex.smokinglog.ui.launcher;

import android.app.Activity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import app.dberror.DatabaseErrorFragment;
import app.firstlaunch.FirstLaunchFragment;
import app.launcher.LauncherStage;
import app.launcher.LauncherStageFragment;
import com.dalrimex.SmokingLog.R;
import finish.DoneStage;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import migration.PinStage;
import stages.Config;
import startup.StartServicesFragment;
import startup.WelcomeStage;

/**
 * Observers of LauncherActivity: kind 5 handles a LauncherResult, kind 6 a new LauncherStage.
 */
final class LauncherObserver implements Function1<Object, Unit> {
    private final int kind;
    private final LauncherActivity activity;

    LauncherObserver(int kind, LauncherActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object value) {
        if (kind == 5) {
            // Only Success starts the follow-up activity and returns RESULT_OK (-1). Every other
            // result returns RESULT_CANCELED (0).
            if (value == LauncherResult.Success) {
                // mainIntentLazy is lazy, so the intent is built only on success.
                activity.startActivity((android.content.Intent) activity.mainIntentLazy.getValue());
                activity.setResult(Activity.RESULT_OK);
            } else {
                activity.setResult(Activity.RESULT_CANCELED);
            }
            // The activity finishes for every result, successful or not.
            activity.finish();
            return Unit.INSTANCE;
        }
        // Any kind other than 5 reaches here, so the value must be a LauncherStage and, for the
        // switch, a Config; other types throw ClassCastException.
        LauncherStage stage = (LauncherStage) value;
        // Receiving the current stage again does nothing, so repeated emissions never rebuild the fragment.
        if (activity.getViewModel().currentStage == stage) return Unit.INSTANCE;
        // Recorded before the fragment is chosen, so the stage counts as current even when the
        // fragment manager already holds a matching fragment.
        activity.getViewModel().currentStage = stage;
        LauncherStageFragment fragment;
        // Kinds outside 0 to 4 all show DoneStage.
        switch (((Config) stage).id) {
            case 0: fragment = new WelcomeStage(); break;
            case 1: fragment = new DatabaseErrorFragment(); break;
            case 2: fragment = new PinStage(); break;
            case 3: fragment = new FirstLaunchFragment(); break;
            case 4: fragment = new StartServicesFragment(); break;
            default: fragment = new DoneStage(); break;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        // A fragment already present under the same tag is kept, and the newly built one is
        // discarded without being added.
        if (manager.findFragmentByTag(fragment.getLogTag()) == null) {
            FragmentTransaction transaction = manager.beginTransaction();
            // Fades in and out for both the forward change and a back-stack pop.
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
            transaction.replace(R.id.stage_fragment, fragment, fragment.getLogTag());
            transaction.commit();
        }
        return Unit.INSTANCE;
    }
}
