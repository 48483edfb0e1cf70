/*
 * Lets the user set up one summary widget, with a settings fragment in the primary content and a
 * preview fragment, both working against one SummaryWidgetViewModel. On a fresh start, onCreate
 * fills the view model's background color and four fields from the stored settings for appWidgetId
 * and then creates the preview; the settings fragment from createFragment writes edits into the
 * same view model. The wallpaper behind the preview depends on the read-external-storage
 * permission, which is checked on each creation and again after a granted request. Each finish
 * starts the widget service before closing.
 */
package com.dalrimex.SmokingLog.ui.widget.summary

import android.Manifest
import android.app.Activity
import android.app.WallpaperManager
import android.appwidget.AppWidgetManager
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import com.dalrimex.SmokingLog.R
import com.dalrimex.SmokingLog.services.WidgetService
import com.google.android.material.snackbar.Snackbar
import databinding.ActivitySummaryWidgetSettingsBinding
import fragments.BaseFragment
import permissions.PermissionUtils
import retry.RetryClickListener
import summarywidget.SummaryWidgetPreviewFragment
import summarywidget.SummaryWidgetViewModel
import toolbar.ToolbarLayoutBinding
import views.ViewBindingUtils
import widgetsettings.WidgetSettingsActivity

/**
 * This activity provides the ability for the user to customize a Summary Widget.
 */
class SummaryWidgetSettingsActivity : WidgetSettingsActivity() {
    companion object {
        const val DEFAULT_CODE = Activity.RESULT_CANCELED
    }

    /**
     * Wrapper for view binding.
     */
    val viewBinding: ActivitySummaryWidgetSettingsBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_summary_widget_settings, null, false)
        // As in the other bindings, id follows the view being searched, so the final throw names
        // whichever required view was missing.
        var id = R.id.primary_content
        val primaryContent = ViewBindingUtils.findChildViewById(view, R.id.primary_content) as FrameLayout?
        if (primaryContent != null) {
            id = R.id.toolbar_layout
            val toolbarLayout = ViewBindingUtils.findChildViewById(view, R.id.toolbar_layout)
            if (toolbarLayout != null) {
                val toolbarLayoutBinding = ToolbarLayoutBinding.bind(toolbarLayout)
                val widgetPreview = ViewBindingUtils.findChildViewById(view, R.id.widget_preview) as FrameLayout?
                if (widgetPreview != null) {
                    return@lazy ActivitySummaryWidgetSettingsBinding(
                        view as CoordinatorLayout,
                        primaryContent,
                        toolbarLayoutBinding,
                        widgetPreview
                    )
                }
                // Reached only when widget_preview is missing, so the message names that view.
                id = R.id.widget_preview
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * The [SummaryWidgetViewModel] used to assign and retrieve widget settings.
     */
    private val viewModel by ViewModelLazy(
        SummaryWidgetViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory }
    )

    /**
     * {@inheritDoc}
     */
    override fun getLogTag() = "SummaryWidgetSettingsActivity"

    /**
     * {@inheritDoc}
     */
    override fun getToolbar() = viewBinding.toolbarLayout.toolbar

    /**
     * {@inheritDoc}
     */
    override fun getContentView() = viewBinding.root

    /**
     * {@inheritDoc}
     */
    override fun getContentId() = R.id.primary_content

    /**
     * {@inheritDoc}
     */
    override fun createFragment(): BaseFragment {
        // The fragment gets the widget ID in its arguments under the standard AppWidgetManager
        // extra key.
        return SummaryWidgetSettingsFragment().apply {
            arguments = Bundle(1).apply {
                putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, this@SummaryWidgetSettingsActivity.appWidgetId)
            }
        }
    }

    /**
     * Shows the wallpaper in the preview when storage permission has been granted.
     * Otherwise explains why the permission is needed or requests it; the request
     * result is handled in [onRequestPermissionsResult].
     */
    fun checkWallpaperPermission() {
        // Three outcomes are possible: if the permission is granted, the wallpaper loads now; on
        // API 23+ when a rationale is due, a Snackbar offers a retry; otherwise on API 23+ the
        // permission is requested. Below API 23, when the permission is not granted, nothing
        // happens and no wallpaper is set.
        var isGranted = false
        if (PermissionUtils.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            isGranted = true
        } else if (Build.VERSION.SDK_INT >= 23 &&
            shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
        ) {
            Snackbar.make(viewBinding.root, R.string.error_showing_wallpaper, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, RetryClickListener(this))
                .show()
        } else if (Build.VERSION.SDK_INT >= 23) {
            // Request code 2389 must match the code checked in onRequestPermissionsResult.
            requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 2389)
        }
        if (isGranted) {
            try {
                // A SecurityException from the wallpaper lookup is caught, so the preview just
                // stays without a wallpaper.
                viewModel.wallpaper.value = WallpaperManager.getInstance(this).fastDrawable
            } catch (ex: SecurityException) {
                // The wallpaper is left unset.
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun finish() {
        // Every call to finish starts the widget service before the activity closes.
        WidgetService.startWidgetService(this)
        super.finish()
    }

    /**
     * {@inheritDoc}
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checked on every creation, not only the first, so a permission granted in the meantime
        // is picked up.
        checkWallpaperPermission()
        // On recreation the view model keeps its values and the preview fragment is restored, so
        // filling them again would replace edits with the stored settings.
        if (null == savedInstanceState) {
            viewModel.backgroundColor.value = widgetSettings.getBackgroundColor(appWidgetId)
            viewModel.field1.value = widgetSettings.getSummaryField1(appWidgetId)
            viewModel.field2.value = widgetSettings.getSummaryField2(appWidgetId)
            viewModel.field3.value = widgetSettings.getSummaryField3(appWidgetId)
            viewModel.field4.value = widgetSettings.getSummaryField4(appWidgetId)
            // The preview gets the widget ID in its arguments in the same way as the settings
            // fragment.
            val fragment: Fragment = SummaryWidgetPreviewFragment().apply {
                arguments = Bundle(1).apply {
                    putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, this@SummaryWidgetSettingsActivity.appWidgetId)
                }
            }
            val transaction = supportFragmentManager.beginTransaction()
            transaction.g(R.id.widget_preview, fragment)
            transaction.d()
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (2389 == requestCode) {
            // An empty result array counts as denied, and every entry must be granted.
            val isGranted = grantResults.isNotEmpty() && grantResults.all { PackageManager.PERMISSION_GRANTED == it }
            if (isGranted) {
                // Running the check again loads the wallpaper now that the permission is held.
                checkWallpaperPermission()
            } else {
                Snackbar.make(
                    viewBinding.root,
                    R.string.error_external_storage_unavailable,
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
        // Called for every request code, so results for other requests are still passed on.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
