/*
 * Turns an owner-producing function into a function that yields that owner's ViewModelStore,
 * calling the producer again on each invocation.
 */
package com.dalrimex.SmokingLog.ui.data.restore

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provider for view model store.
 */
internal class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
