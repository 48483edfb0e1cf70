/*
 * Catalog of selectable feelings. Each FeelingContent pairs a numeric id with a string resource
 * for its name and an emoji string, and the static feelings list holds a fixed set built once when
 * the class loads. Equality and hashing cover all three fields, so two entries match only when id,
 * emoji and resource all agree. A separate list of FeelingEntity rows comes from
 * AppValueSource.FEELINGS_DEFAULTS; it is computed on the first getAdapter call and reused
 * afterwards.
 */
package content;

import com.dalrimex.SmokingLog.R;

import com.dalrimex.smokinglog.database.entities.FeelingEntity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import app.prefs.AppValueSource;

public final class FeelingContent {
    /**
     * Key of the feeling; within feelings every id is distinct, with -1 first and then 1 through
     * 87.
     */
    public final int feelingId;

    /**
     * Shown beside the name. Several feelings share the same emoji, so it cannot identify an entry
     * on its own.
     */
    public final String emoji;
    /**
     * Android string resource id for the feeling's name, not the text itself.
     */
    public final int stringResId;

    /**
     * The argument order is id, string resource, emoji, which is not the field order.
     */
    public FeelingContent(int feelingId, int stringResId, String emoji) {
        this.feelingId = feelingId;
        this.emoji = emoji;
        this.stringResId = stringResId;
    }

    @Override
    public final boolean equals(Object o) {
        // The same instance returns at once; anything that is not a FeelingContent, including
        // null, is unequal.
        if (this == o) {
            return true;
        }
        if (!(o instanceof FeelingContent)) {
            return false;
        }

        FeelingContent feeling = (FeelingContent) o;

        // The int comparison runs first, and ids differ between every catalog entry, so it usually
        // decides.
        if (this.feelingId != feeling.feelingId) {
            return false;
        }

        // Intrinsics.areEqual compares the emoji strings by value and treats two nulls as equal.
        if (!Intrinsics.areEqual(this.emoji, feeling.emoji)) {
            return false;
        }

        if (stringResId != feeling.stringResId) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the three fields with multiplier 31, in the same order equals checks them.
        // Example: for id 2 with emoji hash h and resource s, the result is 31 * (31 * 2 + h) + s
        // = 1922 + 31h + s, wrapping on int overflow.
        int result = feelingId;
        result = 31 * result + emoji.hashCode();
        result = 31 * result + stringResId;
        return result;
    }

    @Override
    public final String toString() {
        // Prints the raw resource int, not its text; for the id 7 entry the output begins
        // "FeelingContent(id=7, emoji=".
        return "FeelingContent(id=" + feelingId + ", emoji=" + emoji + ", string=" + stringResId + ")";
    }

    /**
     * Index 0 holds the id -1 entry and each later index n holds id n, so for ids 1 to 87 the
     * position equals the id; 88 entries in all. Appending a feeling with id 88 keeps that
     * alignment, while inserting one anywhere else shifts every later index.
     */
    public static final List<FeelingContent> feelings = CollectionsKt.listOf(
            new FeelingContent(-1, R.string.not_specified, ""),
            new FeelingContent(1, R.string.feeling_crappy, "\uD83D\uDCA9"),
            new FeelingContent(2, R.string.feeling_accomplished, "\uD83D\uDE0F"),
            new FeelingContent(3, R.string.feeling_aggravated, "\uD83D\uDE20"),
            new FeelingContent(4, R.string.feeling_alone, "\uD83D\uDE1E"),
            new FeelingContent(5, R.string.feeling_amazing, "\uD83D\uDE03"),
            new FeelingContent(6, R.string.feeling_amused, "\uD83D\uDE04"),
            new FeelingContent(7, R.string.feeling_angry, "\uD83D\uDE21"),
            new FeelingContent(8, R.string.feeling_annoyed, "\uD83D\uDE20"),
            new FeelingContent(9, R.string.feeling_anxious, "\uD83D\uDE25"),
            new FeelingContent(10, R.string.feeling_awesome, "\uD83D\uDE03"),

            new FeelingContent(11, R.string.feeling_bad, "\uD83D\uDE1F"),
            new FeelingContent(12, R.string.feeling_blessed, "\uD83D\uDE07"),
            new FeelingContent(13, R.string.feeling_blissful, "\uD83D\uDE0A"),
            new FeelingContent(14, R.string.feeling_bored, "\uD83D\uDE12"),
            new FeelingContent(15, R.string.feeling_bummed, "\uD83D\uDE1F"),
            new FeelingContent(16, R.string.feeling_concerned, "\uD83D\uDE15"),
            new FeelingContent(17, R.string.feeling_confident, "\uD83D\uDE09"),
            new FeelingContent(18, R.string.feeling_confused, "\uD83D\uDE15"),
            new FeelingContent(19, R.string.feeling_content, "\uD83D\uDE00"),
            new FeelingContent(20, R.string.feeling_crazy, "\uD83D\uDE1C"),
            new FeelingContent(21, R.string.feeling_delighted, "\uD83D\uDE04"),
            new FeelingContent(22, R.string.feeling_depressed, "\uD83D\uDE1F"),
            new FeelingContent(23, R.string.feeling_determined, "\uD83D\uDE0F"),
            new FeelingContent(24, R.string.feeling_disappointed, "\uD83D\uDE1F"),
            new FeelingContent(25, R.string.feeling_down, "\uD83D\uDE1E"),
            new FeelingContent(26, R.string.feeling_drained, "\uD83D\uDE14"),
            new FeelingContent(27, R.string.feeling_drunk, "\uD83D\uDE32"),

            new FeelingContent(28, R.string.feeling_emotional, "\uD83D\uDE2D"),
            new FeelingContent(29, R.string.feeling_entertained, "\uD83D\uDE03"),
            new FeelingContent(30, R.string.feeling_excited, "\uD83D\uDE04"),
            new FeelingContent(31, R.string.feeling_exhausted, "\uD83D\uDE25"),

            new FeelingContent(32, R.string.feeling_fabulous, "\uD83D\uDE0E"),
            new FeelingContent(33, R.string.feeling_fantastic, "\uD83D\uDE04"),
            new FeelingContent(34, R.string.feeling_fed_up, "\uD83D\uDE20"),
            new FeelingContent(35, R.string.feeling_frustrated, "\uD83D\uDE1F"),
            new FeelingContent(36, R.string.feeling_full, "\uD83D\uDE0A"),

            new FeelingContent(37, R.string.feeling_good, "\uD83D\uDE00"),
            new FeelingContent(38, R.string.feeling_great, "\uD83D\uDE03"),

            new FeelingContent(39, R.string.feeling_happy, "\uD83D\uDE04"),
            new FeelingContent(40, R.string.feeling_heartbroken, "\uD83D\uDC94"),
            new FeelingContent(41, R.string.feeling_hopeful, "\uD83D\uDE00"),
            new FeelingContent(42, R.string.feeling_hopeless, "\uD83D\uDE1E"),
            new FeelingContent(43, R.string.feeling_hungry, "\uD83D\uDE1B"),
            new FeelingContent(44, R.string.feeling_hurt, "\uD83D\uDE20"),
            new FeelingContent(45, R.string.feeling_hyper, "\uD83D\uDE1C"),

            new FeelingContent(46, R.string.feeling_ill, "\uD83D\uDE37"),
            new FeelingContent(47, R.string.feeling_impatient, "\uD83D\uDE12"),
            new FeelingContent(48, R.string.feeling_in_love, "\uD83D\uDE0D"),
            new FeelingContent(49, R.string.feeling_incomplete, "\uD83D\uDE36"),
            new FeelingContent(50, R.string.feeling_irritated, "\uD83D\uDE23"),
            new FeelingContent(51, R.string.feeling_joyful, "\uD83D\uDE0A"),

            new FeelingContent(52, R.string.feeling_lazy, "\uD83D\uDE0C"),
            new FeelingContent(53, R.string.feeling_lonely, "\uD83D\uDE1E"),
            new FeelingContent(54, R.string.feeling_lost, "\uD83D\uDE15"),
            new FeelingContent(55, R.string.feeling_loved, "\uD83D\uDC97"),

            new FeelingContent(56, R.string.feeling_meh, "\uD83D\uDE15"),
            new FeelingContent(57, R.string.feeling_motivated, "\uD83D\uDE0F"),

            new FeelingContent(58, R.string.feeling_naughty, "\uD83D\uDE08"),
            new FeelingContent(59, R.string.feeling_nervous, "\uD83D\uDE1F"),

            new FeelingContent(60, R.string.feeling_optimistic, "\uD83D\uDE0F"),
            new FeelingContent(61, R.string.feeling_overwhelmed, "\uD83D\uDE2C"),

            new FeelingContent(62, R.string.feeling_pained, "\uD83D\uDE20"),
            new FeelingContent(63, R.string.feeling_peaceful, "\uD83D\uDE0C"),
            new FeelingContent(64, R.string.feeling_perplexed, "\uD83D\uDE15"),
            new FeelingContent(65, R.string.feeling_pissed_off, "\uD83D\uDE21"),
            new FeelingContent(66, R.string.feeling_positive, "\uD83D\uDE0C"),
            new FeelingContent(67, R.string.feeling_proud, "\uD83D\uDE0F"),

            new FeelingContent(68, R.string.feeling_relaxed, "\uD83D\uDE0C"),
            new FeelingContent(69, R.string.feeling_relieved, "\uD83D\uDE0C"),
            new FeelingContent(70, R.string.feeling_restless, "\uD83D\uDE1C"),

            new FeelingContent(71, R.string.feeling_satisfied, "\uD83D\uDE00"),
            new FeelingContent(72, R.string.feeling_scared, "\uD83D\uDE28"),
            new FeelingContent(73, R.string.feeling_shocked, "\uD83D\uDE33"),
            new FeelingContent(74, R.string.feeling_sick, "\uD83D\uDE37"),
            new FeelingContent(75, R.string.feeling_silly, "\uD83D\uDE1D"),
            new FeelingContent(76, R.string.feeling_sleepy, "\uD83D\uDE34"),
            new FeelingContent(77, R.string.feeling_stressed, "\uD83D\uDE1F"),
            new FeelingContent(78, R.string.feeling_stuffed, "\uD83D\uDE0A"),
            new FeelingContent(79, R.string.feeling_super, "\uD83D\uDE0E"),
            new FeelingContent(80, R.string.feeling_surprised, "\uD83D\uDE33"),

            new FeelingContent(81, R.string.feeling_tired, "\uD83D\uDE34"),

            new FeelingContent(82, R.string.feeling_upset, "\uD83D\uDE1F"),
            new FeelingContent(83, R.string.feeling_wonderful, "\uD83D\uDE04"),
            new FeelingContent(84, R.string.feeling_worried, "\uD83D\uDE16"),

            new FeelingContent(85, R.string.feeling_shitty, "\uD83D\uDCA9"),
            new FeelingContent(86, R.string.feeling_busy, "\uD83D\uDE2C"),
            new FeelingContent(87, R.string.feeling_craving, "\uD83D\uDE1B")
    );

    static {
        feelings.size();
    }

    /**
     * LazyKt.lazy runs the initializer on the first getValue under a lock and caches the list, so
     * later calls return the same object.
     */
    public static final Lazy adapter$delegate = LazyKt.lazy(AppValueSource.FEELINGS_DEFAULTS);

    /** The default feeling rows the database is seeded with, names in the current locale. */
    public static final List<FeelingEntity> getAdapter() {
        // The delegate is a raw Lazy, so the element type depends on what FEELINGS_DEFAULTS
        // produces; this cast is unchecked.
        return (List<FeelingEntity>) adapter$delegate.getValue();
    }
}
