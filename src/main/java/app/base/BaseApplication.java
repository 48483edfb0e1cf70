package app.base;

import android.app.Application;

import app.dialog.LifecycleStep;

import app.util2.ContextHelper;

import logging.Logs;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Base {@link Application} class for setup logic
 */
public abstract class BaseApplication extends Application
{
  /**
   * Application-wide lazy value built from {@link LifecycleStep#packageVersionCheck}
   */
  public static final Lazy scope = LazyKt.lazy(LifecycleStep.packageVersionCheck);

  /**
   * Default Constructor. Registers this instance with {@link ContextHelper}
   */
  public BaseApplication()
  {
    // Lock held so the application reference and the reset ready flag change together for any
    // reader synchronizing on ContextHelper.lock.
    synchronized (ContextHelper.lock)
    {
      ContextHelper.appContext = this;
      ContextHelper.initialized.set(false);
    }
  }

  /**
   * Base application onCreate
   */
  @Override
  public void onCreate()
  {
    super.onCreate();
    // The cast requires this instance to be the concrete app subclass; any other subclass throws
    // ClassCastException here.
    boolean initialized = (Boolean) ((com.dalrimex.smokinglog.Application) this).flagEnabled.getValue();

    Logs.alwaysLog.set(initialized);
  }
}
