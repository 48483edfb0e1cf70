/*
 * Rebuilds parcelable objects from a Parcel, one kind per value of type; createFromParcel and
 * newArray both switch on that value. Types 0 to 19 read a tagged layout. A header gives the end
 * position. Each field then starts with an int whose low 16 bits name the field. Known ids are
 * read by the Equality helpers, unknown ids are skipped, and the end position is passed to
 * ensureAtEnd afterwards. Types 20 to 24, and any other value, read a plain sequence of values in
 * a fixed order.
 */
package app.wearable;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.wearable.AppTheme;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.ConnectionConfiguration;
import com.google.android.play.core.review.ReviewInfo;

import java.util.ArrayList;

import review.PendingReviewInfo;
import state.SavedState;
import util.Equality;
import wearable.DataRequest;
import wearable.FilterSet;
import wearable.UriFilter;

public final class ParcelableCreators implements Parcelable.Creator {
    // Selects which parcelable type this creator builds.
    public final int type;

    /**
     * type is fixed when the creator is built. Any value outside 0 to 24, including a negative
     * one, falls to the default branches: those read a PendingReviewInfo and allocate ReviewInfo
     * arrays.
     */
    public ParcelableCreators(int type) {
        this.type = type;
    }

    /**
     * Reads from the parcel's current position. Each tagged branch sets up its own locals with
     * defaults of null, 0 or false; autoStart in type 16 is the one exception and starts true. So
     * a field absent from the data leaves its default in the result, and an id that appears twice
     * keeps the value read last.
     */
    public final Object createFromParcel(Parcel in) {
        // Declared outside the switch, but only type 8 ever assigns it.
        String text = null;
        switch (this.type) {
            case 0: {
                // readHeader returns the position where this object's fields stop, on the same
                // scale as dataPosition. The loop reads one field per pass until the position
                // reaches or passes that value.
                int end = Equality.readHeader(in);
                SessionInfo session = null;
                int code = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    // Casting the header to char keeps only its low 16 bits as the field id. For
                    // example, a header of 0x00080003 selects field 3. The full header is still
                    // passed to the read helper for that field.
                    switch ((char) header) {
                        case 2:
                            code = Equality.readInt(in, header);
                            break;
                        case 3:
                            session = (SessionInfo) Equality.readParcelable(in, header, SessionInfo.CREATOR);
                            break;
                        default:
                            // Ids with no branch go to skipField, so data with extra field ids
                            // still parses and the loop stays aligned on the next header.
                            Equality.skipField(in, header);
                            break;
                    }
                }
                // Receives the same end that bounded the loop, so the position reached after the
                // last field can be checked against it.
                Equality.ensureAtEnd(in, end);
                return new TaskEvent(code, session);
            }
            // Field 1 is the code and field 2 the binder, matching the ids
            // ListenerParcel.writeToParcel uses. The ListenerParcel constructor then turns the
            // binder into a local listener, a stub or null.
            case 1: {
                int end = Equality.readHeader(in);
                IBinder iBinder = null;
                int code = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        code = Equality.readInt(in, header);
                    } else if (field != 2) {
                        Equality.skipField(in, header);
                    } else {
                        iBinder = Equality.readBinder(in, header);
                    }
                }
                Equality.ensureAtEnd(in, end);
                return new ListenerParcel(code, iBinder);
            }
            // Only field 2 is read, as an int. If it is absent, the code stays 0. Type 6 reads the
            // same single field but builds a StatusParcel instead.
            case 2: {
                int end = Equality.readHeader(in);
                int code = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    if (((char) header) != 2) {
                        Equality.skipField(in, header);
                    } else {
                        code = Equality.readInt(in, header);
                    }
                }
                Equality.ensureAtEnd(in, end);
                return new CodeParcel(code);
            }
            // Field 1 holds the only string. An object with no fields gives a TextParcel holding
            // null.
            case 3: {
                int end = Equality.readHeader(in);
                String value = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    if (((char) header) != 1) {
                        Equality.skipField(in, header);
                    } else {
                        value = Equality.readString(in, header);
                    }
                }
                Equality.ensureAtEnd(in, end);
                return new TextParcel(value);
            }
            // Field ids and constructor order differ. Field 3 (payload) is passed first, field 1
            // (transform) second and field 2 (handle) third. A parcel missing field 3 yields a
            // null payload.
            case 4: {
                int end = Equality.readHeader(in);
                byte[] payload = null;
                int handle = 0;
                int transform = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        transform = Equality.readInt(in, header);
                    } else if (field == 2) {
                        handle = Equality.readInt(in, header);
                    } else if (field != 3) {
                        Equality.skipField(in, header);
                    } else {
                        payload = Equality.readByteArray(in, header);
                    }
                }
                Equality.ensureAtEnd(in, end);
                return new PayloadParcel(payload, transform, handle);
            }
            // Field 2 becomes the first constructor argument and field 3 the second, even though
            // second is declared first. Both default to 0.
            case 5: {
                int end = Equality.readHeader(in);
                int second = 0;
                int first = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        first = Equality.readInt(in, header);
                    } else if (field != 3) {
                        Equality.skipField(in, header);
                    } else {
                        second = Equality.readInt(in, header);
                    }
                }
                Equality.ensureAtEnd(in, end);
                return new IntPairParcel(first, second);
            }
            // Same shape as type 2: only int field 2 is read, and it becomes the StatusParcel
            // code.
            case 6: {
                int end = Equality.readHeader(in);
                int code = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    if (((char) header) != 2) {
                        Equality.skipField(in, header);
                    } else {
                        code = Equality.readInt(in, header);
                    }
                }
                Equality.ensureAtEnd(in, end);
                return new StatusParcel(code);
            }
            // Field 2 is an int and field 3 a long. Field 4 is a typed list whose items are built
            // with TimedRequest.CREATOR; the list stays null when the field is missing.
            case 7: {
                int end = Equality.readHeader(in);
                int code = 0;
                long value = 0;
                ArrayList requests = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        code = Equality.readInt(in, header);
                    } else if (field == 3) {
                        value = Equality.readLong(in, header);
                    } else if (field != 4) {
                        Equality.skipField(in, header);
                    } else {
                        requests = Equality.readTypedList(in, header, TimedRequest.CREATOR);
                    }
                }
                Equality.ensureAtEnd(in, end);
                return new TimedRequestsParcel(code, value, requests);
            }
            // Fields 2 and 3 are single bytes, passed in that order. Field 4 is a string stored in
            // the text local declared before the switch.
            case 8: {
                int end = Equality.readHeader(in);
                byte first = 0;
                byte second = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        first = Equality.readByte(in, header);
                    } else if (field == 3) {
                        second = Equality.readByte(in, header);
                    } else if (field != 4) {
                        Equality.skipField(in, header);
                    } else {
                        text = Equality.readString(in, header);
                    }
                }
                Equality.ensureAtEnd(in, end);
                return new TypedTextParcel(first, second, text);
            }
            // Fields 2 to 13 each fill one DetailsParcel argument: field 2 is an int, fields 3 to
            // 8 and 13 are strings, and fields 9 to 12 are bytes. Field 13 is passed last, after
            // the four byte values.
            case 9: {
                int end = Equality.readHeader(in);
                int code = 0;
                String text1 = null;
                String text2 = null;
                String text3 = null;
                String text4 = null;
                String text5 = null;
                String text6 = null;
                String text7 = null;
                byte flag1 = 0;
                byte flag2 = 0;
                byte flag3 = 0;
                byte flag4 = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case 2:
                            code = Equality.readInt(in, header);
                            break;
                        case 3:
                            text1 = Equality.readString(in, header);
                            break;
                        case 4:
                            text2 = Equality.readString(in, header);
                            break;
                        case 5:
                            text3 = Equality.readString(in, header);
                            break;
                        case 6:
                            text4 = Equality.readString(in, header);
                            break;
                        case 7:
                            text5 = Equality.readString(in, header);
                            break;
                        case 8:
                            text6 = Equality.readString(in, header);
                            break;
                        case 9:
                            flag1 = Equality.readByte(in, header);
                            break;
                        case 10:
                            flag2 = Equality.readByte(in, header);
                            break;
                        case 11:
                            flag3 = Equality.readByte(in, header);
                            break;
                        case 12:
                            flag4 = Equality.readByte(in, header);
                            break;
                        case 13:
                            text7 = Equality.readString(in, header);
                            break;
                        default:
                            Equality.skipField(in, header);
                            break;
                    }
                }
                Equality.ensureAtEnd(in, end);
                return new DetailsParcel(code, text1, text2, text3, text4, text5, text6, flag1, flag2, flag3, flag4, text7);
            }
            // Fields 1, 2, 4 and 5 are strings. Fields 3 and 7 are nested objects read with the
            // TextPairResult and StringListParcel creators. Field 6 is an optional float.
            case 10: {
                int end = Equality.readHeader(in);
                String text1 = null;
                String text2 = null;
                TextPairResult price = null;
                String text3 = null;
                String text4 = null;
                Float asFloat = null;
                StringListParcel pricing = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case 1:
                            text1 = Equality.readString(in, header);
                            break;
                        case 2:
                            text2 = Equality.readString(in, header);
                            break;
                        case 3:
                            price = (TextPairResult) Equality.readParcelable(in, header, TextPairResult.CREATOR);
                            break;
                        case 4:
                            text3 = Equality.readString(in, header);
                            break;
                        case 5:
                            text4 = Equality.readString(in, header);
                            break;
                        case 6:
                            // A size of 0 yields a null Float. Any other size is checked against 4
                            // bytes before exactly one float is read. A field 6 of size 4, for
                            // example, gives Float.valueOf of the stored value.
                            int size = Equality.readSize(in, header);
                            if (size != 0) {
                                Equality.checkSize(in, size, 4);
                                asFloat = Float.valueOf(in.readFloat());
                                break;
                            } else {
                                asFloat = null;
                                break;
                            }
                        case 7:
                            pricing = (StringListParcel) Equality.readParcelable(in, header, StringListParcel.CREATOR);
                            break;
                        default:
                            Equality.skipField(in, header);
                            break;
                    }
                }
                Equality.ensureAtEnd(in, end);
                return new EntryParcel(text1, text2, price, text3, text4, asFloat, pricing);
            }
            // Field 1 is an int code. Field 2 is a list of EntryParcel items built with
            // EntryParcel.CREATOR. Field 3 is one TextPairResult, passed last.
            case 11: {
                int end = Equality.readHeader(in);
                int code = 0;
                ArrayList offers = null;
                TextPairResult price = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        code = Equality.readInt(in, header);
                    } else if (field == 2) {
                        offers = Equality.readTypedList(in, header, EntryParcel.CREATOR);
                    } else if (field != 3) {
                        Equality.skipField(in, header);
                    } else {
                        price = (TextPairResult) Equality.readParcelable(in, header, TextPairResult.CREATOR);
                    }
                }
                Equality.ensureAtEnd(in, end);
                return new EntryListParcel(code, offers, price);
            }
            // Field 1 is a boolean and field 2 a string list. The constructor takes the list first
            // and the flag second.
            case 12: {
                int end = Equality.readHeader(in);
                boolean flag = false;
                ArrayList values = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        flag = Equality.readBoolean(in, header);
                    } else if (field != 2) {
                        Equality.skipField(in, header);
                    } else {
                        values = Equality.readStringList(in, header);
                    }
                }
                Equality.ensureAtEnd(in, end);
                return new StringListParcel(values, flag);
            }
            // Uses the same ids as type 12, but field 1 is an int code and field 2 the boolean.
            // Both go to FlagParcel in id order.
            case 13: {
                int end = Equality.readHeader(in);
                boolean flag = false;
                int code = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        code = Equality.readInt(in, header);
                    } else if (field != 2) {
                        Equality.skipField(in, header);
                    } else {
                        flag = Equality.readBoolean(in, header);
                    }
                }
                Equality.ensureAtEnd(in, end);
                return new FlagParcel(code, flag);
            }
            // Fields 1 to 4 go to AppTheme in id order. The local named ok holds field 3 and
            // message holds field 4, so ok is passed third and message fourth.
            case 14: {
                int end = Equality.readHeader(in);
                int first = 0;
                int second = 0;
                int message = 0;
                int ok = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                if (field != 4) {
                                    Equality.skipField(in, header);
                                } else {
                                    message = Equality.readInt(in, header);
                                }
                            } else {
                                ok = Equality.readInt(in, header);
                            }
                        } else {
                            second = Equality.readInt(in, header);
                        }
                    } else {
                        first = Equality.readInt(in, header);
                    }
                }
                Equality.ensureAtEnd(in, end);
                return new AppTheme(first, second, ok, message);
            }
            // Field 2 is a byte array and field 3 a string. Fields 4 and 5 use the platform
            // ParcelFileDescriptor and Uri creators. Field 1 has no branch, so it is skipped if
            // present.
            case 15: {
                int end = Equality.readHeader(in);
                byte[] data = null;
                String id = null;
                ParcelFileDescriptor descriptor = null;
                Uri uri = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        data = Equality.readByteArray(in, header);
                    } else if (field == 3) {
                        id = Equality.readString(in, header);
                    } else if (field == 4) {
                        descriptor = (ParcelFileDescriptor) Equality.readParcelable(in, header, ParcelFileDescriptor.CREATOR);
                    } else if (field != 5) {
                        Equality.skipField(in, header);
                    } else {
                        uri = (Uri) Equality.readParcelable(in, header, Uri.CREATOR);
                    }
                }
                Equality.ensureAtEnd(in, end);
                return new Asset(data, id, descriptor, uri);
            }
            // Fields 2 to 16 each fill one ConnectionConfiguration argument; the locals follow
            // constructor order, not id order. Because autoStart starts true, a parcel without
            // field 15 yields true, while every other boolean defaults to false.
            case 16: {
                int end = Equality.readHeader(in);
                String ackMessage = null;
                String ackTag = null;
                String packageName = null;
                String filter = null;
                String networkOperator = null;
                ArrayList filters = null;
                FilterSet userFilter = null;
                int clientStatus = 0;
                int configVersion = 0;
                boolean authenticated = false;
                boolean deviceAcks = false;
                boolean verified = false;
                int userFeedback = 0;
                boolean bypassNetwork = false;
                boolean autoStart = true;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case 2:
                            ackMessage = Equality.readString(in, header);
                            break;
                        case 3:
                            ackTag = Equality.readString(in, header);
                            break;
                        case 4:
                            clientStatus = Equality.readInt(in, header);
                            break;
                        case 5:
                            configVersion = Equality.readInt(in, header);
                            break;
                        case 6:
                            authenticated = Equality.readBoolean(in, header);
                            break;
                        case 7:
                            deviceAcks = Equality.readBoolean(in, header);
                            break;
                        case 8:
                            packageName = Equality.readString(in, header);
                            break;
                        case 9:
                            verified = Equality.readBoolean(in, header);
                            break;
                        case 10:
                            filter = Equality.readString(in, header);
                            break;
                        case 11:
                            networkOperator = Equality.readString(in, header);
                            break;
                        case 12:
                            userFeedback = Equality.readInt(in, header);
                            break;
                        case 13:
                            filters = Equality.readStringList(in, header);
                            break;
                        case 14:
                            bypassNetwork = Equality.readBoolean(in, header);
                            break;
                        case 15:
                            autoStart = Equality.readBoolean(in, header);
                            break;
                        case 16:
                            // Field 16 is a nested FilterSet read with FilterSet.CREATOR; it stays
                            // null when absent.
                            userFilter = (FilterSet) Equality.readParcelable(in, header, FilterSet.CREATOR);
                            break;
                        default:
                            Equality.skipField(in, header);
                            break;
                    }
                }
                Equality.ensureAtEnd(in, end);
                return new ConnectionConfiguration(ackMessage, ackTag, clientStatus, configVersion, authenticated, deviceAcks, packageName, verified, filter, networkOperator, userFeedback, filters, bypassNetwork, autoStart, userFilter);
            }
            // Field 1 is a list of UriFilter items, the class type 18 also builds. Fields 2 and 3
            // are string lists. Any list whose field is missing stays null.
            case 17: {
                int end = Equality.readHeader(in);
                ArrayList apiAttributionTagContexts = null;
                ArrayList receiverSources = null;
                ArrayList registrationOptions = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        apiAttributionTagContexts = Equality.readTypedList(in, header, UriFilter.CREATOR);
                    } else if (field == 2) {
                        receiverSources = Equality.readStringList(in, header);
                    } else if (field != 3) {
                        Equality.skipField(in, header);
                    } else {
                        registrationOptions = Equality.readStringList(in, header);
                    }
                }
                Equality.ensureAtEnd(in, end);
                return new FilterSet(apiAttributionTagContexts, receiverSources, registrationOptions);
            }
            case 18: {
                int end = Equality.readHeader(in);
                int code = 0;
                Uri uri = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        uri = (Uri) Equality.readParcelable(in, header, Uri.CREATOR);
                    } else if (field != 2) {
                        Equality.skipField(in, header);
                    } else {
                        code = Equality.readInt(in, header);
                    }
                }
                Equality.ensureAtEnd(in, end);
                return new UriFilter(uri, code);
            }
            // Field 2 is a Uri, field 4 a Bundle, field 5 bytes and field 6 a long. Field 3 has no
            // branch and is skipped. The constructor takes them as Uri, Bundle, bytes, long.
            case 19: {
                int end = Equality.readHeader(in);
                long value = 0;
                Uri uri = null;
                Bundle params = null;
                byte[] data = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field != 2) {
                        if (field != 4) {
                            if (field != 5) {
                                if (field != 6) {
                                    Equality.skipField(in, header);
                                } else {
                                    value = Equality.readLong(in, header);
                                }
                            } else {
                                data = Equality.readByteArray(in, header);
                            }
                        } else {
                            params = Equality.readBundle(in, header);
                        }
                    } else {
                        uri = (Uri) Equality.readParcelable(in, header, Uri.CREATOR);
                    }
                }
                Equality.ensureAtEnd(in, end);
                return new DataRequest(uri, params, data, value);
            }
            // From here on there are no headers or field ids. Each branch reads values strictly in
            // sequence, so the read order must match the order in which the values were written.
            // SavedState reads itself from the parcel.
            case 20:
                return new SavedState(in);
            case 21: {
                // Three values are read with the o_2 class loader, then one with the b_2 loader,
                // in the order start, end, opening, validator. The constructor takes validator
                // third and opening fourth.
                com.google.android.material.datepicker.o_2 start = (com.google.android.material.datepicker.o_2) in.readParcelable(com.google.android.material.datepicker.o_2.class.getClassLoader());
                com.google.android.material.datepicker.o_2 end = (com.google.android.material.datepicker.o_2) in.readParcelable(com.google.android.material.datepicker.o_2.class.getClassLoader());
                com.google.android.material.datepicker.o_2 opening = (com.google.android.material.datepicker.o_2) in.readParcelable(com.google.android.material.datepicker.o_2.class.getClassLoader());
                com.google.android.material.datepicker.b_2 validator = (com.google.android.material.datepicker.b_2) in.readParcelable(com.google.android.material.datepicker.b_2.class.getClassLoader());
                return new com.google.android.material.datepicker.c_2(start, end, validator, opening);
            }
            case 22:
                // One long is the whole payload.
                return new com.google.android.material.datepicker.d_2(in.readLong());
            case 23:
                // Java evaluates arguments left to right, so the first int read becomes the first
                // argument and the next int the second.
                return com.google.android.material.datepicker.o_2.a(in.readInt(), in.readInt());
            case 24:
                return new com.google.android.material.timepicker.g_2(in);
            // Any type outside 0 to 24 reads a PendingIntent using the ReviewInfo class loader,
            // then one int, where any nonzero value means true.
            default: {
                PendingIntent intent = (PendingIntent) in.readParcelable(ReviewInfo.class.getClassLoader());
                return new PendingReviewInfo(intent, in.readInt() != 0);
            }
        }
    }

    /**
     * Switches on the same type values as createFromParcel. size goes straight to the array
     * allocation, so a negative size throws NegativeArraySizeException.
     */
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new TaskEvent[size];
            case 1:
                return new ListenerParcel[size];
            case 2:
                return new CodeParcel[size];
            case 3:
                return new TextParcel[size];
            case 4:
                return new PayloadParcel[size];
            case 5:
                return new IntPairParcel[size];
            case 6:
                return new StatusParcel[size];
            case 7:
                return new TimedRequestsParcel[size];
            case 8:
                return new TypedTextParcel[size];
            case 9:
                return new DetailsParcel[size];
            case 10:
                return new EntryParcel[size];
            case 11:
                return new EntryListParcel[size];
            case 12:
                return new StringListParcel[size];
            case 13:
                return new FlagParcel[size];
            case 14:
                return new AppTheme[size];
            case 15:
                return new Asset[size];
            case 16:
                return new ConnectionConfiguration[size];
            case 17:
                return new FilterSet[size];
            case 18:
                return new UriFilter[size];
            case 19:
                return new DataRequest[size];
            case 20:
                return new SavedState[size];
            case 21:
                return new com.google.android.material.datepicker.c_2[size];
            case 22:
                return new com.google.android.material.datepicker.d_2[size];
            case 23:
                return new com.google.android.material.datepicker.o_2[size];
            case 24:
                return new com.google.android.material.timepicker.g_2[size];
            // Types outside 0 to 24 allocate ReviewInfo arrays.
            default:
                return new ReviewInfo[size];
        }
    }
}
