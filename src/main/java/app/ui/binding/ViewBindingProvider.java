/*
 * Produces, on demand, one of several results chosen by the kind code fixed at construction, using
 * the two stored objects as its inputs. Most kinds inflate a layout with a LayoutInflater from the
 * first object's Context, attach the root to the second object as parent, resolve required
 * children by id and wrap them in a binding. A missing child raises a NullPointerException naming
 * that resource. Kinds 1 and 4 build log message strings, kind 2 creates a ServiceLicenseChecker,
 * and kind 12 plus every kind without its own case go through inflateStateBinding.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.licensing.ServiceLicenseChecker;
import com.dalrimex.licensing.ServiceLicenseCheckerLifecycle;
import com.dalrimex.smokinglog.charting.LegendView;
import com.dalrimex.smokinglog.ui.history.HistorySummaryView;
import com.dalrimex.smokinglog.widget.BannerAdView;
import com.dalrimex.smokinglog.widget.HelpView;
import com.dalrimex.smokinglog.widget.SummaryView;
import com.dalrimex.smokinglog.widget.VersionView;
import com.dalrimex.widgets.DurationPicker;
import com.dalrimex.widgets.LoadingView;
import com.dalrimex.widgets.StateView;

import binding.LegendBinding;
import app.binding.MediaViewBinding;
import app.binding.SingleLayoutBinding;
import bindings.SummaryBinding;
import app.binding.ThreeTextBinding;
import app.binding.TwoTextBinding;

import app.goals.GoalEnumerator;

/* Imports of the merged library code set aside below; those classes are not in the build.
import ha.m0_2;
*/

import java.time.LocalDate;

import java.io.File;

/* Imports of the merged library code set aside below; those classes are not in the build.
import app.wear.data.k_2;
*/

import app.ui.binding2.NumberPickerViews;
import app.ui.binding2.StateViewBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument function object whose behaviour is picked by kind. The caller must supply first
 * and second of the types that kind's branch casts them to, or invoke throws ClassCastException.
 */
public final class ViewBindingProvider extends Lambda implements Function0 {
    /**
     * Selects the branch in both invoke and inflateStateBinding. Values without their own case
     * fall to the default branch, which inflates a state binding.
     */
    public final int kind;
    /**
     * Usually the Context handed to LayoutInflater.from. For kind 1 it is the event name string,
     * and for kind 4 it is a GoalEnumerator.
     */
    public final Object first;
    /**
     * Usually the custom view that receives the inflated layout as a child. Kind 1 uses a Bundle,
     * kind 2 a ServiceLicenseCheckerLifecycle and kind 4 a LocalDate.
     */
    public final Object second;

    public ViewBindingProvider(Object first, int kind, Object second) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 12 treats second as a LoadingView and every other kind treats it as a StateView. In
     * both cases StateViewBinding.inflate receives an inflater built from the first object's
     * Context together with that view. If this is called directly on an instance of kind 1, second
     * is a Bundle and the cast throws.
     */
    public final StateViewBinding inflateStateBinding() {
        switch (this.kind) {
            case 12:
                return StateViewBinding.inflate(LayoutInflater.from((Context) this.first), (LoadingView) this.second);
            default:
                return StateViewBinding.inflate(LayoutInflater.from((Context) this.first), (StateView) this.second);
        }
    }

    /**
     * Returns Object so that one class can serve every kind. Callers cast the result to the type
     * their kind produces.
     */
    @Override
    public final Object invoke() {
        // Local copies let each branch cast the same two objects to whatever type it needs.
        Object obj = this.first;
        Object obj2 = this.second;
        // Each layout branch repeats the same steps: inflate without attaching so the parent's
        // layout params are applied, call addView explicitly, then resolve the children in a fixed
        // order.
        switch (this.kind) {
            /* Merged library code with no app callers; its library classes are not in the build.
            case 0:
                // "datastore/" + name + ".preferences_pb" below the app's files directory
                return new File(((Context) obj).getApplicationContext().getFilesDir(), "datastore/" + ((SessionSettings) obj2).name + ".preferences_pb");
            */
            case 1:
                // String concatenation calls the Bundle's toString, so the message lists its
                // contents. A null name or Bundle prints as the word null instead of failing.
                return "Logging event '" + ((String) obj) + "': " + ((Bundle) obj2);
            case 2:
                // Only the packageName field of the lifecycle object is passed on, together with
                // the Context.
                return new ServiceLicenseChecker((Context) obj, ((ServiceLicenseCheckerLifecycle) obj2).packageName);
            case 3: {
                // The inflater takes its theme and resources from the Context passed in as first.
                LayoutInflater inflater = LayoutInflater.from((Context) obj);
                ViewGroup parent = (LegendView) obj2;
                // With attachToRoot false, inflate returns the inflated root itself, and every
                // later lookup searches that root.
                View view = inflater.inflate(R.layout.view_legend, parent, false);
                // The root is attached before the child checks. A layout that lacks a required
                // child is therefore still left inside the parent when the NullPointerException is
                // thrown.
                parent.addView(view);
                // missingId is reassigned inside each condition just before its lookup, so when
                // the chain stops at the first null it still holds that id. If row_2 is absent,
                // missingId ends as R.id.row_2 and the lookups after it never run.
                int missingId = R.id.background_1;
                View background1, background2, background3, background4;
                ImageView icon1, icon2, icon3, icon4;
                View row1, row2, row3, row4;
                Space spacePrimary, spaceSecondary;
                TextView legendTitle, primary1, primary2, primary3, primary4, primaryTitle;
                TextView secondary1, secondary2, secondary3, secondary4, secondaryTitle;
                TextView title1, title2, title3, title4;
                // The && chain short-circuits, so lookups run strictly in the listed order. Each
                // assigned variable is definitely set only when the whole condition is true, which
                // is what lets the binding constructor below use them.
                if ((background1 = ViewBindings.findChildViewById(view, R.id.background_1)) != null
                        && (background2 = ViewBindings.findChildViewById(view, (missingId = R.id.background_2))) != null
                        && (background3 = ViewBindings.findChildViewById(view, (missingId = R.id.background_3))) != null
                        && (background4 = ViewBindings.findChildViewById(view, (missingId = R.id.background_4))) != null
                        && (Barrier) ViewBindings.findChildViewById(view, (missingId = R.id.barrier_column_1)) != null
                        && (Barrier) ViewBindings.findChildViewById(view, (missingId = R.id.barrier_column_2)) != null
                        && (Barrier) ViewBindings.findChildViewById(view, (missingId = R.id.barrier_row_1)) != null
                        && (Barrier) ViewBindings.findChildViewById(view, (missingId = R.id.barrier_row_2)) != null
                        && (Barrier) ViewBindings.findChildViewById(view, (missingId = R.id.barrier_row_3)) != null
                        && (Barrier) ViewBindings.findChildViewById(view, (missingId = R.id.barrier_row_4)) != null
                        && (Barrier) ViewBindings.findChildViewById(view, (missingId = R.id.barrier_row_5)) != null
                        && (icon1 = (ImageView) ViewBindings.findChildViewById(view, (missingId = R.id.image_view_icon_1))) != null
                        && (icon2 = (ImageView) ViewBindings.findChildViewById(view, (missingId = R.id.image_view_icon_2))) != null
                        && (icon3 = (ImageView) ViewBindings.findChildViewById(view, (missingId = R.id.image_view_icon_3))) != null
                        && (icon4 = (ImageView) ViewBindings.findChildViewById(view, (missingId = R.id.image_view_icon_4))) != null
                        && (row1 = ViewBindings.findChildViewById(view, (missingId = R.id.row_1))) != null
                        && (row2 = ViewBindings.findChildViewById(view, (missingId = R.id.row_2))) != null
                        && (row3 = ViewBindings.findChildViewById(view, (missingId = R.id.row_3))) != null
                        && (row4 = ViewBindings.findChildViewById(view, (missingId = R.id.row_4))) != null
                        && (spacePrimary = (Space) ViewBindings.findChildViewById(view, (missingId = R.id.space_primary))) != null
                        && (Space) ViewBindings.findChildViewById(view, (missingId = R.id.space_row_end_margin)) != null
                        && (Space) ViewBindings.findChildViewById(view, (missingId = R.id.space_row_start_margin)) != null
                        && (spaceSecondary = (Space) ViewBindings.findChildViewById(view, (missingId = R.id.space_secondary))) != null
                        && (legendTitle = (TextView) ViewBindings.findChildViewById(view, (missingId = R.id.text_view_legend_title))) != null
                        && (primary1 = (TextView) ViewBindings.findChildViewById(view, (missingId = R.id.text_view_primary_1))) != null
                        && (primary2 = (TextView) ViewBindings.findChildViewById(view, (missingId = R.id.text_view_primary_2))) != null
                        && (primary3 = (TextView) ViewBindings.findChildViewById(view, (missingId = R.id.text_view_primary_3))) != null
                        && (primary4 = (TextView) ViewBindings.findChildViewById(view, (missingId = R.id.text_view_primary_4))) != null
                        && (primaryTitle = (TextView) ViewBindings.findChildViewById(view, (missingId = R.id.text_view_primary_title))) != null
                        && (secondary1 = (TextView) ViewBindings.findChildViewById(view, (missingId = R.id.text_view_secondary_1))) != null
                        && (secondary2 = (TextView) ViewBindings.findChildViewById(view, (missingId = R.id.text_view_secondary_2))) != null
                        && (secondary3 = (TextView) ViewBindings.findChildViewById(view, (missingId = R.id.text_view_secondary_3))) != null
                        && (secondary4 = (TextView) ViewBindings.findChildViewById(view, (missingId = R.id.text_view_secondary_4))) != null
                        && (secondaryTitle = (TextView) ViewBindings.findChildViewById(view, (missingId = R.id.text_view_secondary_title))) != null
                        && (title1 = (TextView) ViewBindings.findChildViewById(view, (missingId = R.id.text_view_title_1))) != null
                        && (title2 = (TextView) ViewBindings.findChildViewById(view, (missingId = R.id.text_view_title_2))) != null
                        && (title3 = (TextView) ViewBindings.findChildViewById(view, (missingId = R.id.text_view_title_3))) != null
                        && (title4 = (TextView) ViewBindings.findChildViewById(view, (missingId = R.id.text_view_title_4))) != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    // Arguments follow the binding constructor's order: four backgrounds, four
                    // icons, four rows and two spaces. The text views come last, grouped as legend
                    // title, primary column, secondary column and row titles.
                    return new LegendBinding(background1, background2, background3, background4,
                            icon1, icon2, icon3, icon4, row1,
                            row2, row3, row4, spacePrimary, spaceSecondary,
                            legendTitle, primary1, primary2, primary3, primary4,
                            primaryTitle, secondary1, secondary2, secondary3, secondary4,
                            secondaryTitle, title1, title2, title3, title4);
                }
                // Reached only when some lookup returned null. getResourceName turns the stored id
                // into its full package:type/entry name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 4:
                // Reports a date requested out of sequence, printing the enumerator's order and
                // currentInterval fields next to the requested LocalDate.
                return "get() called out of order, resetting index: " + ((GoalEnumerator) obj).order + " - last: " + ((GoalEnumerator) obj).currentInterval + " get: " + ((LocalDate) obj2);
            case 5: {
                LayoutInflater inflater = LayoutInflater.from((Context) obj);
                ViewGroup parent = (HistorySummaryView) obj2;
                View view = inflater.inflate(R.layout.view_history_summary, parent, false);
                parent.addView(view);
                // Here the lookups are nested instead of chained, but missingId follows the same
                // rule: it names the child whose lookup returned null.
                int missingId = R.id.summary_divider;
                View summaryDivider = ViewBindings.findChildViewById(view, R.id.summary_divider);
                if (summaryDivider != null) {
                    missingId = R.id.summary_layout;
                    View summaryLayout = ViewBindings.findChildViewById(view, R.id.summary_layout);
                    if (summaryLayout != null) {
                        // The summary_layout child is bound again through
                        // DateRangeBinding.bindComfortable, and that nested binding is stored next
                        // to the divider.
                        android.support.v4.media.DateRangeBinding summaryBinding = android.support.v4.media.DateRangeBinding.bindComfortable(summaryLayout);
                        LinearLayout root = (LinearLayout) view;
                        return new MediaViewBinding(summaryDivider, summaryBinding);
                    }
                }
                // The message names summary_divider or summary_layout, whichever lookup failed
                // first.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 6: {
                LayoutInflater inflater = LayoutInflater.from((Context) obj);
                ViewGroup parent = (BannerAdView) obj2;
                // This layout has no required children, so the binding wraps only the root.
                View view = inflater.inflate(R.layout.view_banner_ad, parent, false);
                parent.addView(view);
                if (view == null) {
                    throw new NullPointerException("rootView");
                }
                LinearLayout root = (LinearLayout) view;
                // The cast assumes the layout's root element is a LinearLayout; any other root
                // throws ClassCastException.
                return new SingleLayoutBinding(root);
            }
            case 7: {
                LayoutInflater inflater = LayoutInflater.from((Context) obj);
                ViewGroup parent = (HelpView) obj2;
                View view = inflater.inflate(R.layout.help_view, parent, false);
                parent.addView(view);
                // Checks run in the order content_layout, text_view_line1, text_view_line2,
                // text_view_title, and the first absent one is the id reported.
                int missingId = R.id.content_layout;
                FrameLayout contentLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.content_layout);
                if (contentLayout != null) {
                    LinearLayout root = (LinearLayout) view;
                    missingId = R.id.text_view_line1;
                    TextView line1 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_line1);
                    if (line1 != null) {
                        missingId = R.id.text_view_line2;
                        TextView line2 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_line2);
                        if (line2 != null) {
                            missingId = R.id.text_view_title;
                            TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_title);
                            if (title != null) {
                                // The FrameLayout comes first, then the two lines and the title,
                                // in the same order they were found.
                                return new ThreeTextBinding(contentLayout, line1, line2, title);
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 8: {
                LayoutInflater inflater = LayoutInflater.from((Context) obj);
                ViewGroup parent = (SummaryView) obj2;
                // Inflated into the SummaryView parent before any lookups, so the root stays
                // attached even if the method throws below.
                View view = inflater.inflate(R.layout.view_summary, parent, false);
                parent.addView(view);
                // The five image views are required before any layout or text view is searched. If
                // image_view_money is missing, missingId ends as R.id.image_view_money and no
                // layout lookup runs.
                int missingId = R.id.image_view_average;
                LinearLayout layoutAverage, layoutCount, layoutLast, layoutMoney, layoutTime;
                TextView averageLabel, averageValue, countLabel, countValue, lastLabel;
                TextView lastValue, moneyLabel, moneyValue, timeLabel, timeValue;
                if ((ImageView) ViewBindings.findChildViewById(view, R.id.image_view_average) != null
                        && (ImageView) ViewBindings.findChildViewById(view, (missingId = R.id.image_view_count)) != null
                        && (ImageView) ViewBindings.findChildViewById(view, (missingId = R.id.image_view_last)) != null
                        && (ImageView) ViewBindings.findChildViewById(view, (missingId = R.id.image_view_money)) != null
                        && (ImageView) ViewBindings.findChildViewById(view, (missingId = R.id.image_view_time)) != null
                        && (layoutAverage = (LinearLayout) ViewBindings.findChildViewById(view, (missingId = R.id.layout_average))) != null
                        && (layoutCount = (LinearLayout) ViewBindings.findChildViewById(view, (missingId = R.id.layout_count))) != null
                        && (layoutLast = (LinearLayout) ViewBindings.findChildViewById(view, (missingId = R.id.layout_last))) != null
                        && (layoutMoney = (LinearLayout) ViewBindings.findChildViewById(view, (missingId = R.id.layout_money))) != null
                        && (layoutTime = (LinearLayout) ViewBindings.findChildViewById(view, (missingId = R.id.layout_time))) != null
                        && (averageLabel = (TextView) ViewBindings.findChildViewById(view, (missingId = R.id.text_view_average_label))) != null
                        && (averageValue = (TextView) ViewBindings.findChildViewById(view, (missingId = R.id.text_view_average_value))) != null
                        && (countLabel = (TextView) ViewBindings.findChildViewById(view, (missingId = R.id.text_view_count_label))) != null
                        && (countValue = (TextView) ViewBindings.findChildViewById(view, (missingId = R.id.text_view_count_value))) != null
                        && (lastLabel = (TextView) ViewBindings.findChildViewById(view, (missingId = R.id.text_view_last_label))) != null
                        && (lastValue = (TextView) ViewBindings.findChildViewById(view, (missingId = R.id.text_view_last_value))) != null
                        && (moneyLabel = (TextView) ViewBindings.findChildViewById(view, (missingId = R.id.text_view_money_label))) != null
                        && (moneyValue = (TextView) ViewBindings.findChildViewById(view, (missingId = R.id.text_view_money_value))) != null
                        && (timeLabel = (TextView) ViewBindings.findChildViewById(view, (missingId = R.id.text_view_time_label))) != null
                        && (timeValue = (TextView) ViewBindings.findChildViewById(view, (missingId = R.id.text_view_time_value))) != null) {
                    LinearLayout root = (LinearLayout) view;
                    // Only the layouts and the label/value text views go into the binding. They
                    // are ordered average, count, last, money, time, with each label before its
                    // value.
                    return new SummaryBinding(layoutAverage, layoutCount, layoutLast,
                            layoutMoney, layoutTime, averageLabel, averageValue, countLabel,
                            countValue, lastLabel, lastValue, moneyLabel, moneyValue,
                            timeLabel, timeValue);
                }
                // Same failure path as the other layouts: the message names the first missing id.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 9: {
                LayoutInflater inflater = LayoutInflater.from((Context) obj);
                ViewGroup parent = (VersionView) obj2;
                View view = inflater.inflate(R.layout.view_version, parent, false);
                parent.addView(view);
                // If text_view_package is missing, the version lookup never runs and the package
                // id is reported.
                int missingId = R.id.text_view_package;
                TextView packageText = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_package);
                if (packageText != null) {
                    missingId = R.id.text_view_version;
                    TextView versionText = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_version);
                    if (versionText != null) {
                        LinearLayout root = (LinearLayout) view;
                        // Package view first and version view second, as the binding constructor
                        // expects.
                        return new TwoTextBinding(packageText, versionText);
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            /* Merged library code with no app callers; its library classes are not in the build.
            case 10: {
                k8.e_2 listener = (k8.e_2) obj2;
                ga.f_2 api = ((k_2) obj).c();
                Looper looper = api.f;
                // Both null checks run before the listener is wrapped or any task is created. A
                // null argument therefore leaves nothing registered with the manager.
                if (listener == null) {
                    throw new NullPointerException("Listener must not be null");
                }
                if (looper == null) {
                    throw new NullPointerException("Looper must not be null");
                }
                new e4.f_2(looper);
                qa.f_2.l("DataListener");
                ha.j_2 listenerHolder = new ha.j_2(listener);
                ha.g_2 manager = api.j;
                bb.h_2 taskSource = new bb.h_2();
                // The task source is handed to the manager before the registration is built around
                // it. The same taskSource object goes into both calls.
                manager.e(taskSource, 24005, api);
                m0_2 registration = new m0_2(listenerHolder, taskSource);
                Handler handler = manager.H;
                // The counter value is read just before the message is built and travels inside it
                // with the registration and api. Reading it earlier could pair the message with a
                // stale value.
                int generation = manager.D.get();
                handler.sendMessage(handler.obtainMessage(13, new ha.e0_2(registration, generation, api)));
                return Unit.INSTANCE;
            }
            */
            case 11: {
                LayoutInflater inflater = LayoutInflater.from((Context) obj);
                ViewGroup parent = (DurationPicker) obj2;
                View view = inflater.inflate(R.layout.duration_picker, parent, false);
                parent.addView(view);
                // Resolution order is hours, minutes, seconds, and the first null lookup leaves
                // its id in missingId.
                int missingId = R.id.number_picker_hours;
                NumberPicker hoursPicker = (NumberPicker) ViewBindings.findChildViewById(view, R.id.number_picker_hours);
                if (hoursPicker != null) {
                    missingId = R.id.number_picker_minutes;
                    NumberPicker minutesPicker = (NumberPicker) ViewBindings.findChildViewById(view, R.id.number_picker_minutes);
                    if (minutesPicker != null) {
                        missingId = R.id.number_picker_seconds;
                        NumberPicker secondsPicker = (NumberPicker) ViewBindings.findChildViewById(view, R.id.number_picker_seconds);
                        if (secondsPicker != null) {
                            LinearLayout root = (LinearLayout) view;
                            // The pickers are returned in hours, minutes, seconds order.
                            return new NumberPickerViews(hoursPicker, minutesPicker, secondsPicker);
                        }
                    }
                }
                // When only the minutes picker is absent, the message ends with a resource name of
                // the form package:id/number_picker_minutes.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 12:
                // inflateStateBinding switches on kind again and takes its LoadingView branch
                // here.
                return inflateStateBinding();
            default:
                // Every kind not matched above, including values with no case at all, ends here,
                // with second cast to StateView.
                return inflateStateBinding();
        }
    }
}
