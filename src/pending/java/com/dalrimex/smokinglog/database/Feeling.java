package com.dalrimex.smokinglog.database;

import androidx.annotation.Keep;

import serial.FieldName;

import stats.FeelingProvider;

@Keep
public interface Feeling extends Comparable<Feeling> {
    public static final FeelingProvider Companion = FeelingProvider.instance;

    int compareTo(Feeling other);
    
    boolean getDeleted();
    
    String getEmoji();
    
    int getId();
    
    String getString();
    
    public final class DefaultImpls {

        @FieldName(name = "deleted")
        public static void getDeleted$annotations() {
        }

        @FieldName(name = "emoji")
        public static void getEmoji$annotations() {
        }

        @FieldName(name = "id")
        public static void getId$annotations() {
        }

        @FieldName(name = "string")
        public static void getString$annotations() {
        }
    }
}
