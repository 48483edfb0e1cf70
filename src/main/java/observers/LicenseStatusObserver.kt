package observers

import androidx.lifecycle.Observer
import com.dalrimex.ads.BannerAdLifecycle

/**
 * Follows the licence status for a banner: a valid licence (593) removes the banner, any other known result loads
 * one; while no result is known yet (-1) nothing changes.
 */
class LicenseStatusObserver(private val adLifecycle: BannerAdLifecycle) : Observer<Int> {

    override fun onChanged(value: Int) {
        when (value) {
            593 -> adLifecycle.destroyAd()
            -1 -> Unit
            else -> adLifecycle.loadAd()
        }
    }
}
