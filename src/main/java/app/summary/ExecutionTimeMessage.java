/*
 * A zero-argument function object whose invoke returns the label followed by " executed in " and
 * the duration formatted by AndroidHelpers.formatDurationClock. It measures nothing itself: the
 * caller passes in a duration already taken. The text is built only when invoke runs, so an
 * instance can be handed over and evaluated later or not at all.
 */
package app.summary;

import java.time.Duration;

import helpers.AndroidHelpers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Holds a label and a duration; invoke() builds the "executed in" message from them. variant only picks
 * a switch case.
 */
public final class ExecutionTimeMessage extends Lambda implements Function0 {
    /**
     * Stored as given; any int is accepted, including negatives and values above 19.
     */
    public final int variant;
    /**
     * Concatenated as it is, so a null label shows up in the text as "null".
     */
    public final String label;
    /**
     * Passed straight to formatDurationClock on every invoke, with no null check here.
     */
    public final Duration duration;

    public ExecutionTimeMessage(String label, Duration duration, int variant) {
        // Declares an arity of 0 to the Kotlin Lambda base, which matches Function0.
        super(0);
        this.variant = variant;
        this.label = label;
        this.duration = duration;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        String label = this.label;
        Duration duration = this.duration;
        // Every branch, default included, builds the same string, so the result depends only on
        // label and duration. With label "sync", variant 3 and variant 42 both give "sync executed
        // in " followed by the formatted duration.
        switch (variant) {
            case 0:
                String formatDurationClock = AndroidHelpers.formatDurationClock(duration);
                return label + " executed in " + formatDurationClock;
            case 1:
                String formatDurationClock2 = AndroidHelpers.formatDurationClock(duration);
                return label + " executed in " + formatDurationClock2;
            case 2:
                String formatDurationClock3 = AndroidHelpers.formatDurationClock(duration);
                return label + " executed in " + formatDurationClock3;
            case 3:
                String formatDurationClock4 = AndroidHelpers.formatDurationClock(duration);
                return label + " executed in " + formatDurationClock4;
            case 4:
                String formatDurationClock5 = AndroidHelpers.formatDurationClock(duration);
                return label + " executed in " + formatDurationClock5;
            case 5:
                String formatDurationClock6 = AndroidHelpers.formatDurationClock(duration);
                return label + " executed in " + formatDurationClock6;
            case 6:
                String formatDurationClock7 = AndroidHelpers.formatDurationClock(duration);
                return label + " executed in " + formatDurationClock7;
            // Case 7 shares its branch with default, which takes every value outside 0 to 19.
            case 7:
            default:
                String formatDurationClock8 = AndroidHelpers.formatDurationClock(duration);
                return label + " executed in " + formatDurationClock8;
            case 8:
                String formatDurationClock9 = AndroidHelpers.formatDurationClock(duration);
                return label + " executed in " + formatDurationClock9;
            case 9:
                String formatDurationClock10 = AndroidHelpers.formatDurationClock(duration);
                return label + " executed in " + formatDurationClock10;
            case 10:
                String formatDurationClock11 = AndroidHelpers.formatDurationClock(duration);
                return label + " executed in " + formatDurationClock11;
            case 11:
                String formatDurationClock12 = AndroidHelpers.formatDurationClock(duration);
                return label + " executed in " + formatDurationClock12;
            case 12:
                String formatDurationClock13 = AndroidHelpers.formatDurationClock(duration);
                return label + " executed in " + formatDurationClock13;
            case 13:
                String formatDurationClock14 = AndroidHelpers.formatDurationClock(duration);
                return label + " executed in " + formatDurationClock14;
            case 14:
                String formatDurationClock15 = AndroidHelpers.formatDurationClock(duration);
                return label + " executed in " + formatDurationClock15;
            case 15:
                String formatDurationClock16 = AndroidHelpers.formatDurationClock(duration);
                return label + " executed in " + formatDurationClock16;
            case 16:
                String formatDurationClock17 = AndroidHelpers.formatDurationClock(duration);
                return label + " executed in " + formatDurationClock17;
            case 17:
                String formatDurationClock18 = AndroidHelpers.formatDurationClock(duration);
                return label + " executed in " + formatDurationClock18;
            case 18:
                String formatDurationClock19 = AndroidHelpers.formatDurationClock(duration);
                return label + " executed in " + formatDurationClock19;
            case 19:
                String formatDurationClock20 = AndroidHelpers.formatDurationClock(duration);
                return label + " executed in " + formatDurationClock20;
        }
    }
}
