package app.format

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A date or time format together with the locale it was built for.
 */
class FormatCache(val format: SimpleDateFormat, val locale: Locale)
