/*
 * Describes a feeling record with an id, an emoji, a text and a deleted flag, comparable to other
 * feelings. The empty methods in DefaultImpls only carry the @Json names for these properties, and
 * @Keep stops code shrinking from removing the type.
 */
package com.dalrimex.smokinglog.database;

import androidx.annotation.Keep;

import com.squareup.moshi.Json;

import stats.FeelingProvider;

@Keep
public interface Feeling extends Comparable<Feeling> {
    /**
     * Points at FeelingProvider's shared instance.
     */
    public static final FeelingProvider Companion = FeelingProvider.instance;

    int compareTo(Feeling other);
    
    boolean getDeleted();
    
    String getEmoji();
    
    int getId();
    
    String getString();
    
    public final class DefaultImpls {

        @Json(name = "deleted")
        public static void getDeleted$annotations() {
        }

        @Json(name = "emoji")
        public static void getEmoji$annotations() {
        }

        @Json(name = "id")
        public static void getId$annotations() {
        }

        @Json(name = "string")
        public static void getString$annotations() {
        }
    }
}
