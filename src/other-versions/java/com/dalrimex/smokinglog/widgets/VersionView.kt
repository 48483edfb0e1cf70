package com.dalrimex.SmokingLog.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.StyleRes

import com.dalrimex.SmokingLog.R

import databinding.VersionViewBinding

import packages.PackageVersion
import packages.PackageVersions

import strings.StringResources

/**
 * View containing information about a specific app and its
 * current build version.
 *
 * @param context Context of the view.
 * @param attrs [AttributeSet] of the view.
 */
class VersionView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0, DEFAULT_STYLE_RES) {

    /**
     * Binding instance for the view.
     */
    private val binding by lazy {
        // The first read is in init, so the layout is inflated during construction.
        VersionViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        // Push text to the labels with the package name and version
        val packageName = context.packageName
        // Outside the layout editor, a missing package version throws, so this view cannot be
        // built at runtime without version data.
        val packageVersion = PackageVersions.getPackageVersion(context, packageName)
            ?: if (isInEditMode) {
                // Fixed placeholder values let the editor preview render.
                PackageVersion("Edit Mode", 420, "1.2.3")
            } else {
                throw RuntimeException("Unable to retrieve package version")
            }
        val label = packageVersion.label

        // Build the version information
        val codeFormat = StringResources.getString(context, R.string.key_value_parenthesis)
        // The version name and code are formatted first. That result is then passed as the value
        // to key_value, paired with the label.
        val versionFormat = String.format(
            StringResources.FORMAT_LOCALE,
            codeFormat,
            packageVersion.versionName,
            packageVersion.versionCode
        )

        binding.apply {
            // Show the package name text view
            packageNameText.text = context.packageName

            // Show the package version and version code
            packageVersionText.text = String.format(
                StringResources.FORMAT_LOCALE,
                StringResources.getString(context, R.string.key_value),
                label,
                versionFormat
            )
        }
    }

    companion object {

        /**
         * Resource ID used when no style is explicitly applied to this view.
         */
        @StyleRes
        private const val DEFAULT_STYLE_RES = 0
    }
}
