/*
 * Runs the configuration screen for a summary home-screen widget, which has a settings list on one
 * side and a live preview of the widget on the other. The activity, SettingsFragment and
 * PreviewFragment each fetch ConfigureSummaryWidgetViewModel keyed on the hosting activity. The
 * settings fragment and the activity write into it, and the preview observes it and redraws. The
 * activity supplies the latest summary from SummaryWatcher and, once storage access is granted,
 * the current wallpaper. Finishing the activity asks WidgetService to update widgets so the placed
 * widget picks up the saved settings.
 */
package com.dalrimex.SmokingLog.activities;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import b.q.s;
import b.y.T;

import butterknife.ButterKnife;

import com.dalrimex.SmokingLog.Application;
import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.content.SummaryWatcher;
import com.dalrimex.SmokingLog.models.Summary;
import com.dalrimex.SmokingLog.models.SummaryField;
import com.dalrimex.SmokingLog.models.SummaryRecord;
import com.dalrimex.SmokingLog.models.WidgetClickAction;
import com.dalrimex.SmokingLog.preferences.ColorPickerPreference;
import com.dalrimex.SmokingLog.preferences.IdentifiablePreference;
import com.dalrimex.SmokingLog.preferences.WidgetPreferenceFragment;
import com.dalrimex.SmokingLog.receivers.SummaryWidgetProvider;
import com.dalrimex.SmokingLog.services.WidgetService;
import com.dalrimex.SmokingLog.viewmodels.ConfigureSummaryWidgetViewModel;
import com.google.android.material.snackbar.Snackbar;

import lib.common.core.fragments.BaseFragment;
import lib.common.core.settings.BasePreferenceFragment;
import lib.common.core.settings.BaseWidgetConfigurationActivity;
import lib.common.core.storage.WidgetPreferences;
import lib.common.core.widgets.WidgetHelper;

public class ConfigureSummaryWidgetActivity extends BaseWidgetConfigurationActivity
  implements SummaryWatcher.SummaryListener {

  private static final String TAG = ConfigureSummaryWidgetActivity.class.getSimpleName();

  public ConfigureSummaryWidgetViewModel viewModel;

  /**
   * Static method to create a new intent with required data.
   *
   * @param context     The context.
   * @param appWidgetId The widget id.
   *
   * @return The resulting intent.
   */
  public static Intent createIntent(final Context context, final int appWidgetId) {
    // Passes this class to the base helper so the intent opens this screen for the given widget
    // id.
    return BaseWidgetConfigurationActivity.createIntent(context, appWidgetId,
      ConfigureSummaryWidgetActivity.class);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_configure_summary_widget;
  }

  @Override
  public BasePreferenceFragment createPreferenceFragment() {
    final SettingsFragment fragment = new SettingsFragment();
    // Gives the settings fragment the widget id as an argument before it is attached.
    Bundle arguments = new Bundle(1);
    arguments.putInt("appWidgetId", getAppWidgetId());
    fragment.setArguments(arguments);
    return fragment;
  }

  /**
   * Requests the storage permission needed to read the current wallpaper.
   */
  public final void requestStoragePermission() {
    // Runtime permission requests exist only from API 23, so nothing is requested below that.
    // Request code 1 is the one that onRequestPermissionsResult handles.
    if (Build.VERSION.SDK_INT >= 23) {
      requestPermissions(new String[] {"android.permission.READ_EXTERNAL_STORAGE"}, 1);
    }
  }

  /**
   * Passes the current wallpaper to the view model once the storage permission is granted.
   */
  @SuppressLint("MissingPermission")
  public final void loadWallpaper() {
    final boolean hasPermission;

    // When the first check passes, the wallpaper is loaded at once. Otherwise the second check
    // decides between an indefinite snackbar with a retry action and a direct permission request.
    // In both of those branches nothing is loaded now, and loading waits for
    // onRequestPermissionsResult.
    if (T.a(this, "android.permission.READ_EXTERNAL_STORAGE")) {
      hasPermission = true;
    } else {
      if (b.i.a.b_2.a(this, "android.permission.READ_EXTERNAL_STORAGE")) {
        final Snackbar snackbar = Snackbar.make(findViewById(R.id.layout_root),
          "The storage permission is required in order to display to current wallpaper",
          Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.retry, view -> {
          if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(new String[] {"android.permission.READ_EXTERNAL_STORAGE"}, 1);
          }
        });
        snackbar.g();
      } else {
        requestStoragePermission();
      }
      hasPermission = false;
    }

    if (hasPermission) {
      // The drawable reaches PreviewFragment through the view model's wallpaper observer, which
      // sets it as the preview's background.
      viewModel.setWallpaper(WallpaperManager.getInstance(this).getFastDrawable());
    }
  }

  @Override
  public void finish() {
    // The update is requested before super.finish so that it is issued whenever the screen closes
    // through finish.
    WidgetService.requestUpdate(this);
    super.finish();
  }

  @Override
  public void onAttach(final SummaryRecord latest) {
    // Both listener callbacks feed the summary into the view model, whose summary observer in
    // PreviewFragment re-renders the preview.
    viewModel.setSummary(latest);
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Constructed for its effect with this activity as the argument. The reference is not kept.
    new SummaryWatcher.Lifecycle(this);

    this.viewModel = a.a.a.a.c_2.a(this).a(ConfigureSummaryWidgetViewModel.class);
    // The widget id must be set here, because PreviewFragment.onCreateView reads getWidgetId to
    // pick the layout and size.
    this.viewModel.setWidgetId(getAppWidgetId());

    loadWallpaper();

    // The preview is added only on first creation. After recreation the fragment manager restores
    // the existing preview, and adding another one would duplicate it.
    if (savedInstanceState == null) {
      b.n.a.E preview = m().a();
      preview.a(R.id.widget_preview, new PreviewFragment());
      preview.a();
    }
  }

  @Override
  public void onRequestPermissionsResult(
    final int requestCode,
    final String[] permissions,
    final int[] grantResults) {
    switch (requestCode) {
      case 1: {
        // Request code 1 comes from requestStoragePermission and from the snackbar retry action.
        // The branch taken on grant calls loadWallpaper again, and the other branch reports that
        // external storage is unavailable.
        if (T.a(grantResults)) {
          loadWallpaper();
        } else {
          Snackbar.make(findViewById(R.id.layout_root), R.string.error_external_storage_unavailable,
            Snackbar.LENGTH_SHORT)
            .g();
        }
        break;
      }
      default:
    }
    // The base class receives every result, whether the code was 1 or not.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void onUpdate(final SummaryRecord summary, boolean isCurrentFragment) {
    viewModel.setSummary(summary);
  }

  /**
   * Renders a mock of the summary widget at the size of the real widget, redrawing whenever the
   * view model's color, fields, summary or wallpaper change.
   */
  public static class PreviewFragment extends BaseFragment {

    @SuppressWarnings("HardCodedStringLiteral") public static final String TAG =
      PreviewFragment.class.getSimpleName();

    /**
     * The defaults describe a horizontal 4×1 widget: 4 columns × 70 dp = 280 dp wide and 1 row ×
     * 70 dp = 70 dp high. They stay in effect when there is no widget id or no size is reported.
     */
    public int columnCount = 4;

    public int widgetHeightDp = 70;

    public int widgetWidthDp = 280;

    public int rowCount = 1;

    public boolean isHorizontal = true;

    public boolean isSingle = false;

    public ImageView _background;

    public View _layoutLicensed;

    public View _layoutUnlicensed;

    public View _layout1;

    public View _layout2;

    public View _layout3;

    public View _layout4;

    public View _widgetLayout;

    public RelativeLayout _widgetLayoutRoot;

    public TextView _label1;

    public TextView _label2;

    public TextView _label3;

    public TextView _label4;

    public TextView _value1;

    public TextView _value2;

    public TextView _value3;

    public TextView _value4;

    public ConfigureSummaryWidgetViewModel viewModel;

    @Override public String getLogTag() {
      return TAG;
    }

    @Override public void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      if (getActivity() == null) {
        throw new IllegalStateException("Activity is missing");
      }

      // One observer is shared by all four fields. Any field change re-renders using
      // SummaryWatcher.getSummary() rather than the view model's summary value.
      final s<SummaryField> onFieldChanged = field -> updateSummary(SummaryWatcher.getSummary());

      this.viewModel = a.a.a.a.c_2.a(getActivity()).a(ConfigureSummaryWidgetViewModel.class);
      // Tints the widget_background drawable with the chosen color and shows a bitmap built from
      // it at widgetWidthDp × widgetHeightDp. The cast requires that drawable to be a
      // GradientDrawable.
      this.viewModel.backgroundColor().a(this, color -> {
        if (widgetHeightDp > 0 && widgetWidthDp > 0) {
          final GradientDrawable background = (GradientDrawable) getResources().getDrawable(R.drawable.widget_background);
          background.setColor(color);
          _background.setImageBitmap(T.a(Application.instance, background, widgetWidthDp, widgetHeightDp));
        }
      });
      this.viewModel.field1().a(this, onFieldChanged);
      this.viewModel.field2().a(this, onFieldChanged);
      this.viewModel.field3().a(this, onFieldChanged);
      this.viewModel.field4().a(this, onFieldChanged);
      this.viewModel.summary().a(this, this::updateSummary);
      this.viewModel.wallpaper().a(this, drawable -> _widgetLayout.setBackground(drawable));
    }

    @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      Bundle savedInstanceState) {
      int layoutId = R.layout.summary_widget_horizontal_preview;

      // Only a real widget id has stored options. Without one the horizontal layout and the 280×70
      // dp defaults are used.
      if (viewModel.getWidgetId() != AppWidgetManager.INVALID_APPWIDGET_ID) {
        final Bundle options =
          WidgetHelper.getAppWidgetManager(Application.instance)
            .getAppWidgetOptions(viewModel.getWidgetId());
        final int height = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        final int width = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);

        // A height or width of zero leaves the defaults in place.
        if (height > 0 && width > 0) {
          this.columnCount = WidgetHelper.getCellCount(width);
          this.rowCount = WidgetHelper.getCellCount(height);

          // Clamping to at least one cell keeps the dp size above zero. For example, a cell count
          // of 0 becomes 1, which gives 70 dp. Without the clamp the later sizing and background
          // steps would be skipped.
          if (columnCount < 1) {
            columnCount = 1;
          }
          if (rowCount < 1) {
            rowCount = 1;
          }

          isHorizontal = SummaryWidgetProvider.isHorizontal(width);
          isSingle = SummaryWidgetProvider.isSingle(width);

          // Horizontal widths keep the horizontal preview. Otherwise a single-width widget gets
          // the single layout and the rest get the vertical one.
          if (!isHorizontal) {
            layoutId =
              isSingle ? R.layout.summary_widget_single_preview : R.layout.summary_widget_vertical_preview;
          }

          // Each cell is counted as 70 dp. For example, 2 columns × 3 rows gives 140 dp wide by
          // 210 dp high.
          widgetHeightDp = rowCount * 70;
          widgetWidthDp = columnCount * 70;
        }
      }

      final View view = inflater.inflate(layoutId, container, false);

      // Binding runs the generated ViewBinding constructor, which fills the underscore fields.
      // They are null until this call.
      ButterKnife.bind(this, view);

      // The preview always shows the licensed layout and hides the unlicensed one.
      _layoutLicensed.setVisibility(View.VISIBLE);
      _layoutUnlicensed.setVisibility(View.GONE);

      if (widgetHeightDp > 0 && widgetWidthDp > 0) {
        // The cast requires the preview root's parent layout to be a LinearLayout.
        final LinearLayout.LayoutParams params =
          (LinearLayout.LayoutParams) _widgetLayoutRoot.getLayoutParams();
        params.height = T.a((Context)Application.instance, (float) widgetHeightDp);
        params.width = T.a((Context)Application.instance, (float) widgetWidthDp);

        _widgetLayoutRoot.setLayoutParams(params);
      }

      return view;
    }

    /**
     * Returns without drawing when the fragment has no context (it is detached) or when no summary
     * has arrived yet. Field 1 is drawn in every layout.
     */
    public final void updateSummary(Summary summary) {
      final Context context = getContext();

      if (context == null) {
        return;
      }

      if (summary == null) {
        return;
      }

      _layout1.setBackgroundResource(T.a(viewModel.getField1(), summary));
      _layout1.setVisibility(View.VISIBLE);

      final String value1 = T.a(context, viewModel.getField1(), summary);

      _value1.setText(value1);

      // In single mode only field 1 is shown. Values of four or more characters drop to 14 sp, so
      // "12" is drawn at 24 sp and "1:05" at 14 sp.
      if (isSingle) {
        if (value1.length() >= 4) {
          _value1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        } else {
          _value1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0f);
        }
      } else {
        // The other layouts must contain all of these views. Checking them turns a missing view
        // into an error that names its id, instead of a NullPointerException further down.
        if (_label1 == null) {
          throw new IllegalStateException("Missing R.id.textview_label_1");
        }
        if (_label2 == null) {
          throw new IllegalStateException("Missing R.id.textview_label_2");
        }
        if (_label3 == null) {
          throw new IllegalStateException("Missing R.id.textview_label_3");
        }
        if (_label4 == null) {
          throw new IllegalStateException("Missing R.id.textview_label_4");
        }
        if (_layout2 == null) {
          throw new IllegalStateException("Missing R.id.layout_2");
        }
        if (_layout3 == null) {
          throw new IllegalStateException("Missing R.id.layout_3");
        }
        if (_layout4 == null) {
          throw new IllegalStateException("Missing R.id.layout_4");
        }
        if (_value2 == null) {
          throw new IllegalStateException("Missing R.id.textview_value_2");
        }
        if (_value3 == null) {
          throw new IllegalStateException("Missing R.id.textview_value_3");
        }
        if (_value4 == null) {
          throw new IllegalStateException("Missing R.id.textview_value_4");
        }

        _label1.setText(T.a(context, viewModel.getField1(), true));
        _value1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);

        _layout2.setBackgroundResource(T.a(viewModel.getField2(), summary));
        _label2.setText(T.a(context, viewModel.getField2(), true));
        _value2.setText(T.a(context, viewModel.getField2(), summary));

        _layout3.setBackgroundResource(T.a(viewModel.getField3(), summary));
        // Horizontal layouts always show fields 3 and 4. Vertical ones show them only with two or
        // more rows, so a vertical widget with rowCount 1 hides them and one with rowCount 2 shows
        // them.
        _layout3.setVisibility((isHorizontal || rowCount >= 2) ? View.VISIBLE : View.GONE);
        _label3.setText(T.a(context, viewModel.getField3(), true));
        _value3.setText(T.a(context, viewModel.getField3(), summary));

        _layout4.setBackgroundResource(T.a(viewModel.getField4(), summary));
        _layout4.setVisibility((isHorizontal || rowCount >= 2) ? View.VISIBLE : View.GONE);
        _label4.setText(T.a(context, viewModel.getField4(), true));
        _value4.setText(T.a(context, viewModel.getField4(), summary));
      }
    }
  }

  /**
   * Builds the widget's settings in code and pushes each accepted change into the shared view
   * model so the preview follows along.
   */
  public static class SettingsFragment extends WidgetPreferenceFragment {

    public ConfigureSummaryWidgetViewModel _viewModel;

    @Override
    public void createPreferences(final Bundle savedInstanceState, final String rootKey) {
      final Context context = getContext();

      if (context == null) {
        throw new IllegalStateException("Context is null");
      }

      // The screen is built in code rather than inflated from XML. All keys come from getKey, and
      // isPreferenceChangeValid compares against those same keys.
      final PreferenceScreen preferenceScreen = getPreferenceManager().createPreferenceScreen(context);

      ColorPickerPreference backgroundColorPreference = new ColorPickerPreference(context, null);
      backgroundColorPreference.c(b.i.b.a_2.a(Application.instance, R.color.black_26));
      backgroundColorPreference.d(getKey("background_color"));
      backgroundColorPreference.g(R.string.background_color);
      backgroundColorPreference.e(true);
      preferenceScreen.c(backgroundColorPreference);

      IdentifiablePreference clickActionPreference = new IdentifiablePreference(context, null);
      clickActionPreference.c(0);
      clickActionPreference.setValues(WidgetClickAction.values());
      clickActionPreference.d(getKey("click_action"));
      clickActionPreference.g(R.string.click_action);
      preferenceScreen.c(clickActionPreference);

      Preference divider = new Preference(context, null);
      divider.d(R.layout.preference_divider);
      preferenceScreen.c(divider);

      IdentifiablePreference field1Preference = new IdentifiablePreference(context, null);
      field1Preference.c(SummaryField.Count.getId());
      field1Preference.setValues(SummaryField.values());
      field1Preference.d(getKey("summary_field_1"));
      field1Preference.g(R.string.field_1);
      preferenceScreen.c(field1Preference);

      IdentifiablePreference field2Preference = new IdentifiablePreference(context, null);
      field2Preference.c(SummaryField.Last.getId());
      field2Preference.setValues(SummaryField.values());
      field2Preference.d(getKey("summary_field_2"));
      field2Preference.g(R.string.field_2);
      preferenceScreen.c(field2Preference);

      IdentifiablePreference field3Preference = new IdentifiablePreference(context, null);
      field3Preference.c(SummaryField.Average.getId());
      field3Preference.setValues(SummaryField.values());
      field3Preference.d(getKey("summary_field_3"));
      field3Preference.g(R.string.field_3);
      preferenceScreen.c(field3Preference);

      IdentifiablePreference field4Preference = new IdentifiablePreference(context, null);
      field4Preference.c(SummaryField.Time.getId());
      field4Preference.setValues(SummaryField.values());
      field4Preference.d(getKey("summary_field_4"));
      field4Preference.g(R.string.field_4);
      preferenceScreen.c(field4Preference);

      setPreferenceScreen(preferenceScreen);
    }

    @Override public boolean isPreferenceChangeValid(final Preference preference,
      final Object value) {
      // Every recognised change is forwarded to the view model so the preview updates before
      // anything else happens. The casts require the background color preference to deliver an
      // Integer and the field preferences to deliver a SummaryField.
      final String key = preference.y();

      if (getKey("background_color").equals(key)) {
        _viewModel.setBackgroundColor((Integer)value);
        return true;
      } else if (getKey("summary_field_1").equals(key)) {
        _viewModel.setField1((SummaryField)value);
        return true;
      } else if (getKey("summary_field_2").equals(key)) {
        _viewModel.setField2((SummaryField)value);
        return true;
      } else if (getKey("summary_field_3").equals(key)) {
        _viewModel.setField3((SummaryField)value);
        return true;
      } else if (getKey("summary_field_4").equals(key)) {
        _viewModel.setField4((SummaryField)value);
        return true;
      }

      // Unmatched keys, click_action among them, are accepted without touching the view model, so
      // no change is ever rejected.
      return true;
    }

    @Override public void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // Seeds the view model from the stored settings for this widget id, so the preview starts
      // from the saved configuration. This also sets _viewModel, which isPreferenceChangeValid
      // relies on.
      final WidgetPreferences preferenceRepository = new WidgetPreferences(getContext());

      _viewModel = a.a.a.a.c_2.a(getActivity()).a(ConfigureSummaryWidgetViewModel.class);
      _viewModel.setBackgroundColor(preferenceRepository.getBackgroundColor(getWidgetId()));
      _viewModel.setField1(preferenceRepository.getField1(getWidgetId()));
      _viewModel.setField2(preferenceRepository.getField2(getWidgetId()));
      _viewModel.setField3(preferenceRepository.getField3(getWidgetId()));
      _viewModel.setField4(preferenceRepository.getField4(getWidgetId()));
    }
  }
}
