package com.dalrimex.SmokingLog.licensing

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.dalrimex.licensing.ServiceLicenseCheckerLifecycle

/**
 * Lifecycle-aware license checker for the Plus package.
 *
 * @param context context used by the license checker.
 * @param owner owner which controls the lifecycle checks.
 */
class LicenseCheckerLifecycle(context: Context,
                              owner: LifecycleOwner) :

    ServiceLicenseCheckerLifecycle(context, owner, "com.dalrimex.SmokingLogPlus")
