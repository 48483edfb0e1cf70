package app.feeling.edit;

import com.google.android.material.snackbar.Snackbar;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.launcher.LauncherStageFragment;
import app.smoke.details.SmokeDetailsBindingBase;

import kotlin.jvm.functions.Function1;


import app.dberror.DatabaseErrorFragment;

import finish.DoneStage;

import app.firstlaunch.FirstLaunchFragment;

import helpers.AndroidHelpers;

import migration.PinStage;

import kotlin.Unit;

import startup.StartServicesFragment;


import stages.Config;
import startup.WelcomeStage;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.ui.feeling.details.FeelingDetailsActivity;
import com.dalrimex.smokinglog.ui.launcher.LauncherActivity;
import com.dalrimex.smokinglog.ui.launcher.LauncherResult;
import app.launcher.LauncherStage;
import com.dalrimex.smokinglog.ui.smoke.details.SmokeDetailsActivity;
import events.CloseEvent;
import events.ErrorEvent;
import events.UiEvent;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.ArrayList;
import java.util.Collection;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each position names one method on the object held in receiver. The owner, name and JVM signature go to
 * the base class, and invoke runs the matching branch.
 */
public final class FeelingDetailsReference extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    public final int position;

    public FeelingDetailsReference(int i, Object obj) {
        // For a given position, ownerFor, nameFor, signatureFor and invoke must all describe the same
        // method. Keep them in step when adding a position.
        super(1, obj, ownerFor(i), nameFor(i), signatureFor(i), 0);
        this.position = i;
    }

    private static Class<?> ownerFor(int i) {
        switch (i) {
            case 1:
                return FeelingDetailsActivity.class;
            case 2:
                return FeelingDetailsActivity.class;
            case 3:
                return FeelingDetailsActivity.class;
            /* Positions 4 to 7 have no callers left (see invoke).
            case 4:
                return ViewStateFragment.class;
            case 5:
                return LauncherActivity.class;
            case 6:
                return LauncherActivity.class;
            case 7:
                return SmokeDetailsActivity.class;
            */
            // Position 0 and any unlisted position map to FeelingDetailsActivity.onWorkingChanged.
            default:
                return FeelingDetailsActivity.class;
        }
    }

    private static String nameFor(int i) {
        switch (i) {
            case 1:
                return "onLoadingChanged";
            case 2:
                return "onErrorState";
            case 3:
                return "onStringChanged";
            case 4:
                return "onViewStateChanged";
            case 5:
                return "onFinished";
            case 6:
                return "onPendingStageChanged";
            case 7:
                return "onErrorState";
            default:
                return "onWorkingChanged";
        }
    }

    /**
     * These are JVM descriptors. For example, (Z)V takes a boolean and returns void.
     */
    private static String signatureFor(int i) {
        switch (i) {
            case 1:
                return "onLoadingChanged(Z)V";
            case 2:
                return "onErrorState(Levents/UiEvent;)V";
            case 3:
                return "onStringChanged(Ljava/lang/String;)V";
            case 4:
                return "onViewStateChanged(Lcom/dalrimex/view/ViewState;)V";
            case 5:
                return "onFinished(Lcom/dalrimex/smokinglog/ui/launcher/LauncherResult;)V";
            case 6:
                return "onPendingStageChanged(Lcom/dalrimex/smokinglog/ui/launcher/LauncherStage;)V";
            case 7:
                return "onErrorState(Lcom/dalrimex/view/ErrorState;)V";
            default:
                return "onWorkingChanged(Z)V";
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.position) {
            case 0:
                // Positions 0 and 1 both go to setLoading, and setLoading tells them apart by
                // position.
                setLoading(((Boolean) obj).booleanValue());
                return unit;
            case 1:
                setLoading(((Boolean) obj).booleanValue());
                return unit;
            case 2:
                showError((UiEvent) obj);
                return unit;
            case 3: {
                String search = (String) obj;
                FeelingDetailsActivity feelingDetailsActivity = (FeelingDetailsActivity) this.receiver;
                int noId = FeelingDetailsActivity.NO_ID;
                Editable text = feelingDetailsActivity.getViewBinding().searchField.getText();
                // The field is only rewritten when StringsKt.equals returns false for the new and current
                // text, so an unchanged value leaves the field and cursor alone.
                if (!kotlin.text.StringsKt.equals(search, text != null ? text.toString() : null, false)) {
                    feelingDetailsActivity.getViewBinding().searchField.setText(search);
                    // Null or empty text gets no selection.
                    if (search != null) {
                        int length = search.length();
                        if (length > 0) {
                            try {
                                // Places the cursor at length: "abc" gives 3. If the field
                                // ends up shorter than search, the index error is swallowed.
                                feelingDetailsActivity.getViewBinding().searchField.setSelection(length, length);
                            } catch (IndexOutOfBoundsException ignored) {
                            }
                        }
                    }
                }
                return unit;
            }
            /* Positions 4 to 7 (view state, launcher, smoke details) have no callers left: their screens use their own classes now.
            case 4: {
                ViewState viewState = (ViewState) obj;
                Intrinsics.checkNotNullParameter(viewState, "p0");
                ViewStateFragment viewStateFragment = (ViewStateFragment) this.receiver;
                Object summaryDataSource = ViewStateFragment.X;
                viewStateFragment.getViewBinding().stateLayout.setViewState(viewState);
                return unit;
            }
            case 5: {
                LauncherResult launcherResult = (LauncherResult) obj;
                Intrinsics.checkNotNullParameter(launcherResult, "p0");
                LauncherActivity launcherActivity = (LauncherActivity) this.receiver;
                Object summaryDataSource = LauncherActivity.Companion;
                launcherActivity.getClass();
                // Only the result mapped to 1 starts the follow-up activity and returns RESULT_OK.
                // Every other result, including unmapped ones, returns RESULT_CANCELED.
                switch (LauncherResultSwitchMap.$SwitchMap$com$dalrimex$smokinglog$ui$launcher$LauncherResult[launcherResult.ordinal()]) {
                    case 1:
                        launcherActivity.startActivity((Intent) launcherActivity.mainIntentLazy.getValue());
                        launcherActivity.setResult(Activity.RESULT_OK);
                        launcherActivity.finish();
                        break;
                    default:
                        launcherActivity.setResult(Activity.RESULT_CANCELED);
                        launcherActivity.finish();
                        break;
                }
                return unit;
            }
            case 6: {
                LauncherStage launcherStage = (LauncherStage) obj;
                Intrinsics.checkNotNullParameter(launcherStage, "p0");
                LauncherActivity launcherActivity = (LauncherActivity) this.receiver;
                Object summaryDataSource = LauncherActivity.Companion;
                // Receiving the current stage again does nothing, so repeated emissions never
                // rebuild the fragment.
                if (launcherActivity.getViewModel().currentStage != launcherStage) {
                    launcherActivity.getViewModel().currentStage = launcherStage;
                    // Pick the fragment that shows the new stage.
                    LauncherStageFragment stageFragment;
                    // Every stage is cast to Config, and any other type throws. Kinds outside 0 to
                    // 4 all show DoneStage.
                    switch (((Config) launcherStage).id) {
                        case 0:
                            stageFragment = new WelcomeStage();
                            break;
                        case 1:
                            stageFragment = new DatabaseErrorFragment();
                            break;
                        case 2:
                            stageFragment = new PinStage();
                            break;
                        case 3:
                            stageFragment = new FirstLaunchFragment();
                            break;
                        case 4:
                            stageFragment = new StartServicesFragment();
                            break;
                        default:
                            stageFragment = new DoneStage();
                            break;
                    }
                    // The fragment is added only when launcherActivity.t().D with its log tag
                    // returns null.
                    if (launcherActivity.t().D(stageFragment.getLogTag()) == null) {
                        b1_2 supportFragmentManager = launcherActivity.t();
                        supportFragmentManager.getClass();
                        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
                        transaction.replace(R.id.stage_fragment, stageFragment, stageFragment.getLogTag());
                        transaction.commit();
                    }
                }
                return unit;
            }
            */
            default:
                showError((UiEvent) obj);
                return unit;
        }
    }

    /**
     * Position 2 targets FeelingDetailsActivity, and every other position targets
     * SmokeDetailsActivity. A CloseEvent always finishes with RESULT_CANCELED (0). An ErrorEvent
     * only shows something when messageId is non-zero. Other states are ignored.
     */
    public final void showError(UiEvent errorState) {
        switch (this.position) {
            case 2: {
                Intrinsics.checkNotNullParameter(errorState, "p0");
                FeelingDetailsActivity feelingDetailsActivity = (FeelingDetailsActivity) this.receiver;
                int noId = FeelingDetailsActivity.NO_ID;
                feelingDetailsActivity.getClass();
                boolean isClose = errorState instanceof CloseEvent;
                int messageId = errorState.messageId;
                if (isClose) {
                    // A messageId of 0 means no message, so the screen closes silently.
                    if (messageId != 0) {
                        Toast.makeText(feelingDetailsActivity, messageId, Toast.LENGTH_SHORT).show();
                    }
                    feelingDetailsActivity.setResult(Activity.RESULT_CANCELED);
                    feelingDetailsActivity.finish();
                    return;
                }
                // An ErrorEvent keeps the screen open and shows the message against contentLayout.
                if ((errorState instanceof ErrorEvent) && messageId != 0) {
                    Snackbar.make(feelingDetailsActivity.getViewBinding().coordinatorLayout, messageId, Snackbar.LENGTH_SHORT).show();
                    return;
                }
                return;
            }
            /* Position 7 (SmokeDetailsActivity) has no callers left: app.smoke.details.SmokeDetailsMessageObserver took it over.
            default: {
                Intrinsics.checkNotNullParameter(errorState, "p0");
                SmokeDetailsActivity smokeDetailsActivity = (SmokeDetailsActivity) this.receiver;
                int defaultValue = SmokeDetailsActivity.DEFAULT_VALUE;
                smokeDetailsActivity.getClass();
                boolean isClose = errorState instanceof CloseEvent;
                int messageId = errorState.messageId;
                if (isClose) {
                    if (messageId != 0) {
                        Toast.makeText(smokeDetailsActivity, messageId, 0).show();
                    }
                    smokeDetailsActivity.setResult(0);
                    smokeDetailsActivity.finish();
                    return;
                }
                if ((errorState instanceof ErrorEvent) && messageId != 0) {
                    // Unlike the feeling screen, the smoke screen also vibrates before showing the
                    // error.
                    AndroidHelpers.vibrateIfPermitted(smokeDetailsActivity);
                    SmokeDetailsBindingBase smokeDetailsBindingBase = smokeDetailsActivity.viewBinding;
                    // Reaching here before viewBinding is set ends the call with an exception, and
                    // nothing is shown.
                    if (smokeDetailsBindingBase == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    n_2.i(smokeDetailsBindingBase.contentLayout, messageId, -1).j();
                    return;
                }
                return;
            }
            */
        }
    }

    /**
     * At position 0, every view in the content tree is disabled while loading and the progress
     * indicator is shown. At any other position, the form is swapped for the loading view.
     */
    public final void setLoading(boolean loading) {
        switch (this.position) {
            case 0: {
                FeelingDetailsActivity feelingDetailsActivity = (FeelingDetailsActivity) this.receiver;
                int noId = FeelingDetailsActivity.NO_ID;
                CoordinatorLayout coordinatorLayout = feelingDetailsActivity.getViewBinding().coordinatorLayout;
                Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "viewBinding.contentLayout");
                // Enabled is the inverse of loading, so clearing the loading state re-enables
                // every view, the root included.
                boolean enabled = !loading;
                // Collect the content layout and all of its descendants, breadth first.
                kotlin.collections.ArrayDeque queue = new kotlin.collections.ArrayDeque((Collection) kotlin.collections.CollectionsKt.listOf(coordinatorLayout));
                ArrayList<View> views = new ArrayList<>();
                while (!queue.isEmpty()) {
                    View view = (View) queue.removeFirst();
                    views.add(view);
                    if (view instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup) view;
                        int childCount = viewGroup.getChildCount();
                        int index = 0;
                        while (index < childCount) {
                            View childAt = viewGroup.getChildAt(index);
                            Intrinsics.checkNotNullExpressionValue(childAt, "view.getChildAt(i)");
                            queue.addLast(childAt);
                            index++;
                        }
                    }
                }
                // Toggling happens after the whole tree has been collected, so the walk finishes
                // before any view changes.
                for (View view : views) {
                    view.setEnabled(enabled);
                }
                ((LinearProgressIndicator) AndroidHelpers.findViewByIdInChildren(feelingDetailsActivity.getViewBinding().toolbarBinding.root, R.id.progress_indicator)).setVisibility(loading ? View.VISIBLE : View.GONE);
                return;
            }
            default: {
                FeelingDetailsActivity feelingDetailsActivity = (FeelingDetailsActivity) this.receiver;
                int noId = FeelingDetailsActivity.NO_ID;
                // The form and the loading view are never both visible.
                feelingDetailsActivity.getViewBinding().footerLayout.setVisibility(loading ? View.GONE : View.VISIBLE);
                feelingDetailsActivity.getViewBinding().loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
                return;
            }
        }
    }
}
