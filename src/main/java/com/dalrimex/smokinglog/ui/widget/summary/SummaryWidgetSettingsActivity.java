/*
 * Configures a summary home-screen widget. It gives the base SettingsSource its content view, its
 * toolbar and a preference fragment that carries the widget ID. It also shows a preview fragment
 * whose state sits in a SummaryWidgetPreviewViewModel. On a fresh start that view model is seeded
 * from the stored widget settings. The preview background is the device wallpaper, loaded once
 * read-storage permission is held, with a request and a result handler in between. Every finish
 * starts WidgetService.
 */
package com.dalrimex.smokinglog.ui.widget.summary;

import android.app.WallpaperManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;

import app.binding.FramepairBinding;

import app.datastore.BindingFactory;

import app.feeling.edit.CreationExtrasLambda;
import app.feeling.edit.ViewModelOwnerLambda;

import app.preference.dialog.PreferenceFragmentBase;

import app.widget.preview.SummaryWidgetPreviewFragment;
import app.widget.preview.SummaryWidgetPreviewViewModel;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.database.Summary;
import com.dalrimex.smokinglog.services.WidgetService;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.Reflection;

import app.widget2.SettingsSource;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SummaryWidgetSettingsActivity extends SettingsSource {
    public static final int DEFAULT_VALUE = 0;

    /**
     * One binding instance per activity, built on first use; both the toolbar and the content view
     * come from it.
     */
    public final Lazy viewBinding;

    /**
     * Summary widget preview view model
     */
    public final ViewModelLazy viewModel;

    public SummaryWidgetSettingsActivity() {
        super();

        viewBinding = LazyKt.lazy(new BindingFactory(28, this));

        // The view model is created or looked up on the first getValue call, not at construction.
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SummaryWidgetPreviewViewModel.class), new ViewModelOwnerLambda(this, 13), new ViewModelOwnerLambda(this, 12), new CreationExtrasLambda(this, 6));
    }

    @Override
    public void onBeforeContent() {
    }

    @Override
    public PreferenceFragmentBase createPreferenceFragment() {
        SummaryWidgetSettingsFragment fragment = new SummaryWidgetSettingsFragment();

        Bundle args = new Bundle(1);
        // The preview fragment gets the same widget ID under the same "appWidgetId" key.
        args.putInt("appWidgetId", getWidgetId());
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Toolbar getToolbar() {
        return ((FramepairBinding) viewBinding.getValue()).toolbarBinding.toolbar;
    }

    @Override
    public View createContentView() {
        return ((FramepairBinding) viewBinding.getValue()).coordinatorLayout;
    }

    @Override
    public String getLogTag() {
        return "SummaryWidgetSettingsActivity";
    }

    public void loadWallpaper() {
        // A value of 0 from checkSelfPermission is PackageManager.PERMISSION_GRANTED.
        boolean granted = TextUtils.isEmpty("android.permission.READ_EXTERNAL_STORAGE")
                || androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0;

        if (!granted) {
            // Explain the request first when the system asks for a rationale
            boolean showRationale = !androidx.core.os.BuildCompat.isAtLeastT() && TextUtils.equals("android.permission.POST_NOTIFICATIONS", "android.permission.READ_EXTERNAL_STORAGE")
                    ? false
                    : androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE");

            if (showRationale) {
                Snackbar snackbar = Snackbar.make(((FramepairBinding) viewBinding.getValue()).coordinatorLayout, R.string.error_showing_wallpaper, Snackbar.LENGTH_INDEFINITE);
                // Retry dismisses the snackbar and asks for the permission again.
                snackbar.setAction(R.string.retry, v -> requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 2389));
                snackbar.show();
            } else {
                // Request code 2389 is the one onRequestPermissionsResult checks for before
                // retrying.
                requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 2389);
            }
        } else {
            try {
                SummaryWidgetPreviewViewModel previewViewModel = (SummaryWidgetPreviewViewModel) viewModel.getValue();
                // The drawable goes into the view model, so whatever observes backgroundDrawable
                // is updated.
                Drawable wallpaperDrawable = WallpaperManager.getInstance(this).getFastDrawable();
                previewViewModel.backgroundDrawable.setValue(wallpaperDrawable);
            } catch (SecurityException e) {
                //Unable to obtain wallpaper, access denied
            }
        }
    }

    @Override
    public void finish() {
        // WidgetService is started before the activity actually closes, whichever path calls
        // finish.
        WidgetService.start(this);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs on every creation, so after recreation the permission is checked or requested
        // again.
        loadWallpaper();

        //Initialize view model with widget data
        if (savedInstanceState == null) {
            SummaryWidgetPreviewViewModel previewViewModel = (SummaryWidgetPreviewViewModel) viewModel.getValue();
            previewViewModel.backgroundColor.setValue(getWidgetSettings().getBackgroundColor(getWidgetId()));
            previewViewModel.fieldOne.setValue(getWidgetSettings().getFirstField(getWidgetId()));
            previewViewModel.fieldTwo.setValue(getWidgetSettings().getSecondField(getWidgetId()));
            previewViewModel.fieldThree.setValue(getWidgetSettings().getThirdField(getWidgetId()));
            previewViewModel.fieldFour.setValue(getWidgetSettings().getFourthField(getWidgetId()));

            Fragment fragment = new SummaryWidgetPreviewFragment();

            Bundle bundle = new Bundle(1);
            bundle.putInt("appWidgetId", getWidgetId());
            fragment.setArguments(bundle);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Replaces whatever is in the widget_preview container; on recreation the fragment
            // manager restores the fragment, which is why this happens only on a fresh start.
            transaction.replace(R.id.widget_preview, fragment, null);
            transaction.commit();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes skip this block and go straight to the base class.
        if (2389 == requestCode) {
            // Granted only when there is at least one result and every result is granted
            boolean granted = false;
            if (grantResults.length >= 1) {
                granted = true;
                // For example, results [0, 0] count as granted, while [0, -1] stop at the second
                // entry and count as denied.
                for (int result : grantResults) {
                    if (result != 0) {
                        granted = false;
                        break;
                    }
                }
            }

            if (granted) {
                // Calling loadWallpaper again now takes its granted branch and sets the drawable.
                loadWallpaper();
            } else {
                View view = ((FramepairBinding) viewBinding.getValue()).coordinatorLayout;

                Snackbar.make(view, R.string.error_external_storage_unavailable, Snackbar.LENGTH_SHORT).show();
            }
        }

        // The base class always receives the result, whatever the request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
