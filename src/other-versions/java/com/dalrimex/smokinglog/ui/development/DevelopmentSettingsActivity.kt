/*
 * Hosts the development settings screen. It inflates its layout once and gives the base activity
 * the root view, toolbar, title, footer flag and fragment container. It creates the settings
 * fragment when asked. It also attaches a banner ad to the footer layout and creates that ad
 * lifecycle helper at most once.
 */
package com.dalrimex.SmokingLog.ui.development

import activities.BaseActivity
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import com.dalrimex.ads.BannerAdLayout
import com.dalrimex.ads.BannerAdLifecycle
import com.dalrimex.SmokingLog.R
import com.google.android.material.appbar.MaterialToolbar
import content.ContentFragment
import databinding.DevelopmentSettingsBinding
import resources.getString

class DevelopmentSettingsActivity : BaseActivity() {
	
	private val viewBinding by lazy { DevelopmentSettingsBinding.inflate(layoutInflater) }
	
	private val adLock = Object()
	
	override val logTag: String
		get() = "DevelopmentActivity"
	
	override fun getRootView(): View = viewBinding.root
	
	override fun getToolbar(): Toolbar = viewBinding.toolbarLayout.toolbar as MaterialToolbar
	
	override fun getToolbarTitle(): String = getString(this, R.string.development)
	
	override fun isFooterEnabled(): Boolean = true
	
	override fun createFragment(): ContentFragment = DevelopmentSettingsFragment()
	
	@get:IdRes
	override val containerId: Int
		get() = R.id.primary_content
	
	private var bannerAdLifecycle: BannerAdLifecycle? = null
	
	override fun initBannerAd() {
		// Double-checked locking on adLock stops repeated or concurrent calls from building a
		// second BannerAdLifecycle. The outer check skips the lock once the helper exists.
		if (bannerAdLifecycle == null) {
			synchronized(adLock) {
				if (bannerAdLifecycle == null) {
					// Set ad instance lifecycle
					bannerAdLifecycle = BannerAdLifecycle(
						this,
						this,
						viewBinding.footerLayout.root as BannerAdLayout,
						R.string.banner_ad_unit_id,
						licenseCheckerLifecycle
					)
				}
			}
		}
	}
}
