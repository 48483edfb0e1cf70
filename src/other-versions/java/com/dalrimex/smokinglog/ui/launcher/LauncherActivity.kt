package com.dalrimex.SmokingLog.ui.launcher

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.c0_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.asLiveData
import androidx.navigation.j_2
import com.dalrimex.SmokingLog.R
import com.dalrimex.SmokingLog.controllers.TodayController
import com.dalrimex.SmokingLog.ui.MainActivity
import com.dalrimex.SmokingLog.widgets.VersionView
import com.dalrimex.ads.BannerAdLayout
import com.dalrimex.ads.BannerAdLifecycle
import com.dalrimex.ads.InterstitialAdLifecycle
import com.dalrimex.widgets.StateView
import databinding.LauncherViewBinding
import launcher.LauncherObserver
import launcher.LauncherViewModel
import launcher.TodayObserver
import intents.Intents
import activities.BaseActivity
import views.ViewFinder

/**
 * The [LauncherActivity] class is responsible for handling this application's launcher [Intent]s.
 */
class LauncherActivity : BaseActivity()
{
  /** The [Any] used to lock when lazily instantiating the ad lifecycles */
  private val adLock = Any()
  /** The [BannerAdLifecycle] */
  private var bannerAdLifecycle: BannerAdLifecycle? = null
  /** The [InterstitialAdLifecycle] */
  private var interstitialAdLifecycle: InterstitialAdLifecycle? = null
  /** The [Intent] used to launch the [MainActivity] */
  private val mainIntent by lazy { Intents.newIntent(this, MainActivity::class.java) }
  /** The [LauncherViewBinding] */
  private val viewBinding: LauncherViewBinding by lazy {
    // Inflated without a parent and not attached; the result becomes the content view in onCreate.
    val view = layoutInflater.inflate(R.layout.activity_launcher, null, false)
    // The id of the view being looked up, reported if that view is missing
    var missingId = R.id.footer_layout
    // Each lookup first records its id in missingId, so the exception at the end names the first
    // required view that was not found.
    val footerView = ViewFinder.findChild<View>(view, R.id.footer_layout)
    if (footerView != null)
    {
      // Throws ClassCastException if footer_layout is not a BannerAdLayout.
      val footerLayout = footerView as BannerAdLayout
      val footerBinding = c0_2(footerLayout, footerLayout)
      missingId = R.id.stage_fragment
      val stageFragment = ViewFinder.findChild<FragmentContainerView>(view, R.id.stage_fragment)
      if (stageFragment != null)
      {
        missingId = R.id.state_view
        val stateView = ViewFinder.findChild<StateView>(view, R.id.state_view)
        if (stateView != null)
        {
          missingId = R.id.version_layout
          val versionLayoutView = ViewFinder.findChild<View>(view, R.id.version_layout)
          if (versionLayoutView != null)
          {
            val versionLayout = versionLayoutView as LinearLayout
            // Searched only inside the version layout, and reported at once because missingId
            // still holds version_layout here.
            val versionView = ViewFinder.findChild<VersionView>(versionLayoutView, R.id.version_view)
              ?: throw NullPointerException(
                "Missing required view with ID: " +
                  versionLayoutView.resources.getResourceName(R.id.version_view)
              )
            val versionBinding = j_2(versionLayout, versionLayout, versionView)
            // The inflated root must be a CoordinatorLayout, or this cast throws.
            return@lazy LauncherViewBinding(
              view as CoordinatorLayout,
              footerBinding,
              stageFragment,
              stateView,
              versionBinding
            )
          }
        }
      }
    }
    // Reached only when one of the four nested lookups returned null.
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
  }
  /** The [LauncherViewModel] */
  private val viewModel: LauncherViewModel by viewModels()

  /**
   * Evaluates to "LauncherActivity".
   */
  override val logTag: String
    get() = LauncherActivity::class.java.simpleName

  companion object
  {
    /** The default value, used as the launch [PendingIntent]'s request code */
    const val DEFAULT_VALUE = 0

    /**
     * Calls to create and return a [PendingIntent] used to launch the [LauncherActivity]
     *
     * @param context
     * The [Context] used to access the system's package manager
     * @return
     * The [PendingIntent] used to launch the [LauncherActivity]
     */
    fun createLaunchPendingIntent(context: Context): PendingIntent
    {
      // With request code 0 and FLAG_UPDATE_CURRENT, an equivalent intent gets the existing
      // PendingIntent back, with its extras replaced by the new intent's.
      return PendingIntent.getActivity(
        context,
        DEFAULT_VALUE,
        createLaunchIntent(context),
        PendingIntent.FLAG_UPDATE_CURRENT
      )
    }

    /**
     * Calls to create and return an [Intent] that can be used to launch the [LauncherActivity]
     *
     * @param context
     * The [Context] used to access the system's package manager
     * @return
     * The [LauncherActivity]'s [Intent]
     */
    fun createLaunchIntent(context: Context): Intent
    {
      // Get the app's package name
      val appPackageName = context.packageName

      // If the app's package name is not valid
      require(!appPackageName.isBlank()) {
        "Package name is required"
      }

      // Get the launch intent for the current package
      val launchIntent = context.packageManager.getLaunchIntentForPackage(appPackageName)

      // If the launch intent is not valid
      checkNotNull(launchIntent) {
        "Failed to get launch intent"
      }

      // A blank package name throws IllegalArgumentException before this point, and a package with
      // no launch intent throws IllegalStateException.
      return launchIntent
    }
  }

  /**
   * viewModel.start() runs only on first creation; when the activity is recreated with saved
   * state, start is not called again.
   */
  public override fun onCreate(savedInstanceState: Bundle?)
  {
    super.onCreate(savedInstanceState)

    // Set the content view to this activity's view root
    setContentView(viewBinding.root)
    // Observe the ad state
    viewModel.adState.observe(this, LauncherObserver(this, 0))
    // Observe the updated purchase state
    viewModel.purchaseState.observe(this, LauncherObserver(this, 1))
    // Observe the license state
    viewModel.licenseState.observe(this, LauncherObserver(this, 2))
    // Observe the stage state
    viewModel.stageState.observe(this, LauncherObserver(this, 3))
    // Observe changes to the current smoking summary
    TodayController.summary.asLiveData().observe(this, TodayObserver.INSTANCE)
    // Set the view model as the fragment result listener for the stage fragment
    supportFragmentManager.setFragmentResultListener(
      "LauncherStageFragment.REQUEST_KEY",
      this,
      viewModel
    )

    // If this activity has just been launched
    if (savedInstanceState == null)
    {
      // Start the launcher
      viewModel.start()
    }
  }

  /**
   * Each ad lifecycle is created at most once per activity instance; later calls keep the existing
   * ones. Building the banner lifecycle also creates the view binding if it does not exist yet.
   */
  override fun loadAds()
  {
    // If the banner ad lifecycle has not been initialized
    if (bannerAdLifecycle == null)
    {
      // Synchronize on the ad lock
      synchronized(adLock) {
        // Checked again under the lock so a lifecycle assigned between the outer check and taking
        // the lock is not replaced.
        if (bannerAdLifecycle == null)
        {
          bannerAdLifecycle = BannerAdLifecycle(
            lifecycleOwner = this,
            context = this,
            adLayout = viewBinding.footerLayout.root,
            unitIdRes = R.string.banner_ad_unit_id,
            licenseCheckerLifecycle = licenseCheckerLifecycle
          )
        }
      }
    }

    // If the interstitial ad lifecycle has not been initialized
    if (interstitialAdLifecycle == null)
    {
      // Synchronize on the ad lock
      synchronized(adLock) {
        if (interstitialAdLifecycle == null)
        {
          interstitialAdLifecycle = InterstitialAdLifecycle(
            lifecycleOwner = this,
            context = this,
            unitIdRes = R.string.interstitial_ad_unit_id,
            licenseCheckerLifecycle = licenseCheckerLifecycle
          )
        }
      }
    }
  }
}
