package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.opengl.GLES20;
import android.opengl.GLU;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.JsonWriter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/* Imports of the library branches set aside below.
import com.google.android.gms.internal.ads.ae_2;
import com.google.android.gms.internal.ads.cp0;
import com.google.android.gms.internal.ads.ee_2;
import com.google.android.gms.internal.ads.et0;
import com.google.android.gms.internal.ads.gt0;
import com.google.android.gms.internal.ads.jq0;
import com.google.android.gms.internal.ads.jr0;
import com.google.android.gms.internal.ads.kr0;
import com.google.android.gms.internal.ads.lq0;
import com.google.android.gms.internal.ads.nr0;
import com.google.android.gms.internal.ads.qn0;
import com.google.android.gms.internal.ads.vr0;
import com.google.android.gms.internal.ads.x90;
import com.google.android.gms.internal.ads.ye_2;
import com.google.android.gms.internal.ads.zt0;
import com.google.android.gms.internal.ads.zzeg;
*/

import java.time.Duration;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

/* Imports of the library branches set aside below.
import kotlinx.coroutines.internal.UndeliveredElementException;
*/

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/* Imports of the library branches set aside below.
import ads.client.AdRequestParcel;
import ads.client.AdsSettings;
import callbacks.ElementCallback;
*/
import kotlin.jvm.internal.Intrinsics;
/* Imports of the library branches set aside below.
import common.Mapper;
import coroutines.ExecutionContext;
import errors.ExceptionUtils;
import operators.Converter;
import functions.Producer;
*/
import app.ids.IdentifiedValue;
import app.ids.IdentifiedValues;
/* Imports of the library branches set aside below.
import lazy.LazyValue;
import logging.AdsLog;
import packages.PackageAccess;
import reflection.ClassHandle;
*/

public abstract class JsonUtils {
    /* Merged library code with no app callers; its library classes are not in the build.
    public static final jq0 DEFAULT_CALLBACK = new jq0(14);
    public static final x90 DEFAULT_LISTENER = new x90(0);
    public static final lq0 DEFAULT_FILTER = new lq0(0);
    public static final Mapper DEFAULT_MAPPER = new Mapper(1);
    */
    /**
     * Lowercase digits indexed by nibble value, so 10 maps to 'a' and 15 to 'f'.
     */
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * When a list is given it is appended to and returned, so the caller's list changes. A null
     * array adds nothing.
     */
    public static List appendStrings(final JSONArray jsonArray, ArrayList list) throws JSONException {
        List result;
        if (list == null) {
            result = new ArrayList();
        } else {
            result = list;
        }
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                result.add(jsonArray.getString(i));
            }
        }
        return result;
    }

    /**
     * Numeric tokens are accepted in their string form. A null token throws.
     */
    public static ArrayList readStringList(JsonReader json) throws IOException {
        ArrayList result = new ArrayList();
        json.beginArray();
        while (json.hasNext()) {
            result.add(json.nextString());
        }
        json.endArray();
        return result;
    }

    /**
     * Numbers are read as double, so 3 becomes 3.0 and integers above 2^53 lose precision. A JSON
     * null token matches no branch and throws IllegalStateException.
     */
    public static JSONArray readJsonArray(JsonReader json) throws IOException, JSONException {
        JSONArray array = new JSONArray();
        json.beginArray();
        while (json.hasNext()) {
            JsonToken type = json.peek();
            if (JsonToken.BEGIN_ARRAY.equals(type)) {
                array.put(readJsonArray(json));
            } else if (JsonToken.BEGIN_OBJECT.equals(type)) {
                array.put(readJsonObject(json));
            } else if (JsonToken.BOOLEAN.equals(type)) {
                array.put(json.nextBoolean());
            } else if (JsonToken.NUMBER.equals(type)) {
                array.put(json.nextDouble());
            } else if (JsonToken.STRING.equals(type)) {
                array.put(json.nextString());
            } else {
                throw new IllegalStateException("unexpected json token: ".concat(String.valueOf(type)));
            }
        }
        json.endArray();
        return array;
    }

    /**
     * A missing value at tag is replaced by a new empty object, and so is an existing value that
     * is not an object.
     */
    public static JSONObject getOrCreateObject(String tag, JSONObject container) throws JSONException {
        try {
            return container.getJSONObject(tag);
        } catch (JSONException e) {
            JSONObject child = new JSONObject();
            container.put(tag, child);
            return child;
        }
    }

    /**
     * Follows the same token rules as readJsonArray: numbers become doubles and null tokens throw.
     */
    public static JSONObject readJsonObject(JsonReader json) throws IOException, JSONException {
        JSONObject object = new JSONObject();
        json.beginObject();
        while (json.hasNext()) {
            String tag = json.nextName();
            JsonToken type = json.peek();
            if (JsonToken.BEGIN_ARRAY.equals(type)) {
                object.put(tag, readJsonArray(json));
            } else if (JsonToken.BEGIN_OBJECT.equals(type)) {
                object.put(tag, readJsonObject(json));
            } else if (JsonToken.BOOLEAN.equals(type)) {
                object.put(tag, json.nextBoolean());
            } else if (JsonToken.NUMBER.equals(type)) {
                object.put(tag, json.nextDouble());
            } else if (JsonToken.STRING.equals(type)) {
                object.put(tag, json.nextString());
            } else {
                throw new IllegalStateException("unexpected json token: ".concat(String.valueOf(type)));
            }
        }
        json.endObject();
        return object;
    }

    /**
     * JSONObject.NULL elements match no branch. That JSONException, like any other, surfaces as
     * IOException.
     */
    public static void writeJsonArray(JsonWriter json, JSONArray value) throws IOException {
        try {
            json.beginArray();
            for (int i = 0; i < value.length(); i++) {
                Object item = value.get(i);
                if (item instanceof String) {
                    json.value((String) item);
                } else if (item instanceof Number) {
                    json.value((Number) item);
                } else if (item instanceof Boolean) {
                    json.value(((Boolean) item).booleanValue());
                } else if (item instanceof JSONObject) {
                    writeJsonObject(json, (JSONObject) item);
                } else if (item instanceof JSONArray) {
                    writeJsonArray(json, (JSONArray) item);
                } else {
                    throw new JSONException("unable to write field: " + item);
                }
            }
            json.endArray();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /**
     * Keys are written in keys() order. Nested values go under json.name(key), which returns the
     * same writer.
     */
    public static void writeJsonObject(JsonWriter json, JSONObject source) throws IOException {
        try {
            json.beginObject();
            Iterator<String> iterator = source.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = source.get(key);
                if (value instanceof String) {
                    json.name(key).value((String) value);
                } else if (value instanceof Number) {
                    json.name(key).value((Number) value);
                } else if (value instanceof Boolean) {
                    json.name(key).value(((Boolean) value).booleanValue());
                } else if (value instanceof JSONObject) {
                    writeJsonObject(json.name(key), (JSONObject) value);
                } else if (value instanceof JSONArray) {
                    writeJsonArray(json.name(key), (JSONArray) value);
                } else {
                    throw new JSONException("unable to write field: " + value);
                }
            }
            json.endObject();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** Walks all but the last key of the path and returns the object reached, or null. */
    public static JSONObject getNestedObject(final JSONObject jsonObject, final String[] path) {
        // With zero or one key, jsonObject itself is returned. A null reached at the last step is
        // returned as is.
        int length = path.length;
        JSONObject current = jsonObject;
        for (int i = 0; i < length - 1; i++) {
            if (current == null) {
                return null;
            }
            current = current.optJSONObject(path[i]);
        }
        return current;
    }

    /**
     * Returns false when any step is missing or not an object, or when the last key is missing.
     * path needs at least one key, because the last one is read as the boolean.
     */
    public static boolean optBooleanPath(final JSONObject jsonObject, final String... path) {
        JSONObject parent = getNestedObject(jsonObject, path);
        if (parent == null) {
            return false;
        }
        return parent.optBoolean(path[path.length - 1], false);
    }

    /**
     * Null and unsupported types are written as JSON null. Map entries whose keys are not Strings
     * are skipped.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public static void writeValue(JsonWriter writer, Object o) throws IOException {
        if (o == null) {
            writer.nullValue();
        } else if (o instanceof Number) {
            writer.value((Number) o);
        } else if (o instanceof Boolean) {
            writer.value(((Boolean) o).booleanValue());
        } else if (o instanceof String) {
            writer.value((String) o);
        } else if (o instanceof cp0) {
            writeJsonObject(writer, ((cp0) o).d);
        } else if (o instanceof Map) {
            writer.beginObject();
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) o).entrySet()) {
                Object key = entry.getKey();
                if (key instanceof String) {
                    writeValue(writer.name((String) key), entry.getValue());
                }
            }
            writer.endObject();
        } else if (o instanceof List) {
            writer.beginArray();
            for (Object obj : (List) o) {
                writeValue(writer, obj);
            }
            writer.endArray();
        } else {
            writer.nullValue();
        }
    }
    */

    /**
     * Returns null for null input, and also on a write failure, which is logged. close() runs
     * before toString so the output is complete.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public static String toJsonString(cp0 source) {
        if (source == null) {
            return null;
        }
        StringWriter stringWriter = new StringWriter();
        try {
            JsonWriter writer = new JsonWriter(stringWriter);
            writeValue(writer, source);
            writer.close();
            return stringWriter.toString();
        } catch (IOException e) {
            AdsLog.error("Error when writing JSON.", e);
            return null;
        }
    }
    */

    /**
     * Nothing happens when no listener is set. RemoteException is logged as severe and
     * NullPointerException as a warning; other exceptions propagate.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public static void notifyListener(AtomicReference atomicReference, qn0 action) {
        Object listener = atomicReference.get();
        if (listener == null) {
            return;
        }
        try {
            // keeps the RemoteException handler below valid for the compiler
            if (false) {
                throw (RemoteException) null;
            }
            action.h_4(listener);
        } catch (RemoteException e) {
            AdsLog.severe("#007 Could not call remote method.", e);
        } catch (NullPointerException e2) {
            AdsLog.warn("NullPointerException occurs when invoking a method from a delegating listener.", e2);
        }
    }
    */

    // Murmur3-style mixing of a hash code.
    public static int murmurMix(int i) {
        // Widening to long and truncating back keeps the low 32 bits, the same result as wrapping
        // int multiplication.
        i = (int) (((long) i) * -862048943);
        i = Integer.rotateLeft(i, 15);
        return (int) (((long) i) * 461845907);
    }

    /**
     * Null hashes as 0, and murmurMix(0) is 0. So null collides with any object whose hashCode is
     * 0.
     */
    public static int hashOf(Object obj) {
        return murmurMix(obj == null ? 0 : obj.hashCode());
    }

    /**
     * Counts 0 to 8 up by one and wraps everything else to 0: 8 gives 9, while 9 and -1 both give
     * 0.
     */
    public static int incrementOrZero(int i) {
        switch (i) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 8;
            case 8:
                return 9;
            default:
                return 0;
        }
    }

    /**
     * Returns a kr0 only when nr0.a() holds and the flag for i's group is true. Every other case,
     * including unlisted values, yields a vr0.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public static jr0 createAdapter(Context context, int i) {
        if (nr0.a()) {
            boolean booleanValue;
            // Cases are offset by 2: i = 7 lands on case 5 and reads ye_2.b, and i = 22 lands on
            // case 20 and reads ye_2.e.
            switch (i - 2) {
                case 2:
                case 3:
                case 6:
                case 7:
                case 8:
                    booleanValue = ((Boolean) ye_2.c.m()).booleanValue();
                    break;
                case 4:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                    booleanValue = ((Boolean) ye_2.d.m()).booleanValue();
                    break;
                case 5:
                    booleanValue = ((Boolean) ye_2.b.m()).booleanValue();
                    break;
                case 20:
                case 21:
                    booleanValue = ((Boolean) ye_2.e.m()).booleanValue();
                    break;
                default:
                    return new vr0();
            }
            if (booleanValue) {
                return new kr0(context, i);
            }
        }
        return new vr0();
    }
    */

    /**
     * Blocks up to 50,000 ms (50 s) waiting on task.y. A timeout or interrupt yields null, which
     * becomes the fallback zt0(null, 1, 1), so null is never returned.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public static zt0 awaitResult(Context context, int version, String primaryKey, String secondaryKey, et0 tracker) {
        gt0 task = new gt0(context, version, primaryKey, secondaryKey, tracker);
        zt0 result;
        try {
            result = (zt0) task.y.poll(50000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            task.b(2009, task.B, e);
            result = null;
        }
        // Recorded on every path, after the 2009 recorded for an interrupt.
        task.b(3004, task.B, null);
        if (result != null) {
            // The static et0.e is written only when a result arrived, so a timeout leaves its
            // previous value.
            if (result.x == 7) {
                et0.e = 3;
            } else {
                et0.e = 2;
            }
        }
        return result == null ? new zt0(null, 1, 1) : result;
    }
    */

    /**
     * Throws zzeg with mapName as its message when the condition is false.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public static void checkState(String mapName, boolean booleanValue) throws zzeg {
        if (!booleanValue) {
            throw new zzeg(mapName);
        }
    }
    */

    /**
     * glGetError returns one queued error per call. The loop drains them all and throws once, with
     * each message on its own line; if none are queued, nothing is thrown.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public static void checkGlError() throws zzeg {
        StringBuilder errorBuilder = new StringBuilder();
        boolean hadError = false;
        while (true) {
            int error = GLES20.glGetError();
            if (error != GLES20.GL_NO_ERROR) {
                if (hadError) {
                    errorBuilder.append('\n');
                }
                String errorString = GLU.gluErrorString(error);
                if (errorString == null) {
                    // Falls back to the hex code, for example 1282 becomes "error code: 0x502".
                    errorString = "error code: 0x".concat(String.valueOf(Integer.toHexString(error)));
                }
                errorBuilder.append("glError: ");
                errorBuilder.append(errorString);
                hadError = true;
            } else {
                if (hadError) {
                    throw new zzeg(errorBuilder.toString());
                }
                return;
            }
        }
    }
    */

    public abstract void writeChunk(byte[] chunk, int offset, int length) throws IOException;

    /* Merged library code with no app callers; its library classes are not in the build.
    public abstract void logFormatted(LogLevel logLevel, String format, Object... argsArray);

    public abstract void logMessage(LogLevel logLevel, String message);
    */

    /**
     * Only a kr0 adapter is configured; any other adapter is returned untouched.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public static jr0 createRenderer(Context context, int size, int quality, AdRequestParcel request) {
        jr0 adapter = createAdapter(context, size);
        if (!(adapter instanceof kr0)) {
            return adapter;
        }
        adapter.e();
        adapter.a(quality);
        String providedId = request.publisherProvidedId;
        boolean isMatch = false;
        if (!TextUtils.isEmpty(providedId)) {
            ae_2 pattern = ee_2.A7;
            // Pattern.matches requires the whole id to match the configured pattern. An empty or
            // null id is never forwarded.
            isMatch = Pattern.matches((String) AdsSettings.instance.flags.get(pattern), providedId);
        }
        if (isMatch) {
            adapter.F(request.publisherProvidedId);
        }
        return adapter;
    }
    */

    public static int resolveThemeAttrResource(Context themeContext, int attrResource) {
        // Returns -1 when the attribute has no resource id. recycle() hands the TypedArray back to
        // the platform pool, so it must not be used afterwards.
        TypedArray typedArray = themeContext.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{attrResource});
        int resourceId = typedArray.getResourceId(0, -1);
        typedArray.recycle();
        return resourceId;
    }

    /**
     * Returns the SHA-1 of the package's signature only when it has exactly one; none or several
     * give null. NameNotFoundException propagates.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public static byte[] getSignatureHash(Context context, String name) throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = PackageAccess.of(context).getPackageInfo(64, name);
        if (packageInfo.signatures != null && packageInfo.signatures.length == 1) {
            MessageDigest digest = null;
            // Tries the digest lookup at most twice, and returns null if both attempts fail.
            for (int i = 0; i < 2; i = i + 1) {
                try {
                    digest = MessageDigest.getInstance("SHA1");
                    if (digest != null) {
                        break;
                    }
                } catch (NoSuchAlgorithmException e) {
                    // try again
                }
            }
            if (digest == null) {
                return null;
            } else {
                return digest.digest(packageInfo.signatures[0].toByteArray());
            }
        }
        return null;
    }
    */

    /**
     * Adds currentView's left and top to the point and climbs parents until targetScrollView,
     * giving the view's offset inside the scroll view. targetScrollView must be an ancestor and
     * every parent on the way a ViewGroup, or the cast fails.
     */
    public static void accumulateOffset(NestedScrollView targetScrollView, ViewParent parent, View currentView, Point accumulatedOffset) {
        ViewGroup parentGroup = (ViewGroup) parent;
        accumulatedOffset.x += currentView.getLeft();
        accumulatedOffset.y += currentView.getTop();
        // The offset is added before this check, so the child directly inside targetScrollView is
        // counted but the scroll view's own position is not.
        if (!Intrinsics.areEqual(parentGroup, targetScrollView)) {
            ViewParent nextParent = parentGroup.getParent();
            Intrinsics.checkNotNullExpressionValue(nextParent, "parentGroup.parent");
            accumulateOffset(targetScrollView, nextParent, parentGroup, accumulatedOffset);
        }
    }

    /**
     * Recurses into nested objects and returns null for null input. Integer, Long and Double
     * scalars keep their own Bundle types; other scalar types are only logged.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public static Bundle jsonToBundle(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        Iterator<String> keys = jsonObject.keys();
        Bundle bundle = new Bundle();
        while (keys.hasNext()) {
            String key = keys.next();
            Object jsonValue = jsonObject.opt(key);
            if (jsonValue == null) {
                continue;
            }
            if (jsonValue instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) jsonValue);
            } else if (jsonValue instanceof Double) {
                bundle.putDouble(key, (Double) jsonValue);
            } else if (jsonValue instanceof Integer) {
                bundle.putInt(key, (Integer) jsonValue);
            } else if (jsonValue instanceof Long) {
                bundle.putLong(key, (Long) jsonValue);
            } else if (jsonValue instanceof String) {
                bundle.putString(key, (String) jsonValue);
            } else if (jsonValue instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) jsonValue;
                // Empty arrays are dropped without a warning.
                if (jsonArray.length() == 0) {
                    continue;
                }
                int length = jsonArray.length();
                Object jsonArrElem = null;
                // The array's Bundle type follows its first non-null element. For [null, 3, "x"]
                // that is 3, so the result is the double array [NaN, 3.0, NaN].
                for (int i = 0; jsonArrElem == null && i < length; i++) {
                    if (!jsonArray.isNull(i)) {
                        jsonArrElem = jsonArray.opt(i);
                    } else {
                        jsonArrElem = null;
                    }
                }
                // Arrays holding only nulls are logged and left out.
                if (jsonArrElem == null) {
                    AdsLog.warning("Expected JSONArray with at least 1 non-null element for key:"
                            .concat(String.valueOf(key)));
                } else if (jsonArrElem instanceof JSONObject) {
                    Bundle[] bundles = new Bundle[length];
                    for (int i = 0; i < length; i++) {
                        // Null slots stay null in the Bundle array rather than becoming empty
                        // Bundles.
                        bundles[i] = jsonArray.isNull(i) ? null : jsonToBundle(jsonArray.optJSONObject(i));
                    }
                    bundle.putParcelableArray(key, bundles);
                } else if (jsonArrElem instanceof Number) {
                    double[] values = new double[jsonArray.length()];
                    for (int j = 0; j < length; j++) {
                        // Non-numeric entries become NaN, the optDouble fallback.
                        values[j] = jsonArray.optDouble(j);
                    }
                    bundle.putDoubleArray(key, values);
                } else if (jsonArrElem instanceof CharSequence) {
                    String[] strings = new String[length];
                    for (int k = 0; k < length; k++) {
                        if (!jsonArray.isNull(k)) {
                            jsonArrElem = jsonArray.optString(k);
                        } else {
                            jsonArrElem = null;
                        }
                        strings[k] = (String) jsonArrElem;
                    }
                    bundle.putStringArray(key, strings);
                } else if (jsonArrElem instanceof Boolean) {
                    boolean[] booleans = new boolean[length];
                    for (int l = 0; l < length; l++) {
                        // Non-boolean entries become false.
                        booleans[l] = jsonArray.optBoolean(l);
                    }
                    bundle.putBooleanArray(key, booleans);
                } else {
                    AdsLog.warning(String.format("JSONArray with unsupported type %s for key:%s",
                            jsonArrElem.getClass().getCanonicalName(), key));
                }
            } else if (jsonValue instanceof JSONObject) {
                bundle.putBundle(key, jsonToBundle((JSONObject) jsonValue));
            } else {
                AdsLog.warning("Unsupported type for key:".concat(String.valueOf(key)));
            }
        }
        return bundle;
    }
    */

    public static Duration getDuration(Bundle bundle, String key, Duration defaultValue) {
        Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
        Duration duration;
        if (bundle != null) {
            // Values are stored as whole milliseconds, so 1.5 ms written by putDuration reads back
            // as 1 ms. A missing key or a null bundle gives defaultValue.
            duration = Duration.ofMillis(bundle.getLong(key, defaultValue.toMillis()));
        } else {
            duration = null;
        }
        return duration != null ? duration : defaultValue;
    }

    public static void putDuration(Bundle bundle, String key, Duration value) {
        Intrinsics.checkNotNullParameter(bundle, "<this>");
        Intrinsics.checkNotNullParameter(value, "value");
        bundle.putLong(key, value.toMillis());
    }

    public static void putEnumId(Bundle bundle, String key, IdentifiedValue value) {
        if (value == null) {
            // The key is removed rather than set to null, so no stale value is left under key.
            bundle.remove(key);
        } else {
            bundle.putInt(key, value.getId());
        }
    }

    public static IdentifiedValue getEnumFromBundle(Bundle bundle, String key, Class clazz) {
        Intrinsics.checkNotNullParameter(bundle, "<this>");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        // A missing key reads as Integer.MIN_VALUE, which is what a null written by putEnumId
        // leaves behind.
        return IdentifiedValues.fromId(bundle.getInt(key, Integer.MIN_VALUE), clazz);
    }

    public static void putSerializableOrRemove(Bundle bundle, String key, Serializable value) {
        // Null removes the key, so readers see it as absent.
        if (value == null) {
            bundle.remove(key);
        } else {
            bundle.putSerializable(key, value);
        }
    }

    /* Merged library code with no app callers; its library classes are not in the build.
    public static void setFragmentResult(Bundle bundle, Fragment fragment, String requestKey) {
        NullChecks.checkParameterNotNull(fragment, "<this>");
        NullChecks.checkParameterNotNull(requestKey, "requestKey");
        NullChecks.checkParameterNotNull(bundle, "result");
        FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
        androidx.fragment.app.v0_2 listener = (androidx.fragment.app.v0_2) parentFragmentManager.l.get(requestKey);
        // Delivers at once only to a listener registered for requestKey whose lifecycle is at
        // least STARTED. Otherwise the bundle is put in k under requestKey, replacing an earlier
        // one for that key.
        if (listener != null
                && ((androidx.lifecycle.g0_2) listener.v).d.compareTo(androidx.lifecycle.x_2.STARTED) >= 0) {
            listener.a(bundle, requestKey);
        } else {
            parentFragmentManager.k.put(requestKey, bundle);
        }
        if (FragmentManager.I(2)) {
            StringBuilder sb = new StringBuilder(116);
            sb.append("Setting fragment result with key ");
            sb.append(requestKey);
            sb.append(" and result ");
            sb.append(bundle);
            Log.v("FragmentManager", sb.toString());
        }
    }

    public static androidx.lifecycle.w1_2 unwrapStore(LazyValue value) {
        return (androidx.lifecycle.w1_2) value.getValue();
    }

    public static ElementCallback createElement(Converter unwrapValue, Object obj, ExecutionContext coroutineContext) {
        return new ElementCallback(unwrapValue, obj, coroutineContext, 3);
    }

    public static UndeliveredElementException callUndeliveredHandler(Converter paymentMethodBuilder, Object getNotes, UndeliveredElementException onUndeliveredFailureMessage) {
        try {
            paymentMethodBuilder.convert(getNotes);
        } catch (Throwable throwable0) {
            // With no earlier exception, or one caused by this same throwable, a new wrapping
            // exception is returned. Otherwise the throwable is attached as suppressed to the
            // earlier one, which is returned. If the handler succeeds, the earlier value is
            // returned, possibly null.
            if (onUndeliveredFailureMessage == null || onUndeliveredFailureMessage.getCause() == throwable0) {
                return new UndeliveredElementException("Exception in undelivered element handler for " + getNotes, throwable0);
            }
            ExceptionUtils.addSuppressed(onUndeliveredFailureMessage, throwable0);
        }
        return onUndeliveredFailureMessage;
    }

    public static androidx.lifecycle.q1_2 lazyViewModel(Fragment fragment, ClassHandle type, Producer storeProducer, Producer extrasProducer, Producer factoryProducer) {
        NullChecks.checkParameterNotNull(fragment, "<this>");
        // q1_2 takes the factory producer before the extras producer, the reverse of this method's
        // parameter order.
        return new androidx.lifecycle.q1_2(type, storeProducer, factoryProducer, extrasProducer);
    }
    */
}
