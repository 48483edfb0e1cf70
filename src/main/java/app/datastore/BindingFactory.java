/*
 * Builds one of many values on demand, with kind choosing the branch of invoke and captured
 * supplying the object that branch reads. Most kinds inflate a layout from the captured activity
 * or fragment and bind its views into a binding object. Each required child is checked in a fixed
 * order, and the first one absent is named in a NullPointerException. Other kinds fetch a settings
 * object through ServiceLocator, build a repository, LiveData or MutableStateFlow, or return a
 * message string. invoke hands kinds 15 and 16 to inflateStateBinding and kinds 7 and 26 to
 * createFlow, and both helpers switch on kind again.
 */
package app.datastore;

import kotlinx.coroutines.flow.Flow;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.LicensedFeatureBinding;
import app.binding.SettingsBinding;
import app.binding.FabListBinding;
import app.binding.SwitchBarBinding;
import app.binding.DrawerNavBinding;
import app.binding.SmokeTimerBinding;
import app.binding.FramepairBinding;
import app.binding.TwoButtonBinding;
import app.binding.TwoRecyclerBinding;
import app.binding.StateViewPairBinding;
import app.binding.CoordinatorTwoButtonBinding;
import app.binding.StatePairBinding;
import app.binding.BannerAdBinding;
import app.binding.CoordinatorStateFabBinding;
import app.binding.DashboardRowsBinding;
import app.chart.ChartBinding;
import app.dberror.DatabaseErrorFragment;
import app.emoji.EmojiPickerDialogFragment;
import app.summary.FeelingRepository;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.launcher.LauncherViewModel;
import app.prefs.ServiceLocator;
import app.smoke3.SettingsOwner;
import settings.SettingsRepository;
import app.config.DevelopmentSettings;
import app.config.SmokingSettings;
import app.config.NotificationSettings;
import app.widget2.SettingsSource;
import app.toolbar.ToolbarBinding;
import kotlin.Unit;
import androidx.viewbinding.ViewBindings;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.ads.BannerAdLayout;
import com.dalrimex.receivers.ScreenReceiver;
import com.dalrimex.smokinglog.Application;
import com.dalrimex.smokinglog.charting.LegendView;
import com.dalrimex.smokinglog.tasker.action.ConfigureActionActivity;
import com.dalrimex.smokinglog.ui.MainActivity;
import com.dalrimex.smokinglog.ui.dashboard.DashboardFragment;
import com.dalrimex.smokinglog.ui.data.backup.BackupDatabaseFragment;
import com.dalrimex.smokinglog.ui.data.export.ExportSmokesFragment;
import com.dalrimex.smokinglog.ui.data.restore.RestoreDatabaseFragment;
import com.dalrimex.smokinglog.ui.development.DevelopmentSettingsActivity;
import com.dalrimex.smokinglog.ui.feeling.details.FeelingDetailsActivity;
import com.dalrimex.smokinglog.ui.feeling.details.FeelingDetailsViewModel;
import com.dalrimex.smokinglog.ui.launcher.LauncherResult;
import com.dalrimex.smokinglog.ui.settings.sections.NotificationsSettingsFragment;
import com.dalrimex.smokinglog.ui.smoke.timer.SmokeTimerActivity;
import com.dalrimex.smokinglog.ui.upgrade.UpgradeActivity;
import com.dalrimex.smokinglog.ui.widget.summary.SummaryWidgetSettingsActivity;
import com.dalrimex.widgets.ButtonBarLayout;
import com.dalrimex.widgets.LoadingView;
import com.dalrimex.widgets.StateView;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/* Imports of the library branches set aside below.
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelStoreOwner;
import callbacks.OpenCallback;
import app.wear.data.ContextHolder;
import app.wearable.DataClient;
import holders.RefHolder;
import options.ClientOptions;
import preferences.PreferenceHolder;
import scopes.ScopeProvider;
import snapshots.Snapshot;
import snapshots.SnapshotSource;
import sqlite.LazyOpenHelper;
import sqlite.OpenHelper;
import storage.PreferenceStore;
*/

/**
 * Produces a value on demand for one of several call sites; {@link #kind} selects which one
 * and {@link #captured} is the object that call site handed in.
 */
public final class BindingFactory extends Lambda implements Function0 {

	/**
	 * Selects the branch of invoke and also of the two helpers. Each kind expects captured to be
	 * one type, such as 13 for a DashboardFragment or 24 for a NotificationsSettingsFragment.
	 * Pairing a kind with the wrong object fails with a ClassCastException at the first cast.
	 */
	public final int kind;

	/**
	 * The single input of every branch, stored as Object and cast inside the branch chosen by
	 * kind. This class keeps no other state, so two instances with the same pair behave the same.
	 */
	public final Object captured;

	/**
	 * Both values are fixed for the life of the instance; nothing here checks that kind has a
	 * branch or that captured has the type that branch casts to.
	 */
	public BindingFactory(int kind, Object captured) {
		// The argument is the arity passed to the Kotlin Lambda base class: invoke takes no
		// parameters and reads everything it needs from the two fields.
		super(0);
		this.kind = kind;
		this.captured = captured;
	}

	/**
	 * Builds the binding for kinds 15 and 16, reached from invoke. Any kind other than 15 takes
	 * the default branch, so kind 16 casts captured to RestoreDatabaseFragment.
	 */
	public final StatePairBinding inflateStateBinding() {
		int kind = this.kind;
		Object captured = this.captured;
		switch (kind) {
			// Kind 15 reads the layout inflater of the captured ExportSmokesFragment. The null
			// parent with attachToRoot false returns the inflated root detached, for the caller to
			// attach.
			case 15: {
				View view = ((ExportSmokesFragment) captured).getLayoutInflater()
						.inflate(R.layout.fragment_export_smokes, null, false);
				// A null root ends here with a NullPointerException whose message is the word
				// rootView, before the cast below is tried.
				if (view == null) {
					throw new NullPointerException("rootView");
				}
				// The layout root is itself the StateView, so the same object fills both the root
				// slot and the state-view slot of the binding.
				StateView stateView = (StateView) view;
				return new StatePairBinding(stateView, stateView);
			}
			// Reached by kind 16 and by any other kind passed here. It follows the same steps as
			// case 15: inflate detached, reject null, cast the root and use it twice.
			default: {
				View view = ((RestoreDatabaseFragment) captured).getLayoutInflater()
						.inflate(R.layout.fragment_export_smokes, null, false);
				if (view == null) {
					throw new NullPointerException("rootView");
				}
				StateView stateView = (StateView) view;
				return new StatePairBinding(stateView, stateView);
			}
		}
	}

	/**
	 * Runs the branch selected by kind and returns its result as Object, so each call site casts
	 * the result to the type it expects. Kinds 6 to 28 each return or throw inside their case. Any
	 * other kind leaves the switch and reaches the IllegalArgumentException at the end. Nothing is
	 * cached here, and every layout case inflates a new view tree on each call.
	 */
	@Override
	public final Object invoke() {
		int kind = this.kind;
		switch (kind) {
			/* Merged library code with no app callers; its library classes are not in the build.
			case 0: {
				FileDataStore store = (FileDataStore) captured;
				// The file is produced by the store's own function on every call, so its path must
				// stay stable across calls for the duplicate check to mean anything.
				File file = (File) store.produceFile.invoke();
				// The registry is keyed on the absolute path string, which is not canonicalized.
				// Two Files that reach the same file through a symlink or a ".." segment give
				// different keys and are not detected as duplicates.
				String absolutePath = file.getAbsolutePath();
				// Only one store may be active for a given file at a time.
				synchronized (FileDataStore.activeFilesLock) {
					Set activeFiles = FileDataStore.activeFiles;
					if (activeFiles.contains(absolutePath)) {
						String message = "There are multiple DataStores active for the same file: " + file
								+ ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).";
						throw new IllegalStateException(message);
					}
					// This branch only ever adds to the set. Invoking the same store a second time
					// without the path being removed elsewhere throws the same exception as a
					// second store would.
					activeFiles.add(absolutePath);
				}
				return file;
			}
			case 1:
				((LiveData) captured).m = null;
				return Unit.INSTANCE;
			case 2:
				return ScopeProvider.forOwner((ViewModelStoreOwner) captured);
			case 3: {
				SnapshotSource source = (SnapshotSource) captured;
				return new Snapshot(source.content, source.generation);
			}
			case 4: {
				PreferenceHolder holder = (PreferenceHolder) captured;
				String key = holder.name();
				return ((PreferenceStore) holder.store).get(key);
			}
			case 5: {
				LazyOpenHelper factory = (LazyOpenHelper) captured;
				SQLiteOpenHelper helper;
				// The no-backup directory is used only when there is a name and the flag is set. A
				// null name always takes the else branch and is passed on as null, which
				// SQLiteOpenHelper treats as an in-memory database.
				if (factory.name != null && factory.useNoBackupDirectory) {
					Context context = factory.context;
					File noBackupFilesDir = context.getNoBackupFilesDir();
					File file = new File(noBackupFilesDir, factory.name);
					String absolutePath = file.getAbsolutePath();
					// The same helper arguments are used on both branches; only the path given to
					// OpenHelper differs.
					RefHolder refHolder = new RefHolder(12, null);
					OpenCallback callback = factory.callback;
					helper = new OpenHelper(factory.context, absolutePath, refHolder, callback,
							factory.allowDataLossOnRecovery);
				} else {
					RefHolder refHolder = new RefHolder(12, null);
					OpenCallback callback = factory.callback;
					helper = new OpenHelper(factory.context, factory.name, refHolder, callback,
							factory.allowDataLossOnRecovery);
				}
				// The helper has just been built and not opened, so this setting takes effect when
				// the database is first opened.
				helper.setWriteAheadLoggingEnabled(factory.writeAheadLoggingEnabled);
				return helper;
			}
			*/
			case 6:
				// Builds a message from the captured Intent through string concatenation, so a
				// null Intent yields the text null instead of throwing.
				return "Unable to start activity: " + (Intent) captured;
			case 7:
				// createFlow switches on kind again and takes its case 7 branch, which reads the
				// captured ScreenReceiver.
				return createFlow();
			case 8: {
				HashMap registry = ServiceLocator.registry;
				// Looks up DevelopmentSettings for the captured Application and reads a flag with
				// false as its default, so a flag that was never set gives false. The primitive
				// result is boxed to a Boolean to fit the Object return type.
				return ((DevelopmentSettings) ServiceLocator.get((Application) captured, DevelopmentSettings.class))
						.getBoolean("debug_logging_enabled", false);
			}
			case 9: {
				HashMap registry = ServiceLocator.registry;
				// Fetches the SettingsRepository registered for the captured SettingsSource.
				// Whether the object is shared or new on each call depends on ServiceLocator, not
				// on this branch.
				return (SettingsRepository) ServiceLocator.get((SettingsSource) captured, SettingsRepository.class);
			}
			case 10:
				// Builds a message string from the captured int array through concatenation.
				return "onDeleted(): " + (int[]) captured;
			case 11: {
				// Kind 11 inflates the layout for the captured ConfigureActionActivity, detached
				// from any parent. The binding needs three children of that root, checked in the
				// order below.
				View view = ((ConfigureActionActivity) captured).getLayoutInflater()
						.inflate(R.layout.activity_log_smoke, null, false);
				// missingId always holds the id of the lookup about to run. Any break out of the
				// labeled block therefore reports the exact child that was absent, and later
				// lookups never run. For example, if layout_show_toast exists but
				// switch_show_toast does not, missingId is switch_show_toast at the break, and the
				// message names that resource.
				int missingId = R.id.layout_show_toast;
				// Every successful path returns from inside this block, so control reaches the
				// throw after it only through a break.
				bind: {
					FrameLayout showToastLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.layout_show_toast);
					if (showToastLayout == null) break bind;
					missingId = R.id.switch_show_toast;
					SwitchCompat showToastSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.switch_show_toast);
					if (showToastSwitch == null) break bind;
					missingId = R.id.toolbar_layout;
					View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar_layout);
					if (toolbarView == null) break bind;
					// The toolbar child is included from another layout and gets its own nested
					// binding, built from the view found here.
					ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
					// The root is cast only after all three children are found, and it becomes the
					// binding's root view.
					LinearLayout rootLayout = (LinearLayout) view;
					return new SwitchBarBinding(rootLayout, showToastLayout, showToastSwitch, toolbarBinding);
				}
				// The id is turned into its resource name to build the message. The name comes
				// from the resources of the view the lookup searched, which here is the root.
				throw new NullPointerException(
						"Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
			}
			case 12: {
				// Kind 12 inflates the main layout for the captured MainActivity.
				View view = ((MainActivity) captured).getLayoutInflater().inflate(R.layout.activity_main, null, false);
				// This lookup has no null check, unlike every other lookup in this case, so the
				// binding can receive a null DrawerLayout. Code that reads that field has to allow
				// for it.
				DrawerLayout drawerLayout = (DrawerLayout) ViewBindings.findChildViewById(view, R.id.drawer_layout);
				int missingId = R.id.footer_layout;
				bind: {
					View footerView = ViewBindings.findChildViewById(view, R.id.footer_layout);
					if (footerView == null) break bind;
					// The footer child is cast to BannerAdLayout without a separate check of its
					// type, so a different view class at that id fails with a ClassCastException,
					// not the missing-view exception.
					BannerAdLayout bannerAdLayout = (BannerAdLayout) footerView;
					// The same banner view is passed in both view positions of the nested binding.
					// The numeric argument is taken as it stands.
					BannerAdBinding footerBinding = new BannerAdBinding(bannerAdLayout, 2, bannerAdLayout);
					missingId = R.id.navigation_view;
					NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(view, R.id.navigation_view);
					if (navigationView == null) break bind;
					// Only the drawer and footer bindings and the navigation view are kept; the
					// root is cast to ConstraintLayout last, after both required lookups succeed.
					ConstraintLayout rootLayout = (ConstraintLayout) view;
					return new DrawerNavBinding(rootLayout, drawerLayout, footerBinding, navigationView);
				}
				throw new NullPointerException(
						"Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
			}
			case 13: {
				// Kind 13 builds the dashboard binding in three nested levels: the dashboard grid,
				// then the chart layout, then the state view and toolbar of the root. Each level
				// has its own missing-id variable and its own throw.
				View view = ((DashboardFragment) captured).getLayoutInflater()
						.inflate(R.layout.fragment_dashboard, null, false);
				// The outer id covers lookups made directly in the root: dashboard_view first,
				// then layout_chart, state_view and toolbar_layout, each set just before its
				// lookup further down.
				int missingId = R.id.dashboard_view;
				bind: {
					View dashboardView = ViewBindings.findChildViewById(view, R.id.dashboard_view);
					if (dashboardView == null) break bind;
					// Views inside the dashboard grid are reported against the grid itself.
					int missingRowId = R.id.background_1;
					rows: {
						// From here on, lookups search inside dashboardView, not the root, so
						// these ids must be children of the grid.
						View background1 = ViewBindings.findChildViewById(dashboardView, R.id.background_1);
						if (background1 == null) break rows;
						missingRowId = R.id.background_2;
						View background2 = ViewBindings.findChildViewById(dashboardView, R.id.background_2);
						if (background2 == null) break rows;
						missingRowId = R.id.background_3;
						View background3 = ViewBindings.findChildViewById(dashboardView, R.id.background_3);
						if (background3 == null) break rows;
						missingRowId = R.id.background_4;
						View background4 = ViewBindings.findChildViewById(dashboardView, R.id.background_4);
						if (background4 == null) break rows;
						missingRowId = R.id.barrier_column_1;
						// Some views are only compared with null and not kept. That makes them
						// required without holding a reference, since the grid binding below finds
						// its own views.
						if ((Barrier) ViewBindings.findChildViewById(dashboardView, R.id.barrier_column_1) == null) break rows;
						missingRowId = R.id.barrier_column_2;
						if ((Barrier) ViewBindings.findChildViewById(dashboardView, R.id.barrier_column_2) == null) break rows;
						missingRowId = R.id.barrier_column_3;
						if ((Barrier) ViewBindings.findChildViewById(dashboardView, R.id.barrier_column_3) == null) break rows;
						missingRowId = R.id.barrier_row_1;
						if ((Barrier) ViewBindings.findChildViewById(dashboardView, R.id.barrier_row_1) == null) break rows;
						missingRowId = R.id.barrier_row_2;
						if ((Barrier) ViewBindings.findChildViewById(dashboardView, R.id.barrier_row_2) == null) break rows;
						missingRowId = R.id.barrier_row_3;
						if ((Barrier) ViewBindings.findChildViewById(dashboardView, R.id.barrier_row_3) == null) break rows;
						missingRowId = R.id.barrier_row_4;
						if ((Barrier) ViewBindings.findChildViewById(dashboardView, R.id.barrier_row_4) == null) break rows;
						missingRowId = R.id.barrier_row_5;
						if ((Barrier) ViewBindings.findChildViewById(dashboardView, R.id.barrier_row_5) == null) break rows;
						missingRowId = R.id.image_view_icon_1;
						ImageView icon1 = (ImageView) ViewBindings.findChildViewById(dashboardView, R.id.image_view_icon_1);
						if (icon1 == null) break rows;
						missingRowId = R.id.image_view_icon_2;
						ImageView icon2 = (ImageView) ViewBindings.findChildViewById(dashboardView, R.id.image_view_icon_2);
						if (icon2 == null) break rows;
						missingRowId = R.id.image_view_icon_3;
						ImageView icon3 = (ImageView) ViewBindings.findChildViewById(dashboardView, R.id.image_view_icon_3);
						if (icon3 == null) break rows;
						missingRowId = R.id.image_view_icon_4;
						ImageView icon4 = (ImageView) ViewBindings.findChildViewById(dashboardView, R.id.image_view_icon_4);
						if (icon4 == null) break rows;
						missingRowId = R.id.row_1;
						View row1 = ViewBindings.findChildViewById(dashboardView, R.id.row_1);
						if (row1 == null) break rows;
						missingRowId = R.id.row_2;
						View row2 = ViewBindings.findChildViewById(dashboardView, R.id.row_2);
						if (row2 == null) break rows;
						missingRowId = R.id.row_3;
						View row3 = ViewBindings.findChildViewById(dashboardView, R.id.row_3);
						if (row3 == null) break rows;
						missingRowId = R.id.row_4;
						View row4 = ViewBindings.findChildViewById(dashboardView, R.id.row_4);
						if (row4 == null) break rows;
						missingRowId = R.id.space_current;
						// Same presence-only check as the barriers: a missing space_current fails
						// the grid even though nothing here keeps it.
						if ((Space) ViewBindings.findChildViewById(dashboardView, R.id.space_current) == null) break rows;
						missingRowId = R.id.space_delta;
						Space spaceDelta = (Space) ViewBindings.findChildViewById(dashboardView, R.id.space_delta);
						if (spaceDelta == null) break rows;
						missingRowId = R.id.space_previous;
						Space spacePrevious = (Space) ViewBindings.findChildViewById(dashboardView, R.id.space_previous);
						if (spacePrevious == null) break rows;
						missingRowId = R.id.space_row_end_margin;
						if ((Space) ViewBindings.findChildViewById(dashboardView, R.id.space_row_end_margin) == null) break rows;
						missingRowId = R.id.space_row_start_margin;
						if ((Space) ViewBindings.findChildViewById(dashboardView, R.id.space_row_start_margin) == null) break rows;
						missingRowId = R.id.text_view_current_1;
						TextView current1 = (TextView) ViewBindings.findChildViewById(dashboardView, R.id.text_view_current_1);
						if (current1 == null) break rows;
						missingRowId = R.id.text_view_current_2;
						TextView current2 = (TextView) ViewBindings.findChildViewById(dashboardView, R.id.text_view_current_2);
						if (current2 == null) break rows;
						missingRowId = R.id.text_view_current_3;
						TextView current3 = (TextView) ViewBindings.findChildViewById(dashboardView, R.id.text_view_current_3);
						if (current3 == null) break rows;
						missingRowId = R.id.text_view_current_4;
						TextView current4 = (TextView) ViewBindings.findChildViewById(dashboardView, R.id.text_view_current_4);
						if (current4 == null) break rows;
						missingRowId = R.id.text_view_current_title;
						if ((TextView) ViewBindings.findChildViewById(dashboardView, R.id.text_view_current_title) == null) break rows;
						missingRowId = R.id.text_view_delta_1;
						TextView delta1 = (TextView) ViewBindings.findChildViewById(dashboardView, R.id.text_view_delta_1);
						if (delta1 == null) break rows;
						missingRowId = R.id.text_view_delta_2;
						TextView delta2 = (TextView) ViewBindings.findChildViewById(dashboardView, R.id.text_view_delta_2);
						if (delta2 == null) break rows;
						missingRowId = R.id.text_view_delta_3;
						TextView delta3 = (TextView) ViewBindings.findChildViewById(dashboardView, R.id.text_view_delta_3);
						if (delta3 == null) break rows;
						missingRowId = R.id.text_view_delta_4;
						TextView delta4 = (TextView) ViewBindings.findChildViewById(dashboardView, R.id.text_view_delta_4);
						if (delta4 == null) break rows;
						missingRowId = R.id.text_view_previous_1;
						TextView previous1 = (TextView) ViewBindings.findChildViewById(dashboardView, R.id.text_view_previous_1);
						if (previous1 == null) break rows;
						missingRowId = R.id.text_view_previous_2;
						TextView previous2 = (TextView) ViewBindings.findChildViewById(dashboardView, R.id.text_view_previous_2);
						if (previous2 == null) break rows;
						missingRowId = R.id.text_view_previous_3;
						TextView previous3 = (TextView) ViewBindings.findChildViewById(dashboardView, R.id.text_view_previous_3);
						if (previous3 == null) break rows;
						missingRowId = R.id.text_view_previous_4;
						TextView previous4 = (TextView) ViewBindings.findChildViewById(dashboardView, R.id.text_view_previous_4);
						if (previous4 == null) break rows;
						missingRowId = R.id.text_view_previous_title;
						TextView previousTitle = (TextView) ViewBindings.findChildViewById(dashboardView, R.id.text_view_previous_title);
						if (previousTitle == null) break rows;
						missingRowId = R.id.text_view_title_1;
						TextView title1 = (TextView) ViewBindings.findChildViewById(dashboardView, R.id.text_view_title_1);
						if (title1 == null) break rows;
						missingRowId = R.id.text_view_title_2;
						TextView title2 = (TextView) ViewBindings.findChildViewById(dashboardView, R.id.text_view_title_2);
						if (title2 == null) break rows;
						missingRowId = R.id.text_view_title_3;
						TextView title3 = (TextView) ViewBindings.findChildViewById(dashboardView, R.id.text_view_title_3);
						if (title3 == null) break rows;
						missingRowId = R.id.text_view_title_4;
						TextView title4 = (TextView) ViewBindings.findChildViewById(dashboardView, R.id.text_view_title_4);
						if (title4 == null) break rows;
						// All grid children exist at this point. The grid view is cast and handed
						// to DashboardRowsBinding.bind, which does its own lookups on the same
						// view.
						ConstraintLayout dashboardLayout = (ConstraintLayout) dashboardView;
						DashboardRowsBinding dashboardBinding = DashboardRowsBinding.bind(dashboardLayout);
						// Control is back at root level, so a missing chart layout is recorded in
						// the outer id and reported with the root's resources.
						missingId = R.id.layout_chart;
						View chartLayoutView = ViewBindings.findChildViewById(view, R.id.layout_chart);
						// This break leaves the outer block, skipping the two inner throws, so the
						// message names layout_chart.
						if (chartLayoutView == null) break bind;
						// Views inside the chart layout are reported against that layout.
						int missingChartId = R.id.chart;
						chartViews: {
							// Chart lookups search inside chartLayoutView. A break from chartViews
							// throws with missingChartId, before any state_view or toolbar check
							// runs.
							LineChart chart = (LineChart) ViewBindings.findChildViewById(chartLayoutView, R.id.chart);
							if (chart == null) break chartViews;
							missingChartId = R.id.chart_card;
							MaterialCardView chartCard = (MaterialCardView) ViewBindings.findChildViewById(chartLayoutView, R.id.chart_card);
							if (chartCard == null) break chartViews;
							missingChartId = R.id.legend;
							LegendView legend = (LegendView) ViewBindings.findChildViewById(chartLayoutView, R.id.legend);
							if (legend == null) break chartViews;
							missingChartId = R.id.legend_card;
							MaterialCardView legendCard = (MaterialCardView) ViewBindings.findChildViewById(chartLayoutView, R.id.legend_card);
							if (legendCard == null) break chartViews;
							missingChartId = R.id.text_view_upper_left;
							TextView upperLeftText = (TextView) ViewBindings.findChildViewById(chartLayoutView, R.id.text_view_upper_left);
							if (upperLeftText == null) break chartViews;
							ConstraintLayout chartLayout = (ConstraintLayout) chartLayoutView;
							// Of the five views checked in the chart layout, the chart, the legend
							// and the upper-left text go into ChartBinding; both cards are
							// required but not kept.
							ChartBinding chartBinding = new ChartBinding(chart, legend, upperLeftText);
							// The last two lookups use the root again. Their breaks jump two
							// levels out to the outer throw, so they report missingId and not
							// missingChartId.
							missingId = R.id.state_view;
							StateView stateView = (StateView) ViewBindings.findChildViewById(view, R.id.state_view);
							if (stateView == null) break bind;
							missingId = R.id.toolbar_layout;
							View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar_layout);
							if (toolbarView == null) break bind;
							ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
							// Success needs the grid, chart layout, state view and toolbar all
							// present. The root is cast to CoordinatorLayout only at this final
							// step.
							CoordinatorLayout rootLayout = (CoordinatorLayout) view;
							return new CoordinatorStateFabBinding(rootLayout, dashboardBinding, chartBinding, stateView,
									toolbarBinding);
						}
						// Reached only from a break inside chartViews. The message uses the chart
						// layout's resources and the last chart id tried, for example legend_card
						// when the first three chart views exist and the legend card does not.
						throw new NullPointerException("Missing required view with ID: "
								.concat(chartLayoutView.getResources().getResourceName(missingChartId)));
					}
					// Reached only from a break inside rows; it names the grid child that was
					// absent, such as row_3 when every lookup before it succeeded.
					throw new NullPointerException("Missing required view with ID: "
							.concat(dashboardView.getResources().getResourceName(missingRowId)));
				}
				// Reached from the four root-level breaks, for dashboard_view, layout_chart,
				// state_view and toolbar_layout.
				throw new NullPointerException(
						"Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
			}
			case 14: {
				// Kind 14 follows the same steps as inflateStateBinding, for the captured
				// BackupDatabaseFragment and its own layout.
				View view = ((BackupDatabaseFragment) captured).getLayoutInflater()
						.inflate(R.layout.fragment_backup_database, null, false);
				if (view == null) {
					throw new NullPointerException("rootView");
				}
				// The root is the StateView and fills both binding slots, as in
				// inflateStateBinding.
				StateView stateView = (StateView) view;
				return new StateViewPairBinding(stateView, stateView);
			}
			case 15:
				// inflateStateBinding repeats the switch on kind and takes its case 15 branch.
				return inflateStateBinding();
			case 16:
				// inflateStateBinding has no case 16, so it takes its default branch.
				return inflateStateBinding();
			case 17:
				// Delegates inflation and view checks to the binding class's own inflate method,
				// using the captured activity's inflater.
				return SettingsBinding.inflate(((DevelopmentSettingsActivity) captured).getLayoutInflater());
			case 18: {
				// Uses requireContext, which throws an IllegalStateException when the fragment is
				// not attached, so kind 18 works only while the captured dialog fragment has a
				// context.
				View view = LayoutInflater.from(((EmojiPickerDialogFragment) captured).requireContext())
						.inflate(R.layout.dialog_emoji_picker, null, false);
				if (view == null) {
					throw new NullPointerException("rootView");
				}
				// The layout root is a RecyclerView and serves as both the binding root and its
				// list view.
				RecyclerView recyclerView = (RecyclerView) view;
				return new TwoRecyclerBinding(recyclerView, recyclerView);
			}
			case 19: {
				// Kind 19 checks nine children of the feeling-details layout in order. The shared
				// missingId pattern means the first absent one is reported.
				View view = ((FeelingDetailsActivity) captured).getLayoutInflater()
						.inflate(R.layout.activity_feeling_details, null, false);
				int missingId = R.id.button_save;
				bind: {
					FloatingActionButton saveButton = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.button_save);
					if (saveButton == null) break bind;
					missingId = R.id.content_layout;
					CoordinatorLayout contentLayout = (CoordinatorLayout) ViewBindings.findChildViewById(view, R.id.content_layout);
					if (contentLayout == null) break bind;
					missingId = R.id.edit_text_string;
					EditText stringEditText = (EditText) ViewBindings.findChildViewById(view, R.id.edit_text_string);
					if (stringEditText == null) break bind;
					missingId = R.id.footer_layout;
					View footerView = ViewBindings.findChildViewById(view, R.id.footer_layout);
					if (footerView == null) break bind;
					BannerAdLayout bannerAdLayout = (BannerAdLayout) footerView;
					// The footer gets the same nested banner binding as in kinds 12 and 25.
					BannerAdBinding footerBinding = new BannerAdBinding(bannerAdLayout, 2, bannerAdLayout);
					missingId = R.id.layout_emoji;
					LinearLayout emojiLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_emoji);
					if (emojiLayout == null) break bind;
					missingId = R.id.layout_string;
					// layout_string is required but not kept; only the EditText found earlier
					// reaches the binding.
					if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_string) == null) break bind;
					missingId = R.id.loading_view;
					LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, R.id.loading_view);
					if (loadingView == null) break bind;
					// The root is cast before the last two lookups. Because of that, a root that
					// is not a LinearLayout fails with a ClassCastException even when the emoji
					// text or toolbar is also absent.
					LinearLayout rootLayout = (LinearLayout) view;
					missingId = R.id.text_view_emoji;
					AppCompatTextView emojiTextView = (AppCompatTextView) ViewBindings.findChildViewById(view,
							R.id.text_view_emoji);
					if (emojiTextView == null) break bind;
					missingId = R.id.toolbar_layout;
					View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar_layout);
					if (toolbarView == null) break bind;
					ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
					// The binding holds every kept child together with the nested footer and
					// toolbar bindings built above.
					return new FabListBinding(rootLayout, saveButton, contentLayout, stringEditText,
							footerBinding, emojiLayout, loadingView, emojiTextView, toolbarBinding);
				}
				throw new NullPointerException(
						"Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
			}
			case 20: {
				// The repository is built from the Application of the captured ViewModel, not from
				// an activity context.
				android.app.Application application = ((FeelingDetailsViewModel) captured).getApplication();
				return new FeelingRepository(application);
			}
			case 21:
				// Builds a message from the captured LauncherResult through string concatenation.
				return "setResult: " + (LauncherResult) captured;
			case 22: {
				LauncherViewModel viewModel = (LauncherViewModel) captured;
				ArrayList entries = LauncherViewModel.stageList;
				// Reads lazyConfig on the captured LauncherViewModel and casts it to String, so
				// any other type fails here. The LiveData returned below starts with that value
				// and does not follow later changes.
				String value = (String) viewModel.lazyConfig.getValue();
				return new MutableLiveData(value);
			}
			case 23: {
				// Kind 23 binds the database-error layout, where the button bar and error text are
				// required only for presence.
				View view = ((DatabaseErrorFragment) captured).getLayoutInflater()
						.inflate(R.layout.fragment_database_initialization_error, null, false);
				int missingId = R.id.button_bar_layout;
				bind: {
					if ((ButtonBarLayout) ViewBindings.findChildViewById(view, R.id.button_bar_layout) == null) break bind;
					missingId = R.id.button_neutral;
					Button neutralButton = (Button) ViewBindings.findChildViewById(view, R.id.button_neutral);
					if (neutralButton == null) break bind;
					missingId = R.id.button_positive;
					Button positiveButton = (Button) ViewBindings.findChildViewById(view, R.id.button_positive);
					if (positiveButton == null) break bind;
					missingId = R.id.text_view_error;
					if ((TextView) ViewBindings.findChildViewById(view, R.id.text_view_error) == null) break bind;
					missingId = R.id.toolbar_layout;
					View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar_layout);
					if (toolbarView == null) break bind;
					ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
					// Only the two buttons and the toolbar binding are kept; the root must be a
					// CoordinatorLayout.
					CoordinatorLayout rootLayout = (CoordinatorLayout) view;
					return new CoordinatorTwoButtonBinding(rootLayout, neutralButton, positiveButton,
							toolbarBinding);
				}
				throw new NullPointerException(
						"Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
			}
			case 24: {
				HashMap registry = ServiceLocator.registry;
				// Like kinds 8 and 9, the settings object comes from ServiceLocator keyed by the
				// captured fragment and the requested class.
				return (NotificationSettings) ServiceLocator.get((NotificationsSettingsFragment) captured,
						NotificationSettings.class);
			}
			case 25: {
				// Kind 25 binds the smoke-timer layout. Nine children are checked, and
				// coordinator_layout and button_bar_layout are required without being kept.
				View view = ((SmokeTimerActivity) captured).getLayoutInflater()
						.inflate(R.layout.activity_smoke_timer, null, false);
				int missingId = R.id.button_bar_layout;
				bind: {
					if ((ButtonBarLayout) ViewBindings.findChildViewById(view, R.id.button_bar_layout) == null) break bind;
					missingId = R.id.button_cancel_timer;
					Button cancelButton = (Button) ViewBindings.findChildViewById(view, R.id.button_cancel_timer);
					if (cancelButton == null) break bind;
					missingId = R.id.button_stop_timer;
					Button stopButton = (Button) ViewBindings.findChildViewById(view, R.id.button_stop_timer);
					if (stopButton == null) break bind;
					missingId = R.id.coordinator_layout;
					if ((CoordinatorLayout) ViewBindings.findChildViewById(view, R.id.coordinator_layout) == null) break bind;
					missingId = R.id.footer_layout;
					View footerView = ViewBindings.findChildViewById(view, R.id.footer_layout);
					if (footerView == null) break bind;
					BannerAdLayout bannerAdLayout = (BannerAdLayout) footerView;
					BannerAdBinding footerBinding = new BannerAdBinding(bannerAdLayout, 2, bannerAdLayout);
					missingId = R.id.progress_indicator_use_default;
					LinearProgressIndicator progressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(view,
							R.id.progress_indicator_use_default);
					if (progressIndicator == null) break bind;
					// The root is cast before state_view, text_view_duration and toolbar_layout
					// are looked up, so a wrong root type wins over a later missing child.
					LinearLayout rootLayout = (LinearLayout) view;
					missingId = R.id.state_view;
					StateView stateView = (StateView) ViewBindings.findChildViewById(view, R.id.state_view);
					if (stateView == null) break bind;
					missingId = R.id.text_view_duration;
					TextView durationText = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_duration);
					if (durationText == null) break bind;
					missingId = R.id.toolbar_layout;
					View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar_layout);
					if (toolbarView == null) break bind;
					ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
					return new SmokeTimerBinding(rootLayout, cancelButton, stopButton, footerBinding,
							progressIndicator, stateView, durationText, toolbarBinding);
				}
				throw new NullPointerException(
						"Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
			}
			case 26:
				// createFlow has no case 26, so it takes its default branch and casts captured to
				// SettingsOwner.
				return createFlow();
			case 27: {
				// Kind 27 binds the upgrade layout with one nested level for content_layout,
				// reported against that layout's resources.
				View view = ((UpgradeActivity) captured).getLayoutInflater()
						.inflate(R.layout.activity_upgrade, null, false);
				int missingId = R.id.button_bar_layout;
				bind: {
					if ((ButtonBarLayout) ViewBindings.findChildViewById(view, R.id.button_bar_layout) == null) break bind;
					missingId = R.id.button_negative;
					Button negativeButton = (Button) ViewBindings.findChildViewById(view, R.id.button_negative);
					if (negativeButton == null) break bind;
					missingId = R.id.button_positive;
					Button positiveButton = (Button) ViewBindings.findChildViewById(view, R.id.button_positive);
					if (positiveButton == null) break bind;
					missingId = R.id.content_layout;
					View contentView = ViewBindings.findChildViewById(view, R.id.content_layout);
					if (contentView == null) break bind;
					// Views inside the content layout are reported against that layout.
					int missingContentId = R.id.card_view_licensed_feature;
					content: {
						// A break from content throws with missingContentId, skipping the outer
						// throw; the toolbar lookup after the content block breaks to the outer
						// one instead.
						MaterialCardView licensedFeatureCard = (MaterialCardView) ViewBindings.findChildViewById(contentView,
								R.id.card_view_licensed_feature);
						if (licensedFeatureCard == null) break content;
						missingContentId = R.id.text_view_licensed_feature;
						TextView licensedFeatureText = (TextView) ViewBindings.findChildViewById(contentView,
								R.id.text_view_licensed_feature);
						if (licensedFeatureText == null) break content;
						LinearLayout contentLayout = (LinearLayout) contentView;
						// The content view is cast to LinearLayout and wrapped with its card and
						// text. The two numeric arguments are taken as they stand.
						LicensedFeatureBinding contentBinding = new LicensedFeatureBinding(contentLayout, licensedFeatureCard,
								licensedFeatureText, 19, 0);
						missingId = R.id.toolbar_layout;
						View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar_layout);
						if (toolbarView == null) break bind;
						ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
						LinearLayout rootLayout = (LinearLayout) view;
						return new TwoButtonBinding(rootLayout, negativeButton, positiveButton, contentBinding,
								toolbarBinding);
					}
					// Names card_view_licensed_feature or text_view_licensed_feature, whichever
					// lookup inside the content layout failed first.
					throw new NullPointerException("Missing required view with ID: "
							.concat(contentView.getResources().getResourceName(missingContentId)));
				}
				throw new NullPointerException(
						"Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
			}
			case 28: {
				// Kind 28 needs three root-level children: primary_content, toolbar_layout and
				// widget_preview, checked in that order.
				View view = ((SummaryWidgetSettingsActivity) captured).getLayoutInflater()
						.inflate(R.layout.activity_summary_widget_settings, null, false);
				int missingId = R.id.primary_content;
				bind: {
					FrameLayout primaryContent = (FrameLayout) ViewBindings.findChildViewById(view, R.id.primary_content);
					if (primaryContent == null) break bind;
					missingId = R.id.toolbar_layout;
					View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar_layout);
					if (toolbarView == null) break bind;
					ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
					missingId = R.id.widget_preview;
					FrameLayout widgetPreview = (FrameLayout) ViewBindings.findChildViewById(view, R.id.widget_preview);
					if (widgetPreview == null) break bind;
					// The root must be a CoordinatorLayout; it is cast only after all three
					// children are found.
					CoordinatorLayout rootLayout = (CoordinatorLayout) view;
					return new FramepairBinding(rootLayout, primaryContent, toolbarBinding,
							widgetPreview);
				}
				throw new NullPointerException(
						"Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
			}
			/* Merged library code with no app callers; its library classes are not in the build.
			default: {
				Context context = ((ContextHolder) captured).context;
				// Always uses the default options, so callers of this kind cannot pass their own.
				ClientOptions clientOptions = ClientOptions.DEFAULT;
				return new DataClient(context, clientOptions);
			}
			*/
		}
		// Reached only by a kind without a case above, which is any kind below 6 or above 28. The
		// message carries the number, for example kind 3 or kind 29.
		throw new IllegalArgumentException("kind " + kind);
	}

	/**
	 * Builds the flow for kinds 7 and 26, reached from invoke. Each call creates a new
	 * MutableStateFlow seeded with the value read at that moment. It changes only when a holder
	 * sets a new value, not when the source changes.
	 */
	public final Flow createFlow() {
		int kind = this.kind;
		Object captured = this.captured;
		switch (kind) {
			case 7:
				// Kind 7 seeds the flow with the current state read from the captured
				// ScreenReceiver's holder.
				return StateFlowKt.MutableStateFlow(ScreenReceiver.currentState(((ScreenReceiver) captured).stateHolder));
			default:
				// Every kind other than 7 lands here, so captured must be a SettingsOwner. The
				// flow starts at the smoke duration from the SmokingSettings that ServiceLocator
				// returns for it.
				return StateFlowKt.MutableStateFlow(
						((SmokingSettings) ServiceLocator.get((SettingsOwner) captured, SmokingSettings.class)).getSmokeDuration());
		}
	}
}
