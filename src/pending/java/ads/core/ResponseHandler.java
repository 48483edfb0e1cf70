/*
 * Handles one step of an asynchronous chain in one of two ways, chosen by kind. Kind 0 reads a
 * JSON settings response. When the settings string changes, it stores the new string under the
 * store's lock and notifies listeners, then records the outcome on the request state and returns
 * an already-completed future. Any other kind loads an ad request along one of two paths, adds a
 * timeout and a Throwable handler, and transforms the result on the given executor.
 */
package ads.core;

import android.os.Binder;

import com.google.android.gms.internal.ads.ae_2;
import com.google.android.gms.internal.ads.b9_2;
import com.google.android.gms.internal.ads.ec0;
import com.google.android.gms.internal.ads.ee_2;
import com.google.android.gms.internal.ads.er;
import com.google.android.gms.internal.ads.h01;
import com.google.android.gms.internal.ads.jo;
import com.google.android.gms.internal.ads.jr0;
import com.google.android.gms.internal.ads.m01;
import com.google.android.gms.internal.ads.nr0;
import com.google.android.gms.internal.ads.pc0;
import com.google.android.gms.internal.ads.q01;
import com.google.android.gms.internal.ads.qz0;
import com.google.android.gms.internal.ads.tm0;
import com.google.android.gms.internal.ads.zz0;
import com.google.android.gms.internal.ads.zzdxh;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import ads.callbacks.TransformFunction;
import ads.client.FeelingRepository;

import ads.util.AdSettingsStore;
import ads.util.DataStoreHolder;

import async.FutureHelpers;

/**
 * {@link zz0} implementation whose behaviour is selected by {@link #kind}: processing of an app settings
 * {@link JSONObject} response, or loading of a request on an {@link Executor}.
 */
public final class ResponseHandler
    implements zz0

{
  /**
   * For kind 0 this is cast to the settings callback; otherwise it is the Executor that runs the
   * final transform.
   */
  public final Object executor;

  public final int kind;

  /**
   * Cast to the request info for kind 0 and to the loader otherwise.
   */
  public final Object state;

  /**
   * Constructor
   *
   * @param executor settings callback for kind 0, executor otherwise
   * @param kind     selected behaviour
   * @param state    request state
   */
  public ResponseHandler(Object executor, int kind, Object state)
  {
    this.kind = kind;
    this.executor = executor;
    this.state = state;
  }

  @Override
  public final com.google.common.util.concurrent.c_2 h(Object response) throws JSONException
  {
    switch (kind)
    {
      case 0:
        nr0 settingsCallback = (nr0) executor;
        jr0 requestInfo = (jr0) state;
        JSONObject settingsJson = (JSONObject) response;
        boolean isSuccessful = settingsJson.optBoolean("isSuccessful", false);

        /* If the response was successful, update the settings class with the new json */
        if (isSuccessful)
        {
          final String appSettingsJsonString = settingsJson.getString("appSettingsJson");
          final AdsComponents adsComponent = AdsComponents.instance;
          final AdSettingsStore settings = adsComponent.settingsProvider.c();
          settings.ensureLoaded();

          synchronized (settings.lock)
          {
            final long currentTime = System.currentTimeMillis();
            // A null or unchanged string only refreshes the update time, with nothing persisted
            // and no listener run. For example, two identical responses in a row notify listeners
            // once.
            if (appSettingsJsonString == null || appSettingsJsonString.equals(settings.appSettings.e))
            {
              /* Settings unchanged, only refresh the update time */
              settings.appSettings.f = currentTime;
            }
            else
            {
              settings.appSettings = new er(appSettingsJsonString, currentTime);
              // Without an editor the new settings are kept only in memory, but listeners still
              // run.
              if (settings.editor != null)
              {
                settings.editor.putString("app_settings_json", appSettingsJsonString);
                settings.editor.putLong("app_settings_last_update_ms", currentTime);
                settings.editor.apply();
              }
              settings.onSettingsUpdated();
              // Listeners run while the lock is held, inside this update.
              for (Runnable listener : (ArrayList<Runnable>) settings.listeners)
              {
                listener.run();
              }
            }
          }
        }

        // Runs for both outcomes, after the store update, so the callback below sees the latest
        // state.
        requestInfo.c0(isSuccessful);

        /* Update with the most up to date settings */
        settingsCallback.b(requestInfo.m());
        return FutureHelpers.immediate(null);
      default:
        jo adRequest = (jo) response;
        tm0 loader = (tm0) state;

        // Throws NullPointerException here when state is null, before any loading starts.
        loader.getClass();
        com.google.common.util.concurrent.c_2 future;
        String str = adRequest.y;
        final DataStoreHolder dataStoreHolder = AdsComponents.instance.util;
        // Rejected requests skip loading and get a future built from an object created with 1.
        if (DataStoreHolder.shouldReject(str))
        {
          zzdxh error = new zzdxh(1);
          future = new m01(error);

        }
        else
        {
          ae_2 flag = ee_2.B6;
          // A Boolean read from the repository's flags picks the loading path.
          if (((Boolean) FeelingRepository.instance.flags.a(flag)).booleanValue())
          {
            future = ((qz0) ((q01) loader.y)).b(new b9_2(loader, 7, adRequest));
          }
          else
          {
            future = ((pc0) loader.z).c(adRequest);
          }
        }
        // Read on the calling thread before the chained work runs, so the handler receives this
        // caller's uid.
        final int callingUid = Binder.getCallingUid();
        h01 wrapped = h01.q(future);
        // The chain first applies a timeout whose seconds come from the flags. It then routes any
        // Throwable to a handler built from the loader, request and uid. Last, it transforms the
        // result with the request on the constructor's executor.
        return FutureHelpers.transform(FutureHelpers.catching((h01) FutureHelpers.withTimeout(wrapped,
                ((Integer) FeelingRepository.instance.flags.a(ee_2.F4)).intValue(), TimeUnit.SECONDS, (ScheduledExecutorService) loader.w),
                Throwable.class,
                new ec0(loader, adRequest, callingUid, 1), (q01) loader.x),
                new TransformFunction(2, adRequest), (Executor) executor);
    }
  }
}
