package com.dalrimex.ads

import android.content.Context

import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import adsupport.AdSupport

import com.dalrimex.licensing.LicenseCheckerLifecycle
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

import helpers.AndroidHelpers

import logging.LogTagged

import observers.LicenseStatusObserver

import app.resources.LocalizedStrings

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Lifecycle object that will load ads via [AdRequest] and destroy
 * [AdView] instances when it is no longer in use.
 *
 * @constructor Primary constructor used to create object instances.
 * @property context Context used to retrieve resources.
 * @property adLayout [AdView] container layout.
 */
class BannerAdLifecycle(
    private val context: Context,
    lifecycleOwner: LifecycleOwner,
    private val adLayout: BannerAdLayout,
    @StringRes adUnitIdRes: Int,
    licenseLifecycle: LicenseCheckerLifecycle<*>
) : DefaultLifecycleObserver, LogTagged {

    /**
     * Listener for ad load events.
     */
    inner class BannerAdListener : AdListener() {

        /**
         * The loading flag stays set here. Later loadAd calls only change visibility until
         * destroyAd resets the flag.
         */
        override fun onAdFailedToLoad(adError: LoadAdError) {
            AndroidHelpers.logDebug(this@BannerAdLifecycle, null) { "Failed to load ad: ${adError.message}" }
            adView?.isVisible = false
        }

        override fun onAdLoaded() {
            // The flag is still set from the request that just finished, so this call only makes
            // the view visible.
            loadAd()
        }
    }

    /**
     * Current instance of the ad view.
     */
    private var adView: AdView? = null

    /**
     * Full Google AdMob ad unit ID.
     */
    private val adUnitId = LocalizedStrings.getString(context, adUnitIdRes)

    /**
     * Lock object used to synchronize access to the [adLayout].
     */
    private val lock = Any()

    /**
     * True if the ad view is currently loading an ad, false otherwise.
     */
    private val loading = AtomicBoolean()

    /**
     * Initialize ad support and register to lifecycle events.
     */
    init {
        // Initialize ad support
        AdSupport.initialize(context)

        // Observe the license status posted by the license checker
        licenseLifecycle.status.observe(lifecycleOwner, LicenseStatusObserver(this))

        // Subscribe to activity lifecycle events
        (lifecycleOwner as ComponentActivity).lifecycle.addObserver(this)
    }

    /**
     * Release the current [AdView] instance and remove it from the [adLayout].
     */
    fun destroyAd() = synchronized(lock) {
        // The lock is shared with view creation in loadAd, so a view cannot be added while another
        // is being torn down.
        adView?.run {
            // Remove the view from the container and mark it as no longer
            // loading
            adLayout.removeView(this)
            // Clearing the flag lets the next loadAd create a new view and send a new request.
            loading.set(false)

            // Destroy the view
            destroy()
        }

        // Clear the ad view
        adView = null
    }

    /**
     * Load an ad into the view via an [AdRequest].
     */
    fun loadAd() {
        // Ensure we only load ads if one isn't already loading
        if (!loading.compareAndSet(false, true)) {
            // If a request has already started, only visibility is restored and no new request is
            // sent.
            adView?.run {
                isVisible = true
            }

            // Skip initial setup
            return
        }

        // Ensure we only perform ad view initialization during creation
        if (adView == null) {
            // The lock plus the second null check stop two callers from each adding an AdView to
            // the container.
            synchronized(lock) {
                if (adView == null) {
                    // Initialize a new ad view
                    val view = AdView(context)

                    // Configure the view properties
                    view.adUnitId = adUnitId
                    // Each new view gets its own listener, whose callbacks report back to this
                    // lifecycle.
                    view.adListener = BannerAdListener()

                    // Add the view to the container
                    adLayout.addView(view)
                    adView = view
                }
            }
        }

        // Load the ad into the view
        adView?.run {
            // Update the size of the ad view and load an ad
            adSize = AdSupport.getAdSize(context)
            // Only the caller that set the loading flag gets here. The flag is cleared only by
            // destroyAd, which also discards the view, so each view is sized and requested once.
            this.loadAd(AdRequest.Builder().build())
        }
    }

    /**
     * Freeze the current [AdView] instance since we are no longer in
     * the foreground.
     */
    override fun onPause(owner: LifecycleOwner) {
        // Does nothing if no ad view has been created yet or it has already been destroyed.
        adView?.pause()
    }

    /**
     * Unregister from lifecycle events and destroy the current [AdView]
     * instance.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // Unsubscribe from activity lifecycle events
        owner.lifecycle.removeObserver(this)

        // Destroy the ad view
        destroyAd()
    }

    /**
     * Resume the current [AdView] instance since we are back in the
     * foreground.
     */
    override fun onResume(owner: LifecycleOwner) {
        adView?.resume()
    }

    override val logTag: String get() = "BannerAdLifecycle"
}
