/*
 * Hosts a settings screen whose content fragment is chosen from the launch intent. The fragment
 * class named in the SettingsActivityArgs extras is built through the fragment factory, and
 * SettingsFragment is used when no name is given or the built object is not a BaseFragment. The
 * same name decides the toolbar title. On creation the activity registers four settings types with
 * SettingsLookup, the help menu item opens HelpActivity, and the footer banner ad is created at
 * most once.
 */
package com.dalrimex.SmokingLog.ui.settings

import activities.BaseActivity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import appsettings.AppSettings
import args.SettingsActivityArgs
import com.dalrimex.SmokingLog.R
import com.dalrimex.SmokingLog.settings.DateAndTimeSettings
import com.dalrimex.SmokingLog.settings.LocaleSettings
import com.dalrimex.SmokingLog.settings.SmokingSettings
import com.dalrimex.SmokingLog.ui.help.HelpActivity
import com.dalrimex.SmokingLog.ui.settings.sections.SettingsFragment
import com.dalrimex.SmokingLog.ui.settings.sections.SmokingSettingsFragment
import com.dalrimex.ads.BannerAdLifecycle
import databinding.ActivitySettingsBinding
import fragments.BaseFragment
import registry.SettingsLookup
import strings.getString

class SettingsActivity : BaseActivity() {
    /**
     * Lazy, so the string is resolved on first use, after the activity has a usable context,
     * rather than at construction.
     */
    private val defaultTitle by lazy { getString(this, R.string.settings) }

    private val viewBinding by lazy { ActivitySettingsBinding.inflate(this.layoutInflater) }

    private var bannerAdLifecycle: BannerAdLifecycle? = null

    private val lock = Any()

    override fun createFragment(): BaseFragment {
        // Copied into a local because the getter parses the intent extras again on every access; a
        // null or blank name selects the default screen.
        val fragmentClassName = this.fragmentClassName
        return if (fragmentClassName.isNullOrBlank()) {
            SettingsFragment()
        } else {
            // A loaded class that is not a BaseFragment falls back to SettingsFragment instead of
            // failing the cast.
            this.supportFragmentManager.fragmentFactory.instantiate(this.classLoader, fragmentClassName) as? BaseFragment ?: SettingsFragment()
        }
    }

    override fun getActivityTitle(): String {
        // Only the smoking section gets its own title; every other fragment, including the
        // default, shows the generic settings title.
        return if (this.fragmentClassName == SmokingSettingsFragment::class.java.name) {
            getString(this, R.string.smoking_settings)
        } else {
            this.defaultTitle
        }
    }

    override fun getToolbar(): Toolbar {
        return this.viewBinding.toolbarView.toolBar
    }

    override fun getRootView(): View {
        return this.viewBinding.root
    }

    /**
     * Null when the intent carries no extras bundle at all.
     */
    private val fragmentClassName: String?
        get() = this.intent?.extras?.let { SettingsActivityArgs.fromBundle(it).fragmentClassName }

    override fun getLogTag(): String = "SettingsActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each type is registered under this activity after super.onCreate, so code scoped to it
        // can look them up.
        SettingsLookup.register(this, AppSettings::class.java)
        SettingsLookup.register(this, DateAndTimeSettings::class.java)
        SettingsLookup.register(this, LocaleSettings::class.java)
        SettingsLookup.register(this, SmokingSettings::class.java)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(R.menu.activity_settings_menu, menu)
        super.onCreateOptionsMenu(menu)
        // Returning true makes the inflated menu visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (R.id.action_help == item.itemId) {
            this.startActivity(Intent(this, HelpActivity::class.java).putExtra("com.dalrimex.SmokingLog.extra.SECTION", 1))
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun showsBannerAd(): Boolean = true

    override fun initializeBannerAd() {
        // Fast path without the lock once the ad is set up; the locked re-check below keeps two
        // callers from both creating one.
        if (this.bannerAdLifecycle != null) return

        synchronized(this.lock) {
            // Check bannerAdLifecycle
            if (this.bannerAdLifecycle == null) {
                // The ad is placed in the footer layout and tied to the license checker lifecycle
                // from the base class.
                this.bannerAdLifecycle = BannerAdLifecycle(this, this, this.viewBinding.footerLayout.root, R.string.banner_ad_unit_id, this.getLicenseCheckerLifecycle())
            }
        }
    }
}
