/*
 * Runs one of eight actions chosen by kind against a target object, each using the single boolean
 * flag. Each branch casts the target to the type its kind expects, so a mismatched kind and target
 * fails with ClassCastException. The actions range from client initialisation to state toggles
 * that fire only on a change, measurement collection defaults and session activation.
 */
package ads.core;

import android.content.Context;

import com.google.android.gms.internal.ads.j0_2;
import com.google.android.gms.internal.ads.o60;
import com.google.android.gms.internal.ads.u50;
import com.google.android.gms.internal.ads.vf1;
import com.google.android.gms.internal.ads.ws0;
import com.google.android.gms.internal.ads.y7_2;
import com.google.android.gms.internal.ads.zf1;

import measurement.CollectionController;
import measurement.MeasurementLogger;
import measurement.MeasurementService;
import measurement.TaskHolder;

import tasks.Session;
import tasks.SessionHolder;
import tasks.StateHolder;
import tasks.ToggleHolder;

import timing.HourlyRange;

/**
 * {@link Runnable} extension which applies a boolean flag to a target selected by kind, without returning a value
 */
public final class TaskRunnable
    implements Runnable

{
  public final int kind;

  public final Object target;

  public final boolean flag;

  /**
   * Constructor
   *
   * @param kind  selects the action to run
   * @param owner object the action is applied to
   * @param flag  flag used as the parameter
   */
  public TaskRunnable(int kind, Object owner, boolean flag)
  {
    this.kind = kind;
    this.target = owner;
    this.flag = flag;
  }

  @Override
  public final void run()
  {
    switch (kind)
    {
      case 0:
        final AdClientSetup setup = (AdClientSetup) target;
        boolean isOfflineGranted = flag;
        setup.getClass();
        // Start time for the elapsed duration reported if initialisation throws.
        final long timeOut = System.currentTimeMillis();
        try
        {
          final String configValue = setup.config.v;
          final Context context = setup.context;
          // Prefers the application context and falls back to the given context when that is null.
          final Context applicationContext = context.getApplicationContext();
          y7_2.i(applicationContext != null ? applicationContext : context, configValue, isOfflineGranted, setup.parameters).m();
        }
        catch (NullPointerException e)
        {
          long elapsed = System.currentTimeMillis() - timeOut;
          // Only NullPointerException is caught. It is reported with code 2027 and the elapsed
          // milliseconds, for example 40 when the failure came 40 ms after the start.
          setup.reporter.c(2027, elapsed, e);
        }
        return;
      case 1:
        final o60 reproject = (o60) target;
        boolean shouldClick = flag;
        reproject.k.j(null, reproject.t.c(), reproject.t.m(), reproject.t.o(), shouldClick, reproject.p(), 0);
        return;
      case 2:
        vf1 player = (vf1) ((u50) target).x;
        int version = ws0.a;
        zf1 playerState = player.v;

        // The state is changed and announced only when the flag differs, so repeated calls with
        // the same value emit no event.
        if (playerState.M != flag)
        {
          playerState.M = flag;
          j0_2 event = new j0_2(4, flag);
          playerState.k.j(23, event);
          playerState.k.i();
        }

        return;
      case 3:
        TaskHolder task = (TaskHolder) target;
        task.task.A();
        return;
      case 4:
        // Both states are read before the new default is written, so the checks below compare the
        // old values against the new ones.
        boolean wasEnabled = ((MeasurementService) ((CollectionController) target).service).isCollectionEnabled();
        boolean defaultEnabled = ((MeasurementService) ((CollectionController) target).service).isDefaultCollectionEnabled();

        ((MeasurementService) ((CollectionController) target).service).defaultCollection = flag;

        // Logs when the new default equals the previous default.
        if (defaultEnabled == flag)
        {
          MeasurementLogger logger = ((MeasurementService) ((CollectionController) target).service).logger;
          MeasurementService.checkInitialized(logger);
          logger.stateLog.b(flag, "Default data collection state already set to");
        }
        // Logs a mismatch when the effective state didn't change or now disagrees with the
        // default. updateCollection runs after this in every case.
        if (((MeasurementService) ((CollectionController) target).service).isCollectionEnabled() == wasEnabled || ((MeasurementService) ((CollectionController) target).service).isCollectionEnabled() != ((MeasurementService) ((CollectionController) target).service).isDefaultCollectionEnabled())
        {
          MeasurementLogger mismatchLogger = ((MeasurementService) ((CollectionController) target).service).logger;
          MeasurementService.checkInitialized(mismatchLogger);
          mismatchLogger.mismatchLog.c(flag, wasEnabled, "Default data collection is different than actual status");
        }
        ((CollectionController) target).updateCollection();
        return;
      case 5:
        ((StateHolder) target).listener.c(flag);
        return;
      case 6:
        ((ToggleHolder) target).delegate.A(flag);
        return;
      default:
        boolean didParticipateValue = flag;
        Object effect = target;
        // Only a true flag activates the session, and the timer restarts only for a positive
        // interval. The pending mark is cleared for both flag values.
        if (didParticipateValue)
        {
          Session session = (Session) ((SessionHolder) effect).session;
          session.active = true;
          if (session.interval > 0L)
          {
            HourlyRange timer = session.timer;
            timer.stopped = false;
            timer.start();
          }
        }
        ((Session) ((SessionHolder) effect).session).pending = false;
    }
  }
}
