/*
 * One callback class serves many roles in an in-app messaging and Firebase component pipeline. It
 * implements several single-method interfaces, and the kind chosen at construction picks the
 * branch inside each method. Its methods log cache, impression and fetch results, convert messages
 * to bytes or to displayable form, parse JSON records, build registrar components, filter values
 * and return completed tasks. Kinds are independent per method, so the same number does different
 * work depending on which interface the caller uses.
 */
package app.config;

import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import androidx.appcompat.widget.l4;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import app.event.RuntimeListener;

import binding.ToolbarBinding;

import common.Checks;
import kotlin.jvm.internal.Intrinsics;

import components.ExecutorHolder;
import components.ServiceMarker;

import configtasks.ConfigPair;

import crashdata.ProtoMessage;

import encoders.ProtoWriter;

import events.ActivationEvent;
import events.FetchEvent;

import executors.NoOpDelegate;

import functions.ActionRunner;
import functions.ComponentFactory;
import functions.ParameterValidator;
import functions.ValueMapper;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import json.JsonCodec;
import json.JsonParser;

import messages.InAppMessage;

import messaging.DataStoreUtils;

import proto.CacheEntry;
import proto.FetchResponse;
import proto.ImpressionEntry;

import registrars.DependencyRequest;
import registrars.ScopeHolder;
import registrars.ScopedRegistrar;

import reports.ReportTransform;

import rx.DisplayableMessage;

import rxops.ListObservable;
import rxops.NonDisplayable;

import rxresults.EmptyResult;

import tasks.AsyncMapper;
import tasks.ItemPredicate;
import tasks.ResultConsumer;
import tasks.ResultTask;
import tasks.Subscription;

import types.MessageTypes;

public final class TaskCallback implements ResultConsumer, ValueMapper, JsonParser, RuntimeListener, ItemPredicate, ActionRunner, ComponentFactory, ParameterValidator, AsyncMapper, ServiceMarker {

    /**
     * For example, kind 3 logs "Fetched from cache" in accept but encodes a ProtoMessage to bytes
     * in apply.
     */
    public final int kind;

    public TaskCallback(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        // Kinds 0 and 1 log fixed text under the "FIAM.Headless" tag and drop the Throwable. Every
        // other kind casts obj to the type its message needs, so a wrong type throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                Throwable th = (Throwable) obj;
                Log.e("FIAM.Headless", "Impression store write failure");
                return;
            case 1:
                Throwable th2 = (Throwable) obj;
                Log.e("FIAM.Headless", "Rate limiter client write failure");
                return;
            case 2:
                DataStoreUtils.logInfo("Event Triggered: " + ((String) obj));
                return;
            case 3:
                FetchResponse fetchResponse = (FetchResponse) obj;
                DataStoreUtils.logInfo("Fetched from cache");
                return;
            case 4:
                // Kinds 4, 5, 7 and 9 log the Throwable's message through logError; a Throwable
                // without a message appears as "null".
                DataStoreUtils.logError("Cache read error: " + ((Throwable) obj).getMessage());
                return;
            case 5:
                DataStoreUtils.logError("Impressions store read fail: " + ((Throwable) obj).getMessage());
                return;
            case 6:
                DataStoreUtils.logDebug("App foreground rate limited ? : " + ((Boolean) obj));
                return;
            case 7:
                DataStoreUtils.logError("Cache write error: " + ((Throwable) obj).getMessage());
                return;
            case 8:
                // Locale.US fixes how %d is formatted; for example, 3 messages give "Successfully
                // fetched 3 messages from backend".
                DataStoreUtils.logDebug(String.format(Locale.US, "Successfully fetched %d messages from backend", Integer.valueOf(((FetchResponse) obj).getMessages().size())));
                return;
            case 9:
                DataStoreUtils.logError("Service fetch error: " + ((Throwable) obj).getMessage());
                return;
            // Unlisted kinds treat obj as a Throwable and log its message.
            default:
                DataStoreUtils.logError("Impression store read fail: " + ((Throwable) obj).getMessage());
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Kinds 3, 7, 8, 9, 10 and 14 have their own branch; any other kind passes obj through as
        // a byte array.
        switch (this.kind) {
            case 3:
                ProtoMessage protoMessage = (ProtoMessage) obj;
                ReportTransform.INSTANCE.getClass();
                ProtoWriter protoWriter = JsonCodec.ENCODER;
                protoWriter.getClass();
                StringWriter stringWriter = new StringWriter();
                try {
                    protoWriter.encode(protoMessage, stringWriter);
                } catch (IOException e) {
                    // writing to a StringWriter does not fail
                }
                // The encoded text is returned as UTF-8 bytes.
                return stringWriter.toString().getBytes(Charset.forName("UTF-8"));
            case 7:
                return ((ImpressionEntry) obj).toBytes();
            case 8:
                List list = (List) obj;
                // A null list fails with this message before it is wrapped.
                if (list == null) {
                    throw new NullPointerException("source is null");
                }
                return new ListObservable(1, list);
            case 9:
                return ((CacheEntry) obj).getData();
            case 10:
                InAppMessage inAppMessage = (InAppMessage) obj;
                int classify = MessageTypes.classify(inAppMessage.getContent().getType());
                DisplayableMessage message;
                // Classify results 0 to 3 become displayable messages; any other value is logged
                // and replaced by the shared NonDisplayable instance.
                if (classify == 0 || classify == 1 || classify == 2 || classify == 3) {
                    message = DisplayableMessage.fromMessage(inAppMessage);
                } else {
                    DataStoreUtils.logInfo("Filtering non-displayable message");
                    message = NonDisplayable.instance;
                }
                return message;
            case 14:
                Throwable th = (Throwable) obj;
                // The error is discarded and the shared EmptyResult is returned in its place.
                return EmptyResult.INSTANCE;
            default:
                return (byte[]) obj;
        }
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        // Kind 0 fills a ToolbarBinding builder from one JSON object; kind 1 and every other kind
        // hand the reader to JsonCodec.decode.
        switch (this.kind) {
            case 0:
                ToolbarBinding toolbarBinding = new ToolbarBinding(23);
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    // Forces an exception on a null name before the string switch.
                    nextName.getClass();
                    switch (nextName) {
                        case "baseAddress":
                            toolbarBinding.baseAddress = jsonReader.nextLong();
                            break;
                        case "name":
                            String nextString = jsonReader.nextString();
                            if (nextString != null) {
                                toolbarBinding.name = nextString;
                                break;
                            } else {
                                throw new NullPointerException("Null name");
                            }
                        case "size":
                            toolbarBinding.size = jsonReader.nextLong();
                            break;
                        case "uuid":
                            // uuid arrives Base64-encoded; flag 2 is Base64.NO_WRAP, and the bytes
                            // are decoded to text with ProtoMessage.ENCODING.
                            toolbarBinding.uuid = new String(Base64.decode(jsonReader.nextString(), 2), ProtoMessage.ENCODING);
                            break;
                        default:
                            // Unknown fields are skipped, so extra keys in the record don't stop
                            // the parse.
                            jsonReader.skipValue();
                            break;
                    }
                }
                // endObject must run before build so that the reader is left positioned after the
                // object.
                jsonReader.endObject();
                return toolbarBinding.build();
            case 1:
                return JsonCodec.decode(jsonReader);
            default:
                return JsonCodec.decode(jsonReader);
        }
    }

    @Override
    public final void onRuntimeStart(Object obj) {
        // Logs for every kind; obj is cast to String.
        DataStoreUtils.logDebug("Starting InAppMessaging runtime with Installation ID " + ((String) obj));
    }

    @Override
    public final Object createComponent(l4 container) {
        // Each kind returns one component for the given container. Kinds 1 to 3 return scheduled
        // executors, kind 4 a no-op delegate, kind 9 a ScopedRegistrar, and any unlisted kind the
        // result from FirebaseSessionsRegistrar.
        switch (this.kind) {
            case 0:
                return AbtRegistrar.a(container);
            case 1:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 3:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 4:
                ExecutorHolder executorHolder = ExecutorsRegistrar.a;
                return NoOpDelegate.INSTANCE;
            case 5:
                return TransportRegistrar.b(container);
            case 6:
                return TransportRegistrar.c(container);
            case 7:
                return TransportRegistrar.a(container);
            case 8:
                return FirebaseInstallationsRegistrar.a(container);
            case 9:
                Set dependencies = container.i(DependencyRequest.class);
                ScopeHolder scopeHolder = ScopeHolder.INSTANCE;
                // Creates the shared ScopeHolder at most once; the second check inside the class
                // lock keeps two threads from both creating one.
                if (scopeHolder == null) {
                    synchronized (ScopeHolder.class) {
                        scopeHolder = ScopeHolder.INSTANCE;
                        if (scopeHolder == null) {
                            scopeHolder = new ScopeHolder((Object) null);
                            ScopeHolder.INSTANCE = scopeHolder;
                        }
                    }
                }
                return new ScopedRegistrar(dependencies, scopeHolder);
            default:
                return FirebaseSessionsRegistrar.a(container);
        }
    }

    @Override
    public final void validate(Subscription subscription) {
        // Both kinds only check that subscription is not null and throw if it is.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(subscription, "it");
                return;
            default:
                Intrinsics.checkNotNullParameter(subscription, "it");
                return;
        }
    }

    @Override
    public final void run() {
        // Kinds 5 and 6 log their write successes; every other kind logs "Wrote to cache".
        switch (this.kind) {
            case 5:
                DataStoreUtils.logInfo("Impression store write success");
                return;
            case 6:
                DataStoreUtils.logInfo("Rate limiter client write success");
                return;
            default:
                DataStoreUtils.logInfo("Wrote to cache");
                return;
        }
    }

    @Override
    public final boolean test(Object obj) {
        boolean booleanValue;
        // Kind 15 accepts a ConfigPair only when both the key and the value string are non-empty;
        // TextUtils.isEmpty treats null as empty. All other kinds negate a Boolean, so true gives
        // false and false gives true.
        switch (this.kind) {
            case 12:
                booleanValue = ((Boolean) obj).booleanValue();
                break;
            case 15:
                ConfigPair configPair = (ConfigPair) obj;
                return (TextUtils.isEmpty(configPair.key) || TextUtils.isEmpty(configPair.value.stringValue)) ? false : true;
            default:
                booleanValue = ((Boolean) obj).booleanValue();
                break;
        }
        return !booleanValue;
    }

    @Override
    public final ResultTask map(Object obj) {
        // Both branches ignore the event and return a task already completed with a null result.
        switch (this.kind) {
            case 18:
                ActivationEvent activationEvent = (ActivationEvent) obj;
                return Checks.completedTask(null);
            default:
                FetchEvent fetchEvent = (FetchEvent) obj;
                return Checks.completedTask(null);
        }
    }
}
