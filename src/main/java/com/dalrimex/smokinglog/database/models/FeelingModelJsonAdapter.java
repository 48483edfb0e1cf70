/*
 * Converts FeelingModel objects to and from JSON objects with the keys id, deleted, emoji and
 * string, using Moshi. The constructor gets one child adapter per property type from the given
 * Moshi instance, and fromJson and toJson send each key through its matching adapter; emoji and
 * string share the String adapter. While reading, fromJson records in a bit mask which of id and
 * deleted were seen. If both were present it calls the four-argument constructor; otherwise it
 * looks up and caches a constructor that also takes the mask, so the missing values get their
 * defaults. emoji and string must be present and non-null on both paths.
 */
package com.dalrimex.smokinglog.database.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import java.io.IOException;

import java.lang.reflect.Constructor;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptySet;

/**
 * An implementation of the {@link JsonAdapter} for the {@link FeelingModel} class.
 */
public final class FeelingModelJsonAdapter extends JsonAdapter {

    /**
     * The {@link Constructor} for the {@link FeelingModel} class that has all the data properties as declared
     * parameters.
     */
    public volatile Constructor constructorRef;

    /**
     * The set of options used to select names of JSON objects.
     */
    public final JsonReader.Options options = JsonReader.Options.of("id", "deleted", "emoji", "string");

    /**
     * The {@link JsonAdapter} for the id data property.
     */
    public final JsonAdapter idAdapter;

    /**
     * The {@link JsonAdapter} for the deleted data property.
     */
    public final JsonAdapter deletedAdapter;

    /**
     * The {@link JsonAdapter} for the emoji and string data properties.
     */
    public final JsonAdapter stringAdapter;

    public FeelingModelJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // No qualifier annotations are requested, so each lookup returns the adapter Moshi has for
        // the plain type.
        EmptySet emptySet = EmptySet.INSTANCE;
        idAdapter = moshi.adapter(int.class, emptySet, "id");
        deletedAdapter = moshi.adapter(boolean.class, emptySet, "deleted");
        stringAdapter = moshi.adapter(String.class, emptySet, "emoji");
    }

    /**
     * Retrieves and returns a new instance of the data class for a reader.
     *
     * @return Returns a new instance of the data class for a reader.
     */
    @Override
    public final Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // These are placeholders for the two properties that have defaults. When a key is
            // absent, the mask-taking constructor puts its own default in place of the value
            // passed.
            Integer id = 0;
            Boolean deleted = Boolean.FALSE;
            reader.beginObject();
            // Bits of the properties that still hold their defaults
            int mask0 = -1;
            String emoji = null;
            String string = null;
            while (reader.hasNext()) {
                // selectName returns the key's index in options, or -1 for a key not listed there;
                // that key is skipped along with its value. If a key appears twice, the later
                // value overwrites the earlier one.
                switch (reader.selectName(options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        id = (Integer) idAdapter.fromJson(reader);
                        if (id == null) {
                            throw Util.unexpectedNull("id", "id", reader);
                        }
                        // Clearing bit 0 marks id as supplied, so its default will not be used.
                        mask0 &= ~1;
                        break;
                    case 1:
                        deleted = (Boolean) deletedAdapter.fromJson(reader);
                        if (deleted == null) {
                            throw Util.unexpectedNull("deleted", "deleted", reader);
                        }
                        mask0 &= ~2;
                        break;
                    case 2:
                        emoji = (String) stringAdapter.fromJson(reader);
                        if (emoji == null) {
                            throw Util.unexpectedNull("emoji", "emoji", reader);
                        }
                        break;
                    case 3:
                        string = (String) stringAdapter.fromJson(reader);
                        if (string == null) {
                            throw Util.unexpectedNull("string", "string", reader);
                        }
                        break;
                    default:
                        break;
                }
            }
            reader.endObject();
            FeelingModel model;
            // -1 & ~1 & ~2 equals -4, so this branch runs only when both id and deleted were read,
            // and the plain constructor is enough. The bits for emoji and string are never cleared
            // because those properties have no default.
            if (mask0 == -4) {
                int intValue = id;
                boolean booleanValue = deleted;
                if (emoji == null) {
                    throw Util.missingProperty("emoji", "emoji", reader);
                }
                if (string == null) {
                    throw Util.missingProperty("string", "string", reader);
                }
                model = new FeelingModel(intValue, booleanValue, emoji, string);
            } else {
                // The reflective lookup runs only on the first read that misses id or deleted, and
                // later reads reuse the cached constructor. The field is volatile, so a
                // constructor stored by one thread is visible to other threads.
                Constructor localConstructor = this.constructorRef;
                if (localConstructor == null) {
                    // The parameter list is the four properties, then an int mask that says which
                    // properties to default, then the marker type that identifies this
                    // constructor.
                    Class[] parameterTypes = new Class[6];
                    parameterTypes[0] = int.class;
                    parameterTypes[1] = boolean.class;
                    parameterTypes[2] = String.class;
                    parameterTypes[3] = String.class;
                    parameterTypes[4] = int.class;
                    parameterTypes[5] = Util.DEFAULT_CONSTRUCTOR_MARKER;
                    localConstructor = FeelingModel.class.getDeclaredConstructor(parameterTypes);
                    this.constructorRef = localConstructor;
                    Intrinsics.checkNotNullExpressionValue(localConstructor, "FeelingModel::class.java\u2026his.constructorRef = it }");
                }
                Object[] args = new Object[6];
                args[0] = id;
                args[1] = deleted;
                if (emoji == null) {
                    throw Util.missingProperty("emoji", "emoji", reader);
                }
                args[2] = emoji;
                if (string == null) {
                    throw Util.missingProperty("string", "string", reader);
                }
                args[3] = string;
                // For example, JSON with only emoji and string leaves mask0 at -1, so both id and
                // deleted are defaulted. JSON that lacks only deleted gives -2 (only bit 0
                // cleared), so only deleted is defaulted.
                args[4] = mask0;
                args[5] = null;
                Object instance = localConstructor.newInstance(args);
                Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst\u2026torMarker */ null\n      )");
                model = (FeelingModel) instance;
            }
            return model;
        } catch (Throwable thrown) {
            // Reader failures and reflection failures, including checked exceptions, are rethrown
            // unchanged. This override declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes the JSON representation of the value to a writer.
     */
    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        FeelingModel model = (FeelingModel) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null model is rejected rather than written as JSON null.
        if (model == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // All four keys are always written, so reading this output back takes the four-argument
        // constructor path.
        writer.beginObject();
        writer.name("id");
        idAdapter.toJson(writer, model.getId());
        writer.name("deleted");
        deletedAdapter.toJson(writer, model.getDeleted());
        writer.name("emoji");
        stringAdapter.toJson(writer, model.getEmoji());
        writer.name("string");
        stringAdapter.toJson(writer, model.getString());
        writer.endObject();
    }

    /**
     * Returns the built-in generated json adapter string.
     */
    @Override
    public final String toString() {
        // The capacity of 34 is the exact length of the text: a 20-character prefix, 12 characters
        // for FeelingModel, and two parentheses.
        String s = new StringBuilder(34).append("GeneratedJsonAdapter(FeelingModel)").toString();
        Intrinsics.checkNotNullExpressionValue(s, "StringBuilder(capacity).\u2026builderAction).toString()");
        return s;
    }

    /**
     * Rethrows any throwable, checked or not, without wrapping it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable is thrown as it is and no
        // RuntimeException is ever returned. Callers write throw sneakyThrow(...) only to satisfy
        // Java's flow analysis.
        throw (T) thrown;
    }
}
