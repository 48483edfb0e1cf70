package app.base;

import android.app.Application;

import app.dialog.LifecycleStep;

import app.util2.ContextHelper;

import flags.GlobalFlag;

import lazy.Lazy;

/**
 * Base {@link Application} class for setup logic
 */
public abstract class BaseApplication extends Application
{
  /**
   * Application-wide lazy value built from {@link LifecycleStep#task_complete}
   */
  public static final Lazy scope = new Lazy(LifecycleStep.task_complete);

  /**
   * Default Constructor. Registers this instance with {@link ContextHelper}
   */
  public BaseApplication()
  {
    // Lock held so the application reference and the reset ready flag change together for any
    // reader synchronizing on ContextHelper.lock.
    synchronized (ContextHelper.lock)
    {
      ContextHelper.application = this;
      ContextHelper.ready.set(false);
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

    GlobalFlag.enabled.set(initialized);
  }
}
