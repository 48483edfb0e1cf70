/*
 * Collects static helpers used across the app: tagged logging, argument and thread checks,
 * duration, count and fraction formatting, day-boundary date math, UTF-8 byte decoding, Material
 * theme validation, a shared loader thread and class loader, and Custom Tabs browser selection.
 * Most helpers are stateless and independent of one another. Three pieces of shared static state
 * exist: the cached Custom Tabs package, the cached class loader, and the loader thread. Several
 * helpers call each other: the theme check runs before styled attributes are returned, date
 * conversion delegates to the day-start calculation, and the duration formatters share one numeric
 * routine.
 */
package helpers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.database.entities.SmokeDetailsEntity;
import com.dalrimex.text.format.DurationFormat;
import com.dalrimex.text.format.DurationPrecision;
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;
import androidx.core.content.ContextCompat;
import android.os.VibrationEffect;
import dates.DayTimes;
import kotlin.jvm.functions.Function0;
import io.IoUtils;
import logging.LogTagged;
import logging.Logs;
import app.resources.LocalizedStrings;
import kotlin.text.StringsKt;
import ui.styleables.Styleables;
import support.Formatting;
import android.os.Handler;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.chrono.ChronoLocalDate;
import java.time.temporal.ChronoUnit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.NoWhenBranchMatchedException;

public abstract class AndroidHelpers {
    /**
     * Follows the Vibrator waveform layout: a 0 ms delay before starting, then 250 ms on, 250 ms
     * off and 250 ms on. It is played once, because each call site passes -1 as the repeat index.
     */
    public static final long[] vibratePattern = {0L, 250L, 250L, 250L};
    /**
     * Caches the result of getCustomTabsPackageName. While it holds a non-null value, later calls
     * return it without querying the package manager; a null value is recomputed on every call.
     */
    @Nullable
    public static String customTabsPackage;

    // region Logging Helpers

    public static String truncatedLogTag(String name) {
        // On API levels below 26 the tag is capped at 23 characters. Because the prefix takes 9
        // characters, any name longer than 14 characters is cut; for example, a 20-character name
        // gives 29 characters, which are truncated to 23. From API 26 on, the full prefixed name
        // is returned.
        return Build.VERSION.SDK_INT < 26 ? ("TRuntime.".concat(name)).length() > 23 ? "TRuntime.".concat(name).substring(0, 23) : "TRuntime.".concat(name) : "TRuntime.".concat(name);
    }

    /**
     * The format string receives the caller as its only argument, so it should contain at most one
     * placeholder. The String.format call runs only when the truncated tag is loggable at DEBUG.
     */
    public static void logDebugFormat(Object caller, String tag, String format) {
        tag = AndroidHelpers.truncatedLogTag(tag);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, caller));
        }
    }

    /**
     * Uses the same truncated tag as logDebugFormat. The exception's stack trace is logged only
     * when ERROR is loggable for that tag.
     */
    public static void logErrorWithException(String tag, String message, Exception exception) {
        tag = AndroidHelpers.truncatedLogTag(tag);
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, message, exception);
        }
    }

    /**
     * Every priority-specific wrapper below routes through this method. The tag comes from the
     * LogTagged object, and the message lambda is passed unchanged to Logs.log.
     */
    public static final void log(LogTagged logTagged, int priority, Throwable throwable, Function0 message) {
        Logs.log(priority, logTagged.getLogTag(), throwable, message);
    }

    public static final void logDebug(LogTagged logTagged, Throwable throwable, Function0 message) {
        AndroidHelpers.log(logTagged, Log.DEBUG, throwable, message);
    }

    public static final void logError(LogTagged logTagged, Throwable throwable, Function0 message) {
        AndroidHelpers.log(logTagged, Log.ERROR, throwable, message);
    }

    public static final void logVerbose(LogTagged logTagged, Throwable throwable, Function0 message) {
        AndroidHelpers.log(logTagged, Log.VERBOSE, throwable, message);
    }

    public static final void logWarning(LogTagged logTagged, Throwable throwable, Function0 message) {
        AndroidHelpers.log(logTagged, Log.WARN, throwable, message);
    }

    // endregion
    // region Precondition Helpers

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgumentNotEmpty(String message, String string) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static void checkNotEmptyString(String string) {
        AndroidHelpers.checkArgumentNotEmpty("Given String is empty or null", string);
    }

    public static void checkNotNull(Object object) {
        AndroidHelpers.checkNotNullWithMessage(object, "Argument must not be null");
    }

    public static void checkNotNullWithMessage(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Throws when the calling thread's looper is the main looper. A thread with no looper passes
     * the check.
     */
    public static void checkNotOnMainThread(String message) {
        int n = Looper.getMainLooper() == Looper.myLooper() ? 1 : 0;
        if (n != 0) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkNotNullReference(Object t) {
        AndroidHelpers.checkNotNullWithMessage(t, "null reference");
    }

    public static void checkStateWithMessage(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    /**
     * Compares the current thread's looper with the handler's looper. The message names both
     * threads so the wrong caller can be identified.
     */
    public static void checkOnLooperThread(Handler handler) {
        Looper looper = Looper.myLooper();
        if (looper != handler.getLooper()) {
            // A thread with no looper is reported by this fixed text instead of a thread name.
            String string = looper != null ? looper.getThread().getName() : "null current looper";
            throw new IllegalStateException("Must be called on " + handler.getLooper().getThread().getName() + " thread, but got " + string + ".");
        }
    }

    public static void checkOnMainThread(String message) {
        boolean bl = Looper.getMainLooper() == Looper.myLooper();
        if (!bl) {
            throw new IllegalStateException(message);
        }
    }

    public static void requireTrue(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void requireTrueWithMessage(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    // endregion
    // region Utility Functions

    public static String lenientFormat(String template, Object... args) {
        // The first pass replaces each element of the caller's args array with its string form, so
        // the array is modified in place. A null element becomes "null".
        for (int i = 0; i < args.length; ++i) {
            Object object = args[i];
            String string;
            if (object == null) {
                string = "null";
            } else {
                try {
                    string = object.toString();
                } catch (Exception e) {
                    // When toString throws, the identity form (class name @ hex identity hash) is
                    // logged and embedded in the output instead, so formatting never fails because
                    // of a bad argument.
                    String objectToString = object.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(object));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(objectToString), e);
                    string = "<" + objectToString + " threw " + e.getClass().getName() + ">";
                }
            }
            args[i] = string;
        }
        // The 16 characters per argument is only a capacity estimate; the builder grows if the
        // arguments turn out longer.
        StringBuilder stringBuilder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;
        int argIndex = 0;
        // Only the literal "%s" is treated as a placeholder. Each one is filled in order until
        // either the arguments or the placeholders run out, and any other % sequence is copied as
        // plain text.
        while (argIndex < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            stringBuilder.append(template, templateStart, placeholderStart);
            stringBuilder.append(args[argIndex]);
            templateStart = placeholderStart + 2;
            argIndex++;
        }
        stringBuilder.append(template, templateStart, template.length());
        // Arguments left over are appended in brackets. For example, "a %s b" with arguments 1 and
        // 2 gives "a 1 b [2]", and "%s %s" with a single argument 1 gives "1 %s".
        if (argIndex < args.length) {
            stringBuilder.append(" [");
            stringBuilder.append(args[argIndex]);
            ++argIndex;
            while (argIndex < args.length) {
                stringBuilder.append(", ");
                stringBuilder.append(args[argIndex]);
                ++argIndex;
            }
            stringBuilder.append(']');
        }
        return stringBuilder.toString();
    }

    /**
     * Returns the most recent moment at or before the input that equals DayTimes.startTime plus
     * minuteOffset minutes on some day. This lets a "day" begin at a custom time rather than at
     * the calendar boundary.
     */
    @NonNull
    public static final ZonedDateTime atStartOfDayWithOffset(@NonNull ZonedDateTime zonedDateTime, int minuteOffset) {
        LocalTime startTime = DayTimes.startTime;
        // Anchors the input's own date to the start time, then shifts it by the offset; the offset
        // may carry the candidate into the next day.
        ZonedDateTime startOfDay = zonedDateTime.with(startTime).plus(minuteOffset, ChronoUnit.MINUTES);
        // If the candidate lies after the input, the input belongs to the previous logical day.
        // Going back 24 hours and re-applying the start time keeps the result on the start time
        // even across a daylight-saving change.
        if (startOfDay.isAfter(zonedDateTime)) {
            startOfDay = startOfDay.minusHours(24).with(startTime).plus(minuteOffset, ChronoUnit.MINUTES);
        }
        return startOfDay;
    }

    /**
     * A null entity counts as stale. Otherwise the entry is stale once the entity's time since is
     * longer than twice the duration, with a floor of 10 minutes. For example, a 3-minute duration
     * gives a 6-minute doubled value, so the 10-minute floor applies, while an 8-minute duration
     * gives 16 minutes. A null time since is never stale.
     */
    public static boolean isStaleEntry(@Nullable SmokeDetailsEntity entity, @NonNull Duration duration) {
        if (entity == null) {
            return true;
        }
        Duration timeSince = entity.getTimeSince();
        // Doubling uses long arithmetic on milliseconds; 600000 ms is the 10-minute floor.
        long doubledMillis = 2 * duration.toMillis();
        Duration expiration = Duration.ofMillis(doubledMillis < 600000L ? 600000L : doubledMillis);
        return timeSince != null && timeSince.toMillis() > expiration.toMillis();
    }

    /**
     * Decides whether entity2 no longer reflects the given duration. The cases are: entity2
     * missing, its duration differing, it being stale, or entity being a different and newer
     * record.
     */
    public static boolean isDurationChanged(@Nullable SmokeDetailsEntity entity, @Nullable SmokeDetailsEntity entity2, @NonNull Duration duration) {
        if (entity == null) {
            // With no entity, the answer depends only on entity2: it is missing, it has a
            // different duration, or it is stale.
            return entity2 == null || !Objects.equals(entity2.getDuration(), duration) || AndroidHelpers.isStaleEntry(entity2, duration);
        }
        if (entity2 == null) {
            return true;
        }
        // When both refer to the same id, only entity2's duration and staleness matter.
        if (Objects.equals(entity.getId(), entity2.getId())) {
            return !Objects.equals(entity2.getDuration(), duration) || AndroidHelpers.isStaleEntry(entity2, duration);
        }
        // For different ids, an entity strictly newer than entity2 always counts as a change.
        // Otherwise the result falls back to entity2's staleness.
        if (!entity.getInstant().isAfter(entity2.getInstant())) {
            return AndroidHelpers.isStaleEntry(entity2, duration);
        }
        return true;
    }

    /**
     * Copies src to dst and then deletes src, so the net effect is a move. A missing src returns
     * silently, and any exception is logged under the tag "FileUtils" and then swallowed, so
     * callers cannot tell whether the move succeeded.
     */
    public static void copyFile(File src, File dst) {
        InputStream in = null;
        OutputStream out = null;
        try {
            if (!src.exists()) {
                return;
            }
            // Creates the destination directory tree first so the FileOutputStream can open the
            // file.
            File parent = new File(dst.getParent());
            if (!parent.exists()) {
                parent.mkdirs();
            }
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            byte[] buff = new byte[1024];
            int read;
            while ((read = in.read(buff)) != -1) {
                out.write(buff, 0, read);
            }
            // Each stream reference is set to null right after it is closed so the finally block
            // does not close it a second time.
            IoUtils.closeQuietly(in);
            in = null;
            try {
                out.flush();
            } catch (IOException iOException) {
                // ignored, the stream is closed next
            }
            IoUtils.closeQuietly(out);
            out = null;
            // The source is deleted only after the copy loop finished and both streams were closed
            // without an exception escaping.
            src.delete();
        } catch (Exception e) {
            // Logging here is gated either by the global always-log flag or by the configured
            // minimum level.
            if (Logs.alwaysLog.get() || Log.ERROR >= Logs.minLevel) {
                Logs.log(Log.ERROR, "FileUtils", e, () -> "Error moving file");
            }
        } finally {
            // The finally block runs after an early failure and closes whichever stream is still
            // open. It flushes the output first so buffered bytes are attempted before closing.
            IoUtils.closeQuietly(in);
            if (out != null) {
                try {
                    out.flush();
                } catch (IOException iOException) {
                    // ignored, the stream is closed next
                }
            }
            IoUtils.closeQuietly(out);
        }
    }

    /**
     * A capacity of zero returns the immutable shared empty list, so adding to it throws
     * UnsupportedOperationException. Any other capacity returns a new mutable ArrayList.
     */
    public static List newListWithCapacity(int capacity) {
        if (capacity == 0) {
            return Collections.emptyList();
        }
        return new ArrayList<>(capacity);
    }

    public void onValue(long value) {}

    // endregion
    // region Helpers

    public static final void vibrateIfPermitted(@NonNull Context context) {
        boolean canVibrate = TextUtils.isEmpty("android.permission.VIBRATE") || ContextCompat.checkSelfPermission(context, "android.permission.VIBRATE") == PackageManager.PERMISSION_GRANTED;

        if (canVibrate) {
            Vibrator vibrator = context.getSystemService(Vibrator.class);

            // API 26 and above take the VibrationEffect waveform; older versions use the
            // long-array overload. In both cases -1 means no repeat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createWaveform(vibratePattern, -1));
            } else
                vibrator.vibrate(vibratePattern, -1);
        }
    }

    public abstract void handleResult(Object result);

    public static final void setVisible(LinearProgressIndicator indicator, boolean visible) {
        // INVISIBLE keeps the indicator's layout space, so hiding it does not shift the
        // surrounding views.
        indicator.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public static final void toggleBottomSheet(BottomSheetBehavior behavior) {
        // Only the collapsed state expands. Every other state, including expanded or hidden, moves
        // to collapsed.
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED == behavior.getState() ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);
    }

    // endregion
    // region Formatters

    @NonNull
    public static String formatDurationClock(@Nullable Duration duration) {
        // A null duration formats as 0 ms, giving "0" in this short form with seconds precision.
        return AndroidHelpers.formatDurationMillis(duration != null ? duration.toMillis() : 0, DurationPrecision.SECONDS, true);
    }

    @NonNull
    public static String formatDuration(@Nullable Duration duration, @NonNull Context context, @NonNull DurationFormat format) {
        DurationPrecision precision = format.getPrecision();
        // A null duration becomes 0 ms, and the precision is taken from the format object rather
        // than passed in.
        return AndroidHelpers.formatDurationLocalized(context, duration != null ? duration.toMillis() : 0L, format, precision);
    }

    /**
     * Splits the milliseconds into days, hours (mod 24), minutes (mod 60), seconds (mod 60) and
     * milliseconds (mod 1000), then joins them with colons. For example, 3723456 ms gives days 0,
     * hours 1, minutes 2, seconds 3 and milliseconds 456, which formats as "1:02:03" in short
     * form, or "1:02:03.456" with millisecond precision. Negative input returns fixed zero
     * strings.
     */
    @NonNull
    public static final String formatDurationMillis(long milliseconds, @NonNull DurationPrecision precision, boolean shortForm) {
        final String evaluated;

        if (milliseconds > -1L) {
            // Taking the value mod 1000 only when it is 1000 or more gives the same result as a
            // plain remainder, because smaller values are already in range.
            long millisPart = milliseconds >= 1000L ? milliseconds % 1000 : milliseconds;
            // number of elapsed seconds
            long totalSeconds = milliseconds / 1000;
            long secondsPart = totalSeconds >= 60L ? totalSeconds % 60 : totalSeconds;
            // number of elapsed minutes
            long totalMinutes = totalSeconds / 60;
            long minutesPart = totalMinutes >= 60L ? totalMinutes % 60 : totalMinutes;
            // number of elapsed hours
            long totalHours = totalMinutes / 60;
            long hoursPart = totalHours >= 24L ? totalHours % 24 : totalHours;
            // number of elapsed days
            long days = totalHours / 24;

            final StringBuilder buffer = new StringBuilder(24);

            // Days are never padded. They lead the string when present, and any later non-empty
            // part is joined with a colon.
            if (days > 0L) buffer.append(days);

            if (hoursPart > 0L) {
                if (buffer.length() > 0) buffer.append(':');

                // In short form the leading field is unpadded, so one hour shows as "1" rather
                // than "01". Fields after the first are always two digits.
                if (shortForm && buffer.length() == 0) buffer.append(hoursPart);
                else buffer.append(String.format("%02d", hoursPart));
            }

            // The colon is added only after something was written. A duration under an hour
            // therefore starts at the minutes field.
            if (buffer.length() > 0) buffer.append(':');

            // In short form with nothing written yet, zero minutes are omitted entirely. So 5000
            // ms gives "5" in short form but "00:05" in long form, and 65000 ms gives "1:05" in
            // short form.
            if (shortForm && buffer.length() == 0) {
                if (minutesPart > 0L) buffer.append(minutesPart);
            } else
                Formatting.appendFormatted(buffer, "%02d", minutesPart);

            if (buffer.length() > 0) buffer.append(':');

            if (shortForm && buffer.length() == 0) {
                buffer.append(secondsPart);
            } else {
                Formatting.appendFormatted(buffer, "%02d", secondsPart);
            }

            // The milliseconds are appended after a dot, padded to three digits.
            if (DurationPrecision.MILLISECONDS == precision) {
                if (shortForm) {
                    if (buffer.length() == 0) buffer.append('0');
                } else if (buffer.length() == 0) buffer.append("00:00");

                buffer.append('.');

                Formatting.appendFormatted(buffer, "%03d", millisPart);
            }

            evaluated = buffer.toString();
        } else {
            // Negative durations skip the arithmetic. Long form gives "00:00" or "00:00.000", and
            // short form gives "0:00" or "0.000", depending on precision.
            if (!shortForm) {
                if (DurationPrecision.MILLISECONDS == precision) {
                    evaluated = "00:00.000";
                } else
                    evaluated = "00:00";
            } else
                evaluated = DurationPrecision.MILLISECONDS == precision ? "0.000" : "0:00";
        }
        return evaluated;
    }

    @NonNull
    public static final String formatDurationLocalized(@NonNull Context context, long millis, @NonNull DurationFormat format, @NonNull DurationPrecision precision) {
        // Format ordinals 0 and 2 produce numeric clock output, and ordinals 1 and 3 produce
        // worded output. Any other ordinal throws NoWhenBranchMatchedException.
        int ordinal = format.ordinal();

        // Short numeric form is used only when the format is SHORT_NUMBERS.
        if (ordinal == 0 || ordinal == 2) {
            return formatDurationMillis(millis, precision, DurationFormat.SHORT_NUMBERS == format);
        }
        if (ordinal != 1 && ordinal != 3) {
            throw new NoWhenBranchMatchedException();
        }

        final boolean shortForm = DurationFormat.SHORT_TEXT == format;
        // A negative duration is shown as the localized dash string instead of a zero.
        if (millis <= -1L) {
            return LocalizedStrings.getString(context, R.string.dash);
        }
        StringBuilder builder = new StringBuilder();

        long totalSeconds = millis / 1000;
        long secondsPart = totalSeconds >= 60L ? totalSeconds % 60 : totalSeconds;
        long totalMinutes = totalSeconds / 60;
        long minutesPart = totalMinutes >= 60L ? totalMinutes % 60 : totalMinutes;
        long totalHours = totalMinutes / 60;
        long hoursPart = totalHours >= 24L ? totalHours % 24 : totalHours;
        // The unit breakdown matches formatDurationMillis. For example, 90061000 ms gives 1 day, 1
        // hour, 1 minute and 1 second.
        long days = totalHours / 24;

        // Each plural quantity is cast to int to select the plural form, and the long value is
        // passed as the format argument.
        if (days > 0L)
            builder.append(context.getResources().getQuantityString(shortForm ? R.plurals.days_short : R.plurals.days, (int) days, days));

        if (hoursPart > 0L) {
            if (builder.length() > 0) builder.append(' ');

            builder.append(context.getResources().getQuantityString(shortForm ? R.plurals.hours_short : R.plurals.hours, (int) hoursPart, hoursPart));
        }

        // Seconds are shown only for these precisions; otherwise minutes are the smallest unit.
        boolean showsSeconds = 0 == precision.ordinal() || 2 == precision.ordinal();

        // Zero-valued minutes are skipped unless nothing has been written and seconds will not be
        // shown. In that case "0 minutes" is written so the result is never empty.
        if (minutesPart > 0L || (builder.length() == 0 && !showsSeconds)) {
            if (builder.length() > 0) builder.append(' ');
            builder.append(context.getResources().getQuantityString(shortForm ? R.plurals.minutes_short : R.plurals.minutes, (int) minutesPart, minutesPart));
        }

        // Seconds are written when they are non-zero, or when they are the only unit left to show.
        // A zero duration with seconds precision therefore reads as zero seconds.
        if (showsSeconds && (secondsPart > 0L || builder.length() == 0)) {
            if (builder.length() > 0) builder.append(' ');
            builder.append(context.getResources().getQuantityString(shortForm ? R.plurals.seconds_short : R.plurals.seconds, (int) secondsPart, secondsPart));
        }

        return builder.toString();
    }


    @NonNull
    public static String formatSmokeCount(int smokeCount, @NonNull Context context) {
        // Negative counts read as not specified, and 0 is paired with the localized "none" label.
        // Counts of 10 and above are paired with the "max" label, and 1 through 9 are returned as
        // plain digits.
        return smokeCount < 0
                ? LocalizedStrings.getString(context, R.string.not_specified)
                : smokeCount == 0
                    ? LocalizedStrings.getFormattedString(context, R.string.key_value_dash, smokeCount, LocalizedStrings.getString(context, R.string.none))
                    : smokeCount >= 10
                        ? LocalizedStrings.getFormattedString(context, R.string.key_value_dash, smokeCount, LocalizedStrings.getString(context, R.string.max))
                        : String.valueOf(smokeCount);

    }

    /**
     * For example, 2.6 rounds to 2.5 and becomes whole "2" joined to the one-half string, while
     * 0.3 rounds to 0.25 and returns only the quarter string. Also, -0.3 rounds to -0.25 and
     * becomes "-" plus the quarter string, and 3.1 rounds to 3.0 and returns "3".
     */
    @NonNull
    public static final String formatFraction(final double fraction, @NonNull final Context context) {
        // Rounds to the nearest quarter. The whole part is taken from the rounded value,
        // truncated toward zero.
        final double quarters = MathKt.roundToInt(fraction * 4D) / 4D;
        // The long cast truncates toward zero, so for a negative value the whole part is the
        // smaller magnitude and the remainder is taken as an absolute value. For example, -1.25
        // gives whole -1 and remainder 0.25.
        final long whole = (long) quarters;
        final double remainder = Math.abs(quarters - whole);
        @NonNull String fractionString;

        if (remainder == 0.25D) {
            fractionString = LocalizedStrings.getStrings(context, R.string.one_quarter);
        } else if (remainder == 0.5D) {
            fractionString = LocalizedStrings.getString(context, R.string.one_half);
        } else if (remainder == 0.75D) {
            fractionString = LocalizedStrings.getString(context, R.string.three_quarters);
        } else {
            fractionString = "";
        }

        @NonNull String wholeString;

        // A zero whole part is dropped when there is a fraction to show, but kept as "0" when
        // there is none, so a value like 0.1 still returns "0".
        if (whole != 0L || StringsKt.isBlank(fractionString)) {
            wholeString = String.valueOf(whole);
        } else {
            wholeString = "";
        }

        if (StringsKt.isBlank(wholeString) || StringsKt.isBlank(fractionString)) {
            if (!StringsKt.isBlank(fractionString)) {
                // When the whole part is dropped, the sign would be lost, so it is restored from
                // the rounded value.
                if (quarters < 0D) {
                    return "-" + fractionString;
                } else {
                    return fractionString;
                }
            } else {
                return wholeString;
            }
        } else {
            // Both parts are joined through the key_value_no_space resource with the whole part
            // first, so the localized pattern decides how they are combined.
            return LocalizedStrings.getFormattedString(context, R.string.key_value_no_space, wholeString, fractionString);
        }
    }

    // endregion
    // region Date and Duration Helpers

    public static final boolean isPositive(@NonNull Duration duration) {
        // Returns true only for strictly positive durations; zero returns false.
        boolean partial = !duration.isNegative();
        return partial && !duration.isZero();
    }

    public static final boolean isOnOrBefore(@NonNull LocalDate date, ChronoLocalDate other) {
        return date.isBefore(other) || date.isEqual(other);
    }

    @NonNull
    public static final String formatTimestamp(LocalDateTime localDateTime) {
        // Produces a sortable yyyyMMdd_HHmmss-style stamp. Locale.US keeps the digits ASCII
        // whatever the device locale.
        return String.format(Locale.US, "%d%02d%02d_%02d%02d%02d", localDateTime.getYear(), localDateTime.getMonthValue(), localDateTime.getDayOfMonth(), localDateTime.getHour(), localDateTime.getMinute(), localDateTime.getSecond());
    }

    /**
     * Converts the instant in the system default zone, then returns the date on which its logical
     * day began. An instant that falls before that day's offset boundary therefore maps to the
     * previous date.
     */
    @NonNull
    public static LocalDate toLocalDateWithOffset(@NonNull Instant instant, int minuteOffset) {
        ZonedDateTime dateTime = ZonedDateTime.ofInstant(instant, ZoneId.systemDefault());
        return atStartOfDayWithOffset(dateTime, minuteOffset).toLocalDate();
    }

    // endregion
    // region UTF-8 Helpers

    public static void decodeFourByteUtf8(byte b, byte b2, byte b3, byte b4, char[] cArr, int i) throws InvalidProtocolBufferException {
        // Each trailing byte must be a continuation byte. The shifted-sum test on the lead and
        // second byte rejects sequences that would be overlong or lie beyond the Unicode range, as
        // UTF-8 requires.
        if (!AndroidHelpers.isInvalidTrailByte(b2) && ((b << 28) + (b2 + 112)) >> 30 == 0 && !AndroidHelpers.isInvalidTrailByte(b3) && !AndroidHelpers.isInvalidTrailByte(b4)) {
            // The low 3 bits of the lead byte and the low 6 bits of each continuation byte are
            // assembled into a 21-bit code point.
            int codePoint = (b & 7) << 18 | (b2 & 63) << 12 | (b3 & 63) << 6 | b4 & 63;
            // A four-byte code point lies above the Basic Multilingual Plane, so it is written as
            // a UTF-16 surrogate pair into two consecutive slots of cArr. The caller must leave
            // room at i and i + 1.
            cArr[i] = (char)(55232 + (codePoint >>> 10));
            cArr[i + 1] = (char)((codePoint & 1023) + 56320);
            return;
        }
        throw new InvalidProtocolBufferException("Protocol message had invalid UTF-8.");
    }

    public static void decodeThreeByteUtf8(byte b, byte b2, byte b3, char[] cArr, int i) throws InvalidProtocolBufferException {
        // Besides checking the continuation bytes, this rejects overlong three-byte forms and
        // encodings of UTF-16 surrogate code points, both of which UTF-8 forbids.
        if (AndroidHelpers.isInvalidTrailByte(b2) || (b == -32 && b2 < -96) || ((b == -19 && b2 >= -96) || AndroidHelpers.isInvalidTrailByte(b3))) {
            throw new InvalidProtocolBufferException("Protocol message had invalid UTF-8.");
        }
        // The low 4 bits of the lead byte and 6 bits from each continuation byte form a single
        // UTF-16 char.
        cArr[i] = (char)((b & 15) << 12 | (b2 & 63) << 6 | b3 & 63);
    }


    public static boolean isNotTrailingByte(byte b) {
        // Continuation bytes are the signed values -128 through -65. Any larger byte value returns
        // true.
        return b > -65;
    }



    public static boolean isInvalidTrailByte(byte b) {
        return b > -65;
    }

    /**
     * Stores the exception only if the reference is still empty, so the first exception reported
     * wins and later ones are discarded.
     */
    public static void setFirstException(AtomicReference atomicReference, RuntimeException runtimeException) {
        // The loop retries only when the swap failed yet the reference now reads null again; once
        // any value is present, it returns.
        while (!atomicReference.compareAndSet(null, runtimeException)) {
            if (atomicReference.get() != null) {
                return;
            }
        }
    }

    // endregion
    // region View Helpers

    // endregion

    public static String getFileExtension(String filename) {
        // Returns the lowercased text after the last dot, or "" when the name is null, empty, has
        // no dot or ends with a dot. For example, "archive.tar.GZ" gives "gz".
        int dotIndex;
        String extension;

        if (TextUtils.isEmpty(filename)) extension = "";
        else {
            dotIndex = filename.lastIndexOf('.');
            // lastIndexOf finds the final dot, so only the last extension of a multi-dot name is
            // kept.
            extension = dotIndex >= 0 ? filename.substring(dotIndex + 1) : null;
            if (!TextUtils.isEmpty(extension)) {
                extension = extension.toLowerCase(Locale.US);
            } else extension = "";
        }

        return extension;
    }

    /**
     * The theme and text-appearance checks run first, so an unsuitable theme throws before any
     * attributes are read. The returned TypedArray belongs to the caller, who must recycle it.
     */
    public static TypedArray obtainValidatedAttributes(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            @NonNull int[] attributeSet,
            int defStyleAttr,
            int styleRes,
            int... textAppearanceResIds) {
        // Make sure that the Context is using a Material Components theme if the view using this method requires it.
        checkMaterialTheme(context, attrs, defStyleAttr, styleRes);
        // Make sure that any text appearances used are from Material Components if the view using this method requires it.
        checkTextAppearance(context, attrs, attributeSet, defStyleAttr, styleRes, textAppearanceResIds);

        // This call is separate from the validation calls, which recycle their own arrays.
        return context.obtainStyledAttributes(attrs, attributeSet, defStyleAttr, styleRes);
    }

    /**
     * When the ThemeEnforcement flag at index 1 is set and the theme does not mark itself as a
     * Material theme, colorPrimaryVariant must resolve. colorPrimary must always resolve, whatever
     * the flag.
     */
    public static void checkMaterialTheme(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray attributes =
                context.obtainStyledAttributes(attrs, com.google.android.material.R.styleable.ThemeEnforcement, defStyleAttr, defStyleRes);
        // The array is recycled right after this single read because only the boolean is needed.
        boolean requiresMaterialTheme = attributes.getBoolean(1, false);
        attributes.recycle();

        if (requiresMaterialTheme) {
            TypedValue isMaterialThemeValue = new TypedValue();
            boolean themeAttributePresent =
                    context
                            .getTheme()
                            .resolveAttribute(R.attr.isMaterialTheme, isMaterialThemeValue, true);

            // A missing or false isMaterialTheme attribute requires an explicit Material Components theme check.
            if (!themeAttributePresent
                    || (isMaterialThemeValue.type == TypedValue.TYPE_INT_BOOLEAN
                    && isMaterialThemeValue.data == 0)) {
                // This runs when the theme attribute is absent or is a boolean false. Any other
                // resolved type skips the check.
                checkThemeAttributes(context, primaryVariantColorAttrs, "Theme.MaterialComponents");
            }
        }

        // Runs unconditionally, so every caller needs at least an AppCompat-style theme.
        checkThemeAttributes(context, primaryColorAttrs, "Theme.AppCompat");
    }

    /**
     * Nothing is checked unless the ThemeEnforcement flag at index 2 is set. Then either every
     * listed id must resolve to a resource in the given attribute set, or, when no ids are listed,
     * index 0 of ThemeEnforcement must name a resource.
     */
    public static void checkTextAppearance(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            @NonNull int[] attributeSet,
            int defStyleAttr,
            int defStyleRes,
            int... textAppearanceResIds) {
        TypedArray checkTextAppearance =
                context.obtainStyledAttributes(attrs, com.google.android.material.R.styleable.ThemeEnforcement, defStyleAttr, defStyleRes);
        // This array stays open through the branch below because the no-ids case reads index 0
        // from it; it is recycled on both paths.
        boolean requiresTextAppearanceCheck =
                checkTextAppearance.getBoolean(2, false);

        if (!requiresTextAppearanceCheck) {
            checkTextAppearance.recycle();
            return;
        }

        boolean validTextAppearance = false;
        // The ids are used as indices into the caller's attributeSet array, not as resource ids.
        if (textAppearanceResIds.length != 0) {
            TypedArray textAppearances =
                    context.obtainStyledAttributes(attrs, attributeSet, defStyleAttr, defStyleRes);
            validTextAppearance = true;

            for (int textAppearanceResId : textAppearanceResIds) {
                // A missing resource yields the default -1, and the first miss is enough to fail.
                if (textAppearances.getResourceId(textAppearanceResId, /* defValue= */ -1) == -1) {
                    // Text appearance from Material Components not found, exit early.
                    validTextAppearance = false;
                    break;
                }
            }

            textAppearances.recycle();

        } else if (checkTextAppearance.getResourceId(0, /* defValue= */ -1) != -1) {
            // With no ids listed, a resource at index 0 of ThemeEnforcement is the only way to
            // pass.
            validTextAppearance = true;
        }

        checkTextAppearance.recycle();

        if (!validTextAppearance) {
            throw new IllegalArgumentException(
                    "This component requires that you specify a valid TextAppearance attribute."
                            + " Update your app theme to inherit from Theme.MaterialComponents (or a descendant).");
        }
    }

    /**
     * Throws if any listed attribute has no value in the context's theme. The message names the
     * required theme family.
     */
    public static void checkThemeAttributes(
            @NonNull Context context, @NonNull int[] attributes, @NonNull String themeName) {
        boolean missingAttributes = false;

        TypedArray themeAttributes = context.obtainStyledAttributes(attributes);
        for (int i = 0; i < attributes.length; i++) {
            if (!themeAttributes.hasValue(i)) {
                missingAttributes = true;
                // The array is recycled before breaking out, because the throw below skips the
                // second recycle. This keeps exactly one recycle on each path.
                themeAttributes.recycle();
                break;
            }
        }
        if (missingAttributes) {
            throw new IllegalArgumentException(
                    "The style on this component requires your app theme to be " + themeName + " (or a descendant).");
        }
        themeAttributes.recycle();
    }

    /**
     * Single-attribute arrays passed to checkThemeAttributes by checkMaterialTheme.
     */
    public static final int[] primaryColorAttrs = new int[] {R.attr.colorPrimary};
    public static final int[] primaryVariantColorAttrs = new int[] {R.attr.colorPrimaryVariant};


    /**
     * Searches only the descendants of the view, never the view itself. Children are tried in
     * index order, and the first child subtree containing the id wins. A view that is not a
     * ViewGroup returns null.
     */
    @Nullable
    public static View findViewByIdInChildren(@NonNull View view, int id) {
        View childResult = null;

        if (view instanceof ViewGroup) {
            int index = 0;
            while (index < ((ViewGroup) view).getChildCount() && childResult == null) {
                // findViewById on a child also matches the child itself, so direct children are
                // included in the search.
                childResult = ((ViewGroup) view).getChildAt(index).findViewById(id);
                ++index;
            }
        }

        return childResult;
    }

    /**
     * Both fields are volatile because they are read and written across threads. All writes happen
     * inside synchronized static methods that share the class lock.
     */
    public static volatile Thread loaderThread;
    public static volatile ClassLoader cachedClassLoader;

    /**
     * Only a non-null loader is cached. When fetchLoaderClassLoader returns null, the next call
     * tries again.
     */
    public static synchronized ClassLoader getCachedClassLoader() {
        if (cachedClassLoader == null) {
            cachedClassLoader = fetchLoaderClassLoader();
        }
        return cachedClassLoader;
    }

    /**
     * Reuses or creates the loader thread, then returns that thread's context class loader. It
     * returns null when no thread is available or when reading the loader is denied.
     */
    public static synchronized ClassLoader fetchLoaderClassLoader() {
        if (loaderThread == null) {
            loaderThread = getOrStartLoaderThread();
            if (loaderThread == null) {
                return null;
            }
        }

        ClassLoader contextClassLoader = null;

        // Locks on the thread object itself while reading its class loader. Any code that
        // synchronizes on the same thread is serialized with this read.
        synchronized (loaderThread) {
            try {
                contextClassLoader = loaderThread.getContextClassLoader();
            } catch (SecurityException e) {
                Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.getMessage());
            }
        }
        return contextClassLoader;
    }

    /**
     * Finds or creates a "dynamiteLoader" group under the main thread's group, then finds or
     * starts a "GmsDynamite" thread inside it. It returns null when the main thread has no group,
     * or when enumeration is denied before a thread is found.
     */
    public static synchronized Thread getOrStartLoaderThread() {

        final Thread uiThread = Looper.getMainLooper().getThread();

        Thread contextThread = null;

        final ThreadGroup mainGroup = uiThread.getThreadGroup();

        if (mainGroup == null) {
            return null;
        } else {

            // Locking on the shared Void class object serializes this search with any other code
            // holding the same monitor, which prevents two loader threads from being created at
            // once.
            synchronized (Void.class) {
                try {

                    // look for an existing loader group among the sub-groups of the main group

                    ThreadGroup[] groups = new ThreadGroup[mainGroup.activeGroupCount()];
                    // The array is sized from activeGroupCount, which is only an estimate, so
                    // enumerate fills at most that many slots.
                    mainGroup.enumerate(groups);
                    ThreadGroup loaderGroup = null;

                    for (ThreadGroup group : groups) {
                        if ("dynamiteLoader".equals(group.getName())) {
                            loaderGroup = group;
                            break;
                        }
                    }

                    // create a new group if no existing one is found

                    if (loaderGroup == null) {
                        // The new group becomes a child of the main group, so later searches from
                        // the same main group find it by name.
                        loaderGroup = new ThreadGroup(mainGroup, "dynamiteLoader");
                    }

                    // look for an existing loader thread

                    Thread[] threads = new Thread[loaderGroup.activeCount()];
                    loaderGroup.enumerate(threads);

                    for (Thread thread : threads) {
                        if ("GmsDynamite".equals(thread.getName())) {
                            contextThread = thread;
                            break;
                        }
                    }

                    // if no existing loader thread found, create and start one...

                    if (contextThread == null) {
                        contextThread = new DynamiteLoaderThread(loaderGroup);
                        // The context class loader is cleared before start. The thread begins with
                        // none, and whatever fetchLoaderClassLoader reads later is what the thread
                        // itself sets.
                        contextThread.setContextClassLoader(null);
                        contextThread.start();
                    }
                } catch (SecurityException e) {
                    Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.getMessage());
                }
            }
        }
        return contextThread;
    }

    /**
     * Chooses a browser package that both handles web VIEW intents and exposes the Custom Tabs
     * service. The choice order is: no candidate gives null; a single candidate is used; the
     * default handler is used if it is a candidate and no specialized handler exists; otherwise a
     * fixed list of four package names is tried in order.
     */
    public static String getCustomTabsPackageName(@NonNull Context context) {
        if (customTabsPackage != null) {
            return customTabsPackage;
        }
        PackageManager pm = context.getPackageManager();
        // Get default VIEW intent handler.
        Intent activityIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        String defaultViewHandlerPackageName = null;
        // With flags 0 this returns the system's default resolution for the probe URL. That can be
        // a chooser entry rather than a real browser, which is why its package is checked against
        // the candidate list below.
        ResolveInfo defaultViewHandlerInfo = pm.resolveActivity(activityIntent, 0);
        if (defaultViewHandlerInfo != null) {
            defaultViewHandlerPackageName = defaultViewHandlerInfo.activityInfo.packageName;
        }

        // Get all apps that can handle VIEW intents.
        List<ResolveInfo> resolvedActivityList =
                pm.queryIntentActivities(activityIntent, 0);
        List<String> packagesSupportingCustomTabs = new ArrayList<>();
        // A package counts as a candidate only if the Custom Tabs service action resolves within
        // that same package.
        for (ResolveInfo info : resolvedActivityList) {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
            serviceIntent.setPackage(info.activityInfo.packageName);
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName);
            }
        }

        // Now packagesSupportingCustomTabs contains all apps that can handle both VIEW intents
        // and service calls.
        if (packagesSupportingCustomTabs.isEmpty()) {
            // A null result is stored but not treated as cached, so the lookup repeats on the next
            // call.
            customTabsPackage = null;
        } else if (packagesSupportingCustomTabs.size() == 1) {
            customTabsPackage = packagesSupportingCustomTabs.get(0);
        } else if (!TextUtils.isEmpty(defaultViewHandlerPackageName)
                && !hasSpecializedHandlerIntents(context, activityIntent)
                && packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName)) {
            // The default handler is skipped when some app claims the URL through a specific
            // host-and-path filter, so a specialized app does not become the default browser
            // choice.
            customTabsPackage = defaultViewHandlerPackageName;
        } else if (packagesSupportingCustomTabs.contains("com.android.chrome")) {
            customTabsPackage = "com.android.chrome";
        } else if (packagesSupportingCustomTabs.contains("com.chrome.beta")) {
            customTabsPackage = "com.chrome.beta";
        } else if (packagesSupportingCustomTabs.contains("com.chrome.dev")) {
            customTabsPackage = "com.chrome.dev";
        } else if (packagesSupportingCustomTabs.contains("com.google.android.apps.chrome")) {
            customTabsPackage = "com.google.android.apps.chrome";
        }
        return customTabsPackage;
    }

    // Whether some activity handles the intent with a filter that names both data authorities and paths.
    private static boolean hasSpecializedHandlerIntents(Context context, Intent intent) {
        // GET_RESOLVED_FILTER is required so that each ResolveInfo carries the matching
        // IntentFilter to inspect.
        try {
            List<ResolveInfo> handlers = context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
            if (handlers == null || handlers.size() == 0) {
                return false;
            }
            for (ResolveInfo resolveInfo : handlers) {
                IntentFilter filter = resolveInfo.filter;
                if (filter == null) continue;
                // A filter needs at least one data authority and at least one data path to count
                // as specialized. The first such handler with activity info returns true.
                if (filter.countDataAuthorities() == 0 || filter.countDataPaths() == 0) continue;
                if (resolveInfo.activityInfo == null) continue;
                return true;
            }
        } catch (RuntimeException e) {
            Log.e("CustomTabsHelper", "Runtime exception while getting specialized handlers");
        }
        return false;
    }
}
