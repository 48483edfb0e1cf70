/*
 * On process start, the application configures process-wide state in a fixed order: module
 * registration, emoji font loading, a one-time notification channel migration, and night-mode sync
 * from theme settings. The migration is gated on a stored version number that it reads and then
 * writes back. Once that version reaches 21, later launches skip the migration. A companion
 * coroutine scope and a lazily read debug flag are exposed for use elsewhere.
 */
package com.dalrimex.SmokingLog

import android.app.NotificationManager

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.provider.FontRequest
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig

import base.BaseApplication

import com.dalrimex.SmokingLog.settings.NotificationSettings
import com.dalrimex.SmokingLog.settings.ThemeSettings
import com.dalrimex.settings.Settings

import defaults.DefaultModule

import extension.ExtensionModule

import handler.HandlerModule

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import logging.DebugLoggingSettings

import lookup.SettingsLookup

import notifications.NotificationManagerProvider
import notifications.createNotificationChannel

import plugin.PluginModule

import provider.ProviderModule

import registry.ModuleRegistry

import setup.NotificationChannelSetup

/**
 * [Application] implementation.
 *
 * Registers modules, sets up emoji support, recreates the notification channels when their
 * version is outdated and applies the saved night mode.
 */
class Application : BaseApplication() {

    override fun onCreate() {
        super.onCreate()

        // Module registration
        ModuleRegistry.register(ExtensionModule.module)
        ModuleRegistry.register(ProviderModule.module)
        ModuleRegistry.register(HandlerModule.module)
        ModuleRegistry.register(PluginModule.module)
        ModuleRegistry.register(DefaultModule.module)

        // Load the emoji font from the Google Play services font provider
        val fontRequest = FontRequest(
            "com.google.android.gms.fonts",
            "com.google.android.gms",
            "Noto Color Emoji Compat",
            R.array.com_google_android_gms_fonts_certs
        )
        // With replace-all off, EmojiCompat substitutes only emoji the system font cannot render,
        // not every emoji.
        EmojiCompat.init(
            FontRequestEmojiCompatConfig(applicationContext, fontRequest).setReplaceAll(false)
        )

        val notificationSettings: Settings =
            SettingsLookup.lookup(this, NotificationSettings::class.java) as NotificationSettings
        // A missing key reads as 0, so a fresh install migrates; a stored 20 also migrates since
        // 21 > 20, while a stored 21 skips the block.
        if (21 > notificationSettings.getInt("notification_channel_version", 0)) {
            val notificationManager =
                NotificationManagerProvider.get(this@Application)
            // Remove all existing channels and groups before creating the current ones
            notificationManager.notificationChannelsCompat.forEach {
                // Every existing channel is removed, including ones left by older versions,
                // because the recreated channel IDs carry a new suffix.
                notificationManager.deleteNotificationChannel(it.id)
            }
            notificationManager.notificationChannelGroupsCompat.forEach {
                notificationManager.deleteNotificationChannelGroup(it.id)
            }
            NotificationChannelSetup.initialize(this@Application)
            createNotificationChannel(
                this@Application,
                "smoking_log_notification_channel_summary_v21",
                R.string.summary,
                R.string.summary_notification_channel_description,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            createNotificationChannel(
                this@Application,
                "smoking_log_notification_channel_timer_v21",
                R.string.timer,
                R.string.timer_notification_channel_description,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            // The version is written only after all channels exist, so if a step above throws, the
            // old version remains and the migration reruns on the next launch.
            notificationSettings.putInt("notification_channel_version", 21, false)
        }

        val nightMode = SettingsLookup.getSetting(this, ThemeSettings::class.java).nightMode
        // Comparing first avoids re-applying an unchanged mode, since setting it can recreate
        // running activities.
        if (AppCompatDelegate.getDefaultNightMode() != nightMode.value) {
            AppCompatDelegate.setDefaultNightMode(nightMode.value)
        }
    }

    /**
     * [Lazy] value of the "debug_logging_enabled" setting, read once on first access.
     */
    val debugLoggingEnabled by lazy {
        // Because of lazy, a later change to this setting is not seen until the process restarts.
        SettingsLookup.getSetting(this, DebugLoggingSettings::class.java)
            .getBoolean("debug_logging_enabled", false)
    }

    companion object {

        /**
         * SupervisorJob keeps one failing child from cancelling the scope or its siblings, and
         * JvmField exposes the scope as a static field to Java.
         */
        @JvmField
        val applicationScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }
}
