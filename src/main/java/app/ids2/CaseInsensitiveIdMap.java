/*
 * Indexes an array of ActionIdentifier values by id in a map ordered by
 * String.CASE_INSENSITIVE_ORDER, so every lookup ignores letter case. The constructor fills the
 * map and throws on any id clash. containsId screens out null and blank ids before touching the
 * map. getValue builds on containsId and throws ActionException for any id it cannot resolve.
 */
package app.ids2;

import actions.ActionIdentifier;
import com.dalrimex.content.action.ActionException;

import java.util.Comparator;
import java.util.TreeMap;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class CaseInsensitiveIdMap {

    public final Class type;

    /**
     * Keys are ids and values are the ActionIdentifier objects; because the comparator ignores
     * case, "Run" and "run" are one key.
     */
    public final TreeMap values;

    public CaseInsensitiveIdMap(Class type, ActionIdentifier[] valuesArray) {
        Intrinsics.checkNotNullParameter(valuesArray, "valuesArray");
        Comparator CASE_INSENSITIVE_ORDER = String.CASE_INSENSITIVE_ORDER;
        Intrinsics.checkNotNullExpressionValue(CASE_INSENSITIVE_ORDER, "CASE_INSENSITIVE_ORDER");
        this.values = new TreeMap<>(CASE_INSENSITIVE_ORDER);
        this.type = type;

        for (final ActionIdentifier value : valuesArray) {
            // The duplicate test uses the same comparator, so "Run" followed by "RUN" collides.
            // The first clash aborts construction with an IllegalStateException naming both
            // entries and the id.
            if (!this.values.containsKey(value.getId())) {
                this.values.put(value.getId(), value);
            } else {
                final Object previous = this.values.get(value.getId());
                final String id = value.getId();
                final String message = (this.type + " contains duplicate ids: " +
                        value + ", " + previous + " [" + id + "]").toString();
                throw new IllegalStateException(message);
            }
        }
    }

    public final boolean containsId(String id) {
        boolean blank = true;
        // Null, empty and whitespace-only ids count as absent without a map lookup, which also
        // keeps null away from the case-insensitive comparator.
        if (id != null && !StringsKt.isBlank(id)) {
            blank = false;
        }

        if (blank) {
            return false;
        } else {
            return this.values.containsKey(id);
        }
    }

    public final ActionIdentifier getValue(String id) {
        if (!containsId(id)) {
            final Class type = this.type;
            throw new ActionException("'" + id + "' is not a valid id for " + type);
        } else {
            // A null result here gets the same ActionException as an unknown id.
            ActionIdentifier identifiedValue = (ActionIdentifier) this.values.get(id);
            if (identifiedValue == null) {
                final Class type = this.type;
                throw new ActionException("'" + id + "' is not a valid id for " + type);
            } else {
                return identifiedValue;
            }
        }
    }
}
