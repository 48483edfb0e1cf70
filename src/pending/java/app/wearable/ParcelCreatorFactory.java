/*
 * Rebuilds a family of parcelable objects from Parcels that are laid out as an object header
 * followed by tagged fields. createFromParcel switches on the type number fixed at construction.
 * Each branch gets the object's end offset from Equality.validateObjectHeader and then reads one
 * int header per field. It keeps the low 16 bits of that header as the field id, reads the ids it
 * knows into locals and skips the rest with skipUnknownField. It then passes the end to
 * ensureAtEnd and hands the locals to a constructor. newArray maps the same type numbers to array
 * classes, so the two switches must stay in step.
 */
package app.wearable;

import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.wearable.AppTheme;
import com.google.android.gms.wearable.ConnectionConfiguration;

import java.util.ArrayList;

import util.Equality;

// One creator class shared by many parcelables; the type selects which one is read.
public final class ParcelCreatorFactory implements android.os.Parcelable.Creator {
    /**
     * Numbers 0 through 28 select a specific class in both switches. Any other value, negative
     * ones included, falls to the default branches, which read and allocate DefaultResult.
     */
    public final int type;

    /**
     * The type number is not checked here, so an unlisted number is accepted and quietly produces
     * DefaultResult objects rather than failing.
     */
    public ParcelCreatorFactory(int type) {
        this.type = type;
    }

    /**
     * Returns Object because the class implements the raw Creator. That lets one class back any
     * typed CREATOR field, as TaskListResult's Creator<TaskListResult> is built with type 1.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = type;
        // These locals are declared once and shared by the branches. Every branch returns, so only
        // one branch's values are used per call. A field that never appears in the parcel leaves
        // its local at null, 0 or false, and that default reaches the constructor.
        AccountInfo accountInfo = null;
        IBinder binder = null;
        ItemDetails itemDetails = null;
        SessionInfo sessionInfo = null;
        ConnectionConfiguration[] configurations = null;
        ConnectionConfiguration configuration = null;
        ConfigEntry configEntry = null;
        AppTheme theme = null;
        byte[] bytes = null;
        ParcelFileDescriptor descriptor = null;
        ArrayList list = null;
        String text = null;
        int code = 0;
        switch (i) {
            case 0: {
                // The returned value is the offset where this object's fields stop. The loop below
                // keeps reading headers while dataPosition is still below it, so fields can arrive
                // in any order.
                int end = Equality.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The char cast keeps only the low 16 bits of the header as the field id; for
                    // example, header 0x00050001 gives id 1. The full header is still passed to
                    // each reader.
                    if (((char) header) != 1) {
                        Equality.skipUnknownField(parcel, header);
                    } else {
                        // If id 1 appears twice, the later array replaces the earlier one. If it
                        // never appears, the result is RawPayload(null).
                        bytes = Equality.createByteArray(parcel, header);
                    }
                }
                // The loop exits once dataPosition is no longer below end, and the same end value
                // is then passed here before the object is built.
                Equality.ensureAtEnd(parcel, end);
                return new RawPayload(bytes);
            }
            // Code is field 2 and the list is field 3, which matches the ids
            // TaskListResult.writeToParcel writes. The list entries are rebuilt with
            // ConfigEntry.CREATOR.
            case 1: {
                int end = Equality.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        code = Equality.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        Equality.skipUnknownField(parcel, header);
                    } else {
                        list = Equality.createTypedList(parcel, header, ConfigEntry.CREATOR);
                    }
                }
                Equality.ensureAtEnd(parcel, end);
                return new TaskListResult(code, list);
            }
            // ThemeResult uses the common layout: field 2 is the int code and field 3 is a single
            // AppTheme. A missing field 3 gives a null theme.
            case 2: {
                int end = Equality.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        code = Equality.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        Equality.skipUnknownField(parcel, header);
                    } else {
                        theme = (AppTheme) Equality.createParcelable(parcel, header, AppTheme.CREATOR);
                    }
                }
                Equality.ensureAtEnd(parcel, end);
                return new ThemeResult(code, theme);
            }
            // This layout numbers its fields from 1 (code 1, flag 2), unlike types 7 and 9, which
            // carry the same int and boolean as fields 2 and 3. A writer using the wrong numbering
            // would have both fields skipped, leaving 0 and false.
            case 3: {
                int end = Equality.validateObjectHeader(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        code = Equality.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        Equality.skipUnknownField(parcel, header);
                    } else {
                        flag = Equality.readBoolean(parcel, header);
                    }
                }
                Equality.ensureAtEnd(parcel, end);
                return new IntBooleanParcel(code, flag);
            }
            // Field 3 is read as one ConfigEntry here, whereas type 1 reads a list of them under
            // the same id.
            case 4: {
                int end = Equality.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        code = Equality.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        Equality.skipUnknownField(parcel, header);
                    } else {
                        configEntry = (ConfigEntry) Equality.createParcelable(parcel, header, ConfigEntry.CREATOR);
                    }
                }
                Equality.ensureAtEnd(parcel, end);
                return new IntAndObjectParcel(code, configEntry);
            }
            // Types 5, 6 and 17 share one layout (code 2, ParcelFileDescriptor 3), so only the
            // creator's type number decides whether the result is a FileResult, StreamResult or
            // DescriptorParcel.
            case 5: {
                int end = Equality.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        code = Equality.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        Equality.skipUnknownField(parcel, header);
                    } else {
                        descriptor = (ParcelFileDescriptor) Equality.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                    }
                }
                Equality.ensureAtEnd(parcel, end);
                return new FileResult(code, descriptor);
            }
            // Same field layout as type 5; only the class returned differs.
            case 6: {
                int end = Equality.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        code = Equality.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        Equality.skipUnknownField(parcel, header);
                    } else {
                        descriptor = (ParcelFileDescriptor) Equality.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                    }
                }
                Equality.ensureAtEnd(parcel, end);
                return new StreamResult(code, descriptor);
            }
            // Same int and boolean layout as type 9 (ids 2 and 3); the two differ only in the
            // class built.
            case 7: {
                int end = Equality.validateObjectHeader(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        code = Equality.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        Equality.skipUnknownField(parcel, header);
                    } else {
                        flag = Equality.readBoolean(parcel, header);
                    }
                }
                Equality.ensureAtEnd(parcel, end);
                return new StatusFlag(code, flag);
            }
            // The two booleans are independent fields 3 and 4, so a parcel carrying only field 4
            // yields DualFlagResult(code, false, true).
            case 8: {
                int end = Equality.validateObjectHeader(parcel);
                boolean flag = false;
                boolean secondFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        code = Equality.readInt(parcel, header);
                    } else if (fieldId == 3) {
                        flag = Equality.readBoolean(parcel, header);
                    } else if (fieldId != 4) {
                        Equality.skipUnknownField(parcel, header);
                    } else {
                        secondFlag = Equality.readBoolean(parcel, header);
                    }
                }
                Equality.ensureAtEnd(parcel, end);
                return new DualFlagResult(code, flag, secondFlag);
            }
            // Reads the same ids as type 7 and returns a ToggleResult instead.
            case 9: {
                int end = Equality.validateObjectHeader(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        code = Equality.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        Equality.skipUnknownField(parcel, header);
                    } else {
                        flag = Equality.readBoolean(parcel, header);
                    }
                }
                Equality.ensureAtEnd(parcel, end);
                return new ToggleResult(code, flag);
            }
            // Types 10, 15, 19 and the default branch all read code 2 and a string 3, so the type
            // number alone picks NameResult, TokenResult, LabelResult or DefaultResult.
            case 10: {
                int end = Equality.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        code = Equality.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        Equality.skipUnknownField(parcel, header);
                    } else {
                        text = Equality.createString(parcel, header);
                    }
                }
                Equality.ensureAtEnd(parcel, end);
                return new NameResult(code, text);
            }
            // Field 3 is a single ConnectionConfiguration; type 12 reads an array of them under
            // the same id.
            case 11: {
                int end = Equality.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        code = Equality.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        Equality.skipUnknownField(parcel, header);
                    } else {
                        configuration = (ConnectionConfiguration) Equality.createParcelable(parcel, header, ConnectionConfiguration.CREATOR);
                    }
                }
                Equality.ensureAtEnd(parcel, end);
                return new ConfigResult(code, configuration);
            }
            // createTypedArray returns an array that is cast to ConnectionConfiguration[]; a
            // missing field 3 leaves the array null rather than empty.
            case 12: {
                int end = Equality.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        code = Equality.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        Equality.skipUnknownField(parcel, header);
                    } else {
                        configurations = (ConnectionConfiguration[]) Equality.createTypedArray(parcel, header, ConnectionConfiguration.CREATOR);
                    }
                }
                Equality.ensureAtEnd(parcel, end);
                return new ConfigArrayResult(code, configurations);
            }
            // Each list entry is rebuilt through ItemDetails.CREATOR, and ItemDetails objects are
            // themselves decoded by type 26 of this class.
            case 13: {
                int end = Equality.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        code = Equality.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        Equality.skipUnknownField(parcel, header);
                    } else {
                        list = Equality.createTypedList(parcel, header, ItemDetails.CREATOR);
                    }
                }
                Equality.ensureAtEnd(parcel, end);
                return new ItemListResult(code, list);
            }
            // Field 3 is one SessionInfo read through its own CREATOR; the usual code sits in
            // field 2.
            case 14: {
                int end = Equality.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        code = Equality.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        Equality.skipUnknownField(parcel, header);
                    } else {
                        sessionInfo = (SessionInfo) Equality.createParcelable(parcel, header, SessionInfo.CREATOR);
                    }
                }
                Equality.ensureAtEnd(parcel, end);
                return new SessionResult(code, sessionInfo);
            }
            // Same string layout as type 10, producing a TokenResult.
            case 15: {
                int end = Equality.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        code = Equality.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        Equality.skipUnknownField(parcel, header);
                    } else {
                        text = Equality.createString(parcel, header);
                    }
                }
                Equality.ensureAtEnd(parcel, end);
                return new TokenResult(code, text);
            }
            // Fields are numbered from 1 here: code 1 and a list 2 whose entries go through
            // RawPayload.CREATOR, meaning each entry is decoded by type 0 of this class.
            case 16: {
                int end = Equality.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        code = Equality.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        Equality.skipUnknownField(parcel, header);
                    } else {
                        list = Equality.createTypedList(parcel, header, RawPayload.CREATOR);
                    }
                }
                Equality.ensureAtEnd(parcel, end);
                return new PayloadListResult(code, list);
            }
            // Same descriptor layout as types 5 and 6, returning DescriptorParcel.
            case 17: {
                int end = Equality.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        code = Equality.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        Equality.skipUnknownField(parcel, header);
                    } else {
                        descriptor = (ParcelFileDescriptor) Equality.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                    }
                }
                Equality.ensureAtEnd(parcel, end);
                return new DescriptorParcel(code, descriptor);
            }
            // Field 3 is one ItemDetails, which is decoded by type 26 of this class.
            case 18: {
                int end = Equality.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        code = Equality.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        Equality.skipUnknownField(parcel, header);
                    } else {
                        itemDetails = (ItemDetails) Equality.createParcelable(parcel, header, ItemDetails.CREATOR);
                    }
                }
                Equality.ensureAtEnd(parcel, end);
                return new ItemResult(code, itemDetails);
            }
            // Same string layout as type 10, returning LabelResult.
            case 19: {
                int end = Equality.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        code = Equality.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        Equality.skipUnknownField(parcel, header);
                    } else {
                        text = Equality.createString(parcel, header);
                    }
                }
                Equality.ensureAtEnd(parcel, end);
                return new LabelResult(code, text);
            }
            // Fields are code 1, value 2 and bytes 3, but the constructor takes bytes first. For
            // example, a parcel with field 1 = 5 and field 3 set but no field 2 yields
            // ChunkResult(bytes, 5, 0).
            case 20: {
                int end = Equality.validateObjectHeader(parcel);
                // This is kept apart from code because both are plain ints read by the same
                // Equality.readInt call and differ only by field id.
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        code = Equality.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        value = Equality.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        Equality.skipUnknownField(parcel, header);
                    } else {
                        bytes = Equality.createByteArray(parcel, header);
                    }
                }
                Equality.ensureAtEnd(parcel, end);
                return new ChunkResult(bytes, code, value);
            }
            // Numbered from 1 like type 3 (code 1, flag 2), and returns a ToggleStateResult.
            case 21: {
                int end = Equality.validateObjectHeader(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        code = Equality.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        Equality.skipUnknownField(parcel, header);
                    } else {
                        flag = Equality.readBoolean(parcel, header);
                    }
                }
                Equality.ensureAtEnd(parcel, end);
                return new ToggleStateResult(code, flag);
            }
            // The string is field 1, code is field 2 and the second int is field 3, while the
            // constructor takes them as (code, value, text), so field order and argument order
            // differ.
            case 22: {
                int end = Equality.validateObjectHeader(parcel);
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        text = Equality.createString(parcel, header);
                    } else if (fieldId == 2) {
                        code = Equality.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        Equality.skipUnknownField(parcel, header);
                    } else {
                        value = Equality.readInt(parcel, header);
                    }
                }
                Equality.ensureAtEnd(parcel, end);
                return new TextPairResult(code, value, text);
            }
            // Has no code field at all: field 2 is a binder, 3 an IntentFilter array and 4 and 5
            // are two strings, all passed in field order.
            case 23: {
                int end = Equality.validateObjectHeader(parcel);
                IntentFilter[] filters = null;
                String firstText = null;
                String secondText = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        // This reuses the binder local declared above the switch, which only this
                        // branch reads.
                        binder = Equality.readIBinder(parcel, header);
                    } else if (fieldId == 3) {
                        filters = (IntentFilter[]) Equality.createTypedArray(parcel, header, IntentFilter.CREATOR);
                    } else if (fieldId == 4) {
                        firstText = Equality.createString(parcel, header);
                    } else if (fieldId != 5) {
                        Equality.skipUnknownField(parcel, header);
                    } else {
                        secondText = Equality.createString(parcel, header);
                    }
                }
                Equality.ensureAtEnd(parcel, end);
                return new ListenerRequest(binder, filters, firstText, secondText);
            }
            // Field order is value 2, text 3, payload 4 and secondText 5. The constructor takes
            // secondText before payload, so adding a field means checking both orders.
            case 24: {
                int end = Equality.validateObjectHeader(parcel);
                String secondText = null;
                int value = 0;
                byte[] payload = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        value = Equality.readInt(parcel, header);
                    } else if (fieldId == 3) {
                        text = Equality.createString(parcel, header);
                    } else if (fieldId == 4) {
                        payload = Equality.createByteArray(parcel, header);
                    } else if (fieldId != 5) {
                        Equality.skipUnknownField(parcel, header);
                    } else {
                        secondText = Equality.createString(parcel, header);
                    }
                }
                Equality.ensureAtEnd(parcel, end);
                return new PayloadRequest(value, text, secondText, payload);
            }
            // Fields start at 1: a string 1 and a DataHolder 2 read through DataHolder.CREATOR. No
            // int code is read.
            case 25: {
                int end = Equality.validateObjectHeader(parcel);
                DataHolder dataHolder = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        text = Equality.createString(parcel, header);
                    } else if (fieldId != 2) {
                        Equality.skipUnknownField(parcel, header);
                    } else {
                        dataHolder = (DataHolder) Equality.createParcelable(parcel, header, DataHolder.CREATOR);
                    }
                }
                Equality.ensureAtEnd(parcel, end);
                return new DataRequest(text, dataHolder);
            }
            // Builds ItemDetails directly; the nested ItemDetails fields in types 13 and 18 go
            // through ItemDetails.CREATOR, which relies on this branch. Strings are fields 2 and
            // 3, code 4 and flag 5, and the constructor takes (code, flag, text, secondText).
            case 26: {
                int end = Equality.validateObjectHeader(parcel);
                String secondText = null;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        text = Equality.createString(parcel, header);
                    } else if (fieldId == 3) {
                        secondText = Equality.createString(parcel, header);
                    } else if (fieldId == 4) {
                        code = Equality.readInt(parcel, header);
                    } else if (fieldId != 5) {
                        Equality.skipUnknownField(parcel, header);
                    } else {
                        flag = Equality.readBoolean(parcel, header);
                    }
                }
                Equality.ensureAtEnd(parcel, end);
                return new ItemDetails(code, flag, text, secondText);
            }
            // Field 3 is one AccountInfo read through its own CREATOR, with code in field 2.
            case 27: {
                int end = Equality.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        code = Equality.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        Equality.skipUnknownField(parcel, header);
                    } else {
                        accountInfo = (AccountInfo) Equality.createParcelable(parcel, header, AccountInfo.CREATOR);
                    }
                }
                Equality.ensureAtEnd(parcel, end);
                return new AccountResult(code, accountInfo);
            }
            // The only branch that reads a long: field 4 goes through readLong, and the two
            // strings are fields 2 and 3. The constructor puts the long first.
            case 28: {
                int end = Equality.validateObjectHeader(parcel);
                long timestamp = 0L;
                String secondText = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        text = Equality.createString(parcel, header);
                    } else if (fieldId == 3) {
                        secondText = Equality.createString(parcel, header);
                    } else if (fieldId != 4) {
                        Equality.skipUnknownField(parcel, header);
                    } else {
                        timestamp = Equality.readLong(parcel, header);
                    }
                }
                Equality.ensureAtEnd(parcel, end);
                return new TimedRequest(timestamp, text, secondText);
            }
            // Catches every type number not listed above. Its layout matches type 10 (code 2,
            // string 3), so a parcel meant for a listed type but decoded here keeps only those two
            // ids.
            default: {
                int end = Equality.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        code = Equality.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        Equality.skipUnknownField(parcel, header);
                    } else {
                        text = Equality.createString(parcel, header);
                    }
                }
                Equality.ensureAtEnd(parcel, end);
                return new DefaultResult(code, text);
            }
        }
    }

    /**
     * Allocates an array of length i whose element class matches what createFromParcel builds for
     * the same type. Adding or renumbering a type therefore needs both switches changed together,
     * and a negative i throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (type) {
            case 0:
                return new RawPayload[i];
            case 1:
                return new TaskListResult[i];
            case 2:
                return new ThemeResult[i];
            case 3:
                return new IntBooleanParcel[i];
            case 4:
                return new IntAndObjectParcel[i];
            case 5:
                return new FileResult[i];
            case 6:
                return new StreamResult[i];
            case 7:
                return new StatusFlag[i];
            case 8:
                return new DualFlagResult[i];
            case 9:
                return new ToggleResult[i];
            case 10:
                return new NameResult[i];
            case 11:
                return new ConfigResult[i];
            case 12:
                return new ConfigArrayResult[i];
            case 13:
                return new ItemListResult[i];
            case 14:
                return new SessionResult[i];
            case 15:
                return new TokenResult[i];
            case 16:
                return new PayloadListResult[i];
            case 17:
                return new DescriptorParcel[i];
            case 18:
                return new ItemResult[i];
            case 19:
                return new LabelResult[i];
            case 20:
                return new ChunkResult[i];
            case 21:
                return new ToggleStateResult[i];
            case 22:
                return new TextPairResult[i];
            case 23:
                return new ListenerRequest[i];
            case 24:
                return new PayloadRequest[i];
            case 25:
                return new DataRequest[i];
            case 26:
                return new ItemDetails[i];
            case 27:
                return new AccountResult[i];
            case 28:
                return new TimedRequest[i];
            // Unlisted type numbers get DefaultResult arrays, in line with the default branch of
            // createFromParcel.
            default:
                return new DefaultResult[i];
        }
    }
}
