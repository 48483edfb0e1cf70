package app.format

import android.content.Context
import locale.LocaleUtils
import java.text.SimpleDateFormat

/**
 * Object for safely generating [DateFormat] objects that are not thread-safe
 * in a thread-safe manner.
 */
object DateFormats {

	/**
	 * Separate locks let date and time lookups proceed without blocking each other.
	 */
	private val dateLock = Any()
	private val timeLock = Any()
	private var dateCache: FormatCache? = null
	private var timeCache: FormatCache? = null

	/**
	 * Creates or retrieves a non thread safe instance of a [DateFormat]
	 * that generates date information. Thread safe, assuming that the
	 * [DateFormat] is only accessed by one thread at a time.
	 */
	fun getDateFormat(context: Context): SimpleDateFormat {
		val currentLocale = LocaleUtils.getCurrentLocale(context)
		synchronized(dateLock) {
			var dateCache = dateCache
			// A null cache or a locale change rebuilds the format; otherwise the cached one is
			// reused.
			if (dateCache?.locale != currentLocale) {
				dateCache = FormatCache(
					format = android.text.format.DateFormat.getDateFormat(context) as SimpleDateFormat,
					locale = currentLocale
				)
				this.dateCache = dateCache
			}
			// Every caller gets this same instance until the locale changes, so callers must not
			// use it concurrently.
			return dateCache.format
		}
	}

	/**
	 * Creates or retrieves a non thread safe instance of a [DateFormat]
	 * that generates time information. Thread safe, assuming that the
	 * [DateFormat] is only accessed by one thread at a time.
	 */
	fun getTimeFormat(context: Context): SimpleDateFormat {
		val currentLocale = LocaleUtils.getCurrentLocale(context)
		synchronized(timeLock) {
			var timeCache = timeCache
			if (timeCache?.locale != currentLocale) {
				timeCache = FormatCache(
					format = android.text.format.DateFormat.getTimeFormat(context) as SimpleDateFormat,
					locale = currentLocale
				)
				this.timeCache = timeCache
			}
			return timeCache.format
		}
	}
}
