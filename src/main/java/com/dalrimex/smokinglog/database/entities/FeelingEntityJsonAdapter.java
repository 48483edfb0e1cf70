/*
 * Converts FeelingEntity objects to and from JSON objects with the keys id, deleted, emoji and
 * string, passing each value through an adapter fetched from Moshi in the constructor. toJson
 * writes all four keys in a fixed order, while fromJson accepts them in any order, skips unknown
 * keys and rejects JSON null for any of them. id and deleted may be absent: fromJson records which
 * of them it saw in a bit mask, and when either is missing it builds the entity through a
 * constructor found by reflection and cached in constructorRef, so the entity's own defaults fill
 * the gaps. emoji and string must be present.
 */
package com.dalrimex.smokinglog.database.entities;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import java.io.IOException;

import java.lang.reflect.Constructor;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptySet;

public final class FeelingEntityJsonAdapter extends JsonAdapter {
    /**
     * selectName returns indices into this list, and fromJson's cases 0 to 3 depend on this order,
     * so inserting or reordering a name means renumbering those cases.
     */
    public final JsonReader.Options options = JsonReader.Options.of("id", "deleted", "emoji", "string");
    public final JsonAdapter intAdapter;
    public final JsonAdapter booleanAdapter;
    public final JsonAdapter stringAdapter;
    /**
     * Filled on the first fromJson call that lacks id or deleted. It is volatile so that other
     * threads see the stored reference; two threads racing only repeat the same lookup.
     */
    public volatile Constructor constructorRef;

    public FeelingEntityJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "id");
        booleanAdapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "deleted");
        // EmptySet means no qualifier annotations. The String adapter fetched under the name emoji
        // also serves the string property.
        stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "emoji");
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        // A null value passes this cast and reaches the check below; any other type fails here
        // with ClassCastException.
        FeelingEntity entity = (FeelingEntity) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (entity != null) {
            writer.beginObject();
            writer.name("id");
            Integer id = entity.getId();
            intAdapter.toJson(writer, id);
            writer.name("deleted");
            Boolean deleted = entity.getDeleted();
            booleanAdapter.toJson(writer, deleted);
            writer.name("emoji");
            String text = entity.getEmoji();
            stringAdapter.toJson(writer, text);
            writer.name("string");
            text = entity.getString();
            stringAdapter.toJson(writer, text);
            writer.endObject();
        } else {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public final String toString() {
        // 35 is exactly the 20 characters of the prefix plus the 15 of "(FeelingEntity)", so the
        // builder never has to grow.
        StringBuilder builder = new StringBuilder(35);
        builder.append("GeneratedJsonAdapter");
        builder.append("(FeelingEntity)");
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        // Everything thrown below is rethrown unchanged by sneakyThrow, including reflection
        // exceptions and the JsonDataException values built by Util.
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // These are placeholders for id and deleted. A placeholder reaches the entity only on
            // the reflective path, where a still-set mask bit makes the constructor use the
            // default instead.
            Integer id = 0;
            Boolean deleted = Boolean.FALSE;
            // Each cleared bit marks a defaulted property that was present in the JSON.
            int mask = -1;
            String emoji = null;
            String string = null;
            reader.beginObject();

            while (true) {
                while (reader.hasNext()) {
                    // Returns the index of a matching key, or -1 without consuming the name when
                    // the key is unknown.
                    switch (reader.selectName(this.options)) {
                        case 0:
                            id = (Integer) this.intAdapter.fromJson(reader);
                            if (id == null) {
                                throw Util.unexpectedNull("id", "id", reader);
                            }

                            // Clears bit 0 (id seen): -1 becomes -2. A repeated key clears the
                            // same bit again, so the mask does not change.
                            mask &= ~1;
                            break;
                        case 1:
                            deleted = (Boolean) this.booleanAdapter.fromJson(reader);
                            if (deleted == null) {
                                throw Util.unexpectedNull("deleted", "deleted", reader);
                            }

                            // -3 is ~2, so this clears bit 1 (deleted seen); with both keys read
                            // the mask is -4.
                            mask &= -3;
                            break;
                        case 2:
                            emoji = (String) this.stringAdapter.fromJson(reader);
                            if (emoji == null) {
                                throw Util.unexpectedNull("emoji", "emoji", reader);
                            }
                            // Like break, continue returns to the hasNext loop. emoji and string
                            // clear no mask bit because they have no default.
                            continue;
                        case 3:
                            string = (String) this.stringAdapter.fromJson(reader);
                            if (string == null) {
                                throw Util.unexpectedNull("string", "string", reader);
                            }
                            continue;
                        case -1:
                            // The name is skipped before the value because selectName left it
                            // unconsumed.
                            reader.skipName();
                            reader.skipValue();
                    }
                }

                // The outer loop body runs only once: from here every path returns or throws.
                reader.endObject();
                FeelingEntity entity;
                // -4 means bits 0 and 1 are both cleared, so the public constructor gets real
                // values for all four properties. If only id was present, the mask stays at -2 and
                // the else branch runs.
                if (mask == -4) {
                    FeelingEntity.Companion companion = FeelingEntity.Companion;
                    int idValue = id.intValue();
                    boolean deletedValue = deleted.booleanValue();
                    if (emoji == null) {
                        throw Util.missingProperty("emoji", "emoji", reader);
                    }

                    if (string == null) {
                        throw Util.missingProperty("string", "string", reader);
                    }

                    entity = new FeelingEntity(idValue, deletedValue, emoji, string);
                } else {
                    // Some properties were absent: use the synthetic constructor that applies defaults.
                    Constructor localConstructor;
                    if ((localConstructor = this.constructorRef) == null) {
                        Class entityClass = FeelingEntity.class;
                        Class idType = Integer.TYPE;
                        Class deletedType = Boolean.TYPE;
                        Class emojiType = String.class;
                        Class stringType = String.class;
                        Class maskType = Integer.TYPE;
                        Class markerType = Util.DEFAULT_CONSTRUCTOR_MARKER;
                        // These types must match the synthetic constructor exactly: the four
                        // properties in declaration order, then the int mask, then the type from
                        // Util.DEFAULT_CONSTRUCTOR_MARKER.
                        Class[] parameterTypes = new Class[]{idType, deletedType, emojiType, stringType, maskType, markerType};
                        // Throws NoSuchMethodException if the entity has no constructor with
                        // exactly these parameter types; sneakyThrow passes it on.
                        localConstructor = entityClass.getDeclaredConstructor(parameterTypes);
                        this.constructorRef = localConstructor;
                        Intrinsics.checkNotNullExpressionValue(localConstructor, "FeelingEntity::class.jav\u2026his.constructorRef = it }");
                    }

                    // This check runs after the lookup, so the first pass through this branch
                    // caches the constructor even when the JSON then fails here.
                    if (emoji == null) {
                        throw Util.missingProperty("emoji", "emoji", reader);
                    }

                    if (string == null) {
                        throw Util.missingProperty("string", "string", reader);
                    }

                    // With only deleted present, the mask is -3: bit 0 is still set, so the
                    // constructor ignores the placeholder 0 and applies its default for id.
                    Object[] args = new Object[]{id, deleted, emoji, string, mask, null};
                    // An exception thrown inside the entity's constructor arrives here wrapped in
                    // InvocationTargetException.
                    Object instance = localConstructor.newInstance(args);
                    Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst\u2026torMarker */ null\n      )");
                    entity = (FeelingEntity) instance;
                }

                return entity;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast does nothing at run time and any Throwable is thrown as it is.
        // The RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
