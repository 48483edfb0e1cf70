/*
 * Runs as a foreground service that keeps a paired wearable in step with the phone over the
 * Wearable Data Layer. In onCreate it copies several settings sources into one SettingsData
 * snapshot under settingsLock and puts it at /settings. It then re-sends the snapshot after an
 * observed value changes, but only when the snapshot's hash differs. Smokes the watch puts under
 * /smokes/insert or /smokes/update reach SmokesDataChangedListener, are decoded and stored through
 * WearScope, and their data items are deleted once storage reports a positive count.
 * onStartCommand posts the foreground notification and sends a /connect message, and onDestroy
 * removes the listener and the notification.
 */
package com.dalrimex.SmokingLog.services

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope

import base.BaseService

import com.dalrimex.SmokingLog.R
import com.dalrimex.SmokingLog.controllers.TodayController
import com.dalrimex.SmokingLog.database.models.SmokeModel
import com.dalrimex.SmokingLog.settings.DateAndTimeSettings
import com.dalrimex.SmokingLog.settings.LocaleSettings
import com.dalrimex.SmokingLog.settings.SmokingSettings
import com.dalrimex.SmokingLog.ui.smoke.timer.SmokeTimerSettings
import com.dalrimex.SmokingLog.wear.SettingsData
import com.dalrimex.settings.Settings
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable

import data.WearScope

import intents.Intents

import json.toJson

import kotlinx.coroutines.launch

import logging.logDebug

import lookup.SettingsLookup

import notifications.Notifications

import preferences.Keys

import resources.getStrings

import wearable.DataSerializer
import wearable.WearMessages
import wearable.WearUris

/**
 * Connects the app with a wearable device using the Wearable Data Layer.
 */
class WearService : BaseService() {
    companion object {

        /**
         * Prefix shared by the smoke data-item paths: the listener matches PATH/insert and
         * PATH/update, and onCreate both queries and registers with a prefix filter on PATH/.
         */
        internal const val PATH = "/smokes"

        /**
         * Notification id passed to startForeground in onStartCommand and cancelled in onDestroy;
         * it differs from the widget service's 10004, so both notifications can be shown together.
         */
        private const val WEAR_NOTIFICATION_ID = 10003

        /**
         * A flag indicating if the [WearService] is currently running.
         */
        var running = false
            /**
             * Set to true as the last step of onCreate and back to false as the first step of
             * onDestroy, so it reads true only after every observer and the data listener are
             * registered.
             */
            private set

        /**
         * From Android O on, a background start must use startForegroundService, and the service
         * then has to call startForeground, which onStartCommand does on those versions.
         */
        fun startWearService(context: Context) {
            val serviceIntent = Intents.create(context, WearService::class.java)
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> context.startForegroundService(
                    serviceIntent
                )
                else -> context.startService(serviceIntent)
            }
        }

        /**
         * Gets a flag indicating if the Wear service is or should run.
         *
         * @param context [Context] - android context
         *
         * @return Boolean - true if enabled; otherwise, false
         */
        @JvmName("isWearEnabled")
        fun isWearEnabled(context: Context): Boolean {
            val settings: Settings = SettingsLookup.getSettings(context, Keys::class.java)
            val enableWearLogging = settings.getBoolean(
                Keys.KEY_ENABLE_WEAR_SERVICE,
                Keys.DEFAULT_ENABLE_WEAR_SERVICE
            )

            return enableWearLogging
        }

        /**
         * Removes the item at dataItemUri from the Data Layer after the phone has stored or
         * updated the smoke; the success listener is empty and no failure listener is attached.
         */
        private fun deleteSmokeItem(service: WearService, dataItemUri: Uri) {
            val task = Wearable.getDataClient(service).deleteDataItems(dataItemUri)
            task.addOnSuccessListener {

                /* Do Nothing - Data Item was deleted */
            }
        }
    }

    // GUARDED_BY(settingsLock)
    private val settingsData = SettingsData()

    /**
     * Private lock object used by refreshSettings while it writes the settingsData fields.
     */
    private val settingsLock = Any()

    /**
     * Kept as one instance in a field so that onDestroy removes the same listener object that
     * onCreate added.
     */
    private val dataListener = SmokesDataChangedListener()

    /**
     * Built on first access, which happens only inside the coroutines that store an incoming
     * smoke.
     */
    private val scope by lazy {
        WearScope(this)
    }

    // Receives the smokes that the wear device puts on the data layer.
    inner class SmokesDataChangedListener : DataClient.OnDataChangedListener {

        /**
         * Deleted events return early because there is nothing to store. Any other event is routed
         * by its path, and paths other than insert and update are skipped. Each match launches on
         * the service's lifecycleScope, so unfinished work is cancelled when the service is
         * destroyed.
         */
        fun processDataItem(dataItem: DataItem, eventType: Int) {
            val dataItemUri = dataItem.uri
            if (DataEvent.TYPE_DELETED == eventType) {
                return
            }

            when {
                // Insert path: the payload bytes are decoded into a SmokeModel and inserted. A
                // Long result above 0 counts as stored, so a result of 42 deletes the item, while
                // a result of 0 or below leaves it on the Data Layer.
                WearUris.matches(dataItemUri, "$PATH/insert") -> lifecycleScope.launch {
                    if (
                        scope.insert(
                            DataSerializer.fromBytes(
                                dataItem.data,
                                SmokeModel::class.java
                            )
                        ) > 0L
                    ) {
                        // Smoke was stored, remove it from wear
                        deleteSmokeItem(this@WearService, dataItemUri)
                    }
                }
                // Update path works the same way, except that the result is an Int compared with
                // 0: one updated row deletes the item, and zero rows leave it in place.
                WearUris.matches(dataItemUri, "$PATH/update") -> lifecycleScope.launch {
                    if (
                        scope.update(
                            DataSerializer.fromBytes(
                                dataItem.data,
                                SmokeModel::class.java
                            )
                        ) > 0
                    ) {
                        // Smoke was updated, remove it from wear
                        deleteSmokeItem(this@WearService, dataItemUri)
                    }
                }
            }
        }

        /**
         * Called with each batch of changes under the registered /smokes/ prefix; the events are
         * handled one after another in buffer order.
         */
        override fun onDataChanged(dataEvents: DataEventBuffer) {
            for (dataEvent in dataEvents) {
                val dataItem = dataEvent.dataItem
                processDataItem(dataItem, dataEvent.type)
            }
        }
    }

    override fun getLogTag(): String {
        return "WearService"
    }

    /**
     * Serializes the snapshot to JSON, encodes it as UTF-8 and puts it at /settings. The request
     * is marked urgent for prompt delivery, and the failure listener is empty.
     */
    private fun sendSettings() {
        val path = "/settings"
        val request = PutDataRequest.create(path)
        var json = ""
        if (null != settingsData) {
            json = settingsData.toJson()
        }

        DataSerializer.logDebug { json }
        request.data = json.toByteArray(charset = Charsets.UTF_8)
        request.setUrgent()

        val putTask = Wearable.getDataClient(this).putDataItem(request)
        putTask.addOnFailureListener {
        }
    }

    /**
     * Sends only when refreshSettings reports a change, so an observer that fires with unchanged
     * values causes no Data Layer write.
     */
    private fun syncSettings() {
        if (refreshSettings()) {
            sendSettings()
        }
    }

    /**
     * Reads four settings sources and copies six values into settingsData under settingsLock. It
     * returns true when settingsData's hashCode differs before and after the copy, so the result
     * relies on that hashCode reflecting the set values. For example, a new price per smoke gives
     * true, and an immediate second call gives false.
     */
    private fun refreshSettings(): Boolean {
        val hashCodePrevious = settingsData.hashCode()
        synchronized(settingsLock) {
            val dateAndTime =
                SettingsLookup.get<DateAndTimeSettings>(
                    this,
                    DateAndTimeSettings::class.java
                )
            val locale = SettingsLookup.get<LocaleSettings>(this, LocaleSettings::class.java)
            val smokeTimerSettings =
                SettingsLookup.get<SmokeTimerSettings>(
                    this,
                    SmokeTimerSettings::class.java
                )
            val smoking = SettingsLookup.get<SmokingSettings>(this, SmokingSettings::class.java)

            settingsData.setSmokeDuration(smoking.smokeDuration)
            settingsData.setEnableSmokeTimer(smokeTimerSettings.isTimerEnabled)
            settingsData.setNumberFormatLocale(locale.numberFormatLocale)
            settingsData.setOffsetMinutes(dateAndTime.offsetMinutes)
            settingsData.setPricePerSmoke(smoking.pricePerSmoke)
            settingsData.setUseSystemNumberFormat(locale.isUseSystemNumberFormat)
        }

        return hashCodePrevious != settingsData.hashCode()
    }

    /**
     * startWearService is called from within onCreate. refreshSettings and sendSettings are then
     * called directly rather than through syncSettings, so the first snapshot is sent whether or
     * not the hash changed.
     */
    override fun onCreate() {
        super.onCreate()

        Notifications.initialize(this)

        // Results of the availability check, and of the getDataItems query below, are not used,
        // since their listeners are empty.
        GoogleApiAvailability.getInstance()
            .checkApiAvailability(Wearable.getDataClient(this))
            .addOnFailureListener {
            }

        startWearService(this)
        refreshSettings()
        sendSettings()

        Wearable.getDataClient(this)
            .getDataItems(WearUris.fromPath("$PATH/"), DataClient.FILTER_PREFIX)
            .addOnSuccessListener {
            }

        // Update Wear Device with the settings.
        DateAndTimeSettings.Lifecycle(this@WearService)
            .offsetMinutesLive
            .observe(this@WearService, Observer {
                // A LiveData that already holds a value delivers it to a new observer, so these
                // observers can fire right after registration; the hash check in syncSettings
                // keeps such calls from re-sending an unchanged snapshot.
                syncSettings()
            })

        LocaleSettings.Lifecycle(this@WearService).apply {
            datePatternLive.observe(this@WearService, Observer {
                syncSettings()
            })
            useSystemNumberFormatLive.observe(this@WearService, Observer {
                syncSettings()
            })
        }
        SmokeTimerSettings.Lifecycle(this@WearService)
            .timerEnabledData
            .observe(this@WearService, Observer {
                syncSettings()
            })
        SmokingSettings.Lifecycle(this@WearService).apply {
            satisfactionData.observe(this@WearService, Observer {
                syncSettings()
            })
        }

        // Listen for Smoke datas
        Wearable.getDataClient(this).apply {
            // The prefix filter on PATH/ delivers both /smokes/insert and /smokes/update items to
            // dataListener, but not /settings.
            addListener(dataListener, WearUris.fromPath("$PATH/"), DataClient.FILTER_PREFIX)
        }

        // Update Wear Device with smoke details and goals.
        TodayController.goals.asLiveData().observe(this@WearService, Observer {
            // Goals and smoke details are collected as LiveData tied to the service lifecycle, and
            // each change only re-runs the settings sync.
            syncSettings()
        })
        TodayController.smokeDetails.asLiveData().observe(this@WearService, Observer {
            syncSettings()
        })

        running = true
    }

    /**
     * Clears the flag first, then leaves the foreground state, cancels its notification and
     * unregisters dataListener before the base class tears down.
     */
    override fun onDestroy() {
        running = false
        stopForeground(true)
        Notifications.cancel(WEAR_NOTIFICATION_ID)
        Wearable.getDataClient(this).removeListener(dataListener)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // On O and later, every start command posts the foreground notification, which the
        // startForegroundService call in startWearService requires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val contentText = getStrings(this, R.string.service_is_running, R.string.wear_service)

            val wearServiceNotification = Notifications.getService(this, contentText)
                .setSmallIcon(R.drawable.ic_baseline_watch_24)
                .build()
            startForeground(WEAR_NOTIFICATION_ID, wearServiceNotification)
            Notifications.show(this, WEAR_NOTIFICATION_ID)
        }

        // Send the connect message to the wear device.
        lifecycleScope.launch {
            // A /connect message with no payload is sent on every start command, from a coroutine
            // on lifecycleScope.
            WearMessages.send(this@WearService, "/connect", null)
        }

        // The return value comes from BaseService, so the restart behaviour is decided there.
        return super.onStartCommand(intent, flags, startId)
    }
}
