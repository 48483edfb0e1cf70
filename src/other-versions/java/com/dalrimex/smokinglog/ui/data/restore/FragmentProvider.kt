/*
 * Wraps one fixed fragment as a function that returns that same instance each time.
 */
package com.dalrimex.SmokingLog.ui.data.restore

import androidx.fragment.app.Fragment

/**
 * Provider for fragment.
 */
internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
