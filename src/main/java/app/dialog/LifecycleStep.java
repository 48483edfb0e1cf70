/*
 * Supplies values on demand for logging and license checks: each instance is a no-argument Kotlin
 * function whose invoke picks its result by stepIndex. Most indices return a fixed lifecycle or
 * license-check message string, index 11 looks up the app's package information, and index 12
 * builds a list of three license providers. All shared instances are created once in the static
 * initializer and only differ by index; AbstractDialogFragment.onViewCreated, for example, hands
 * fragmentViewCreated to AndroidHelpers.logDebug. Because invoke can do real work or throw for
 * some indices, callers should not treat every step as a constant string.
 */
package app.dialog;

import android.content.Context;

import app.info.PackageUtils;
import app.util2.ContextHelper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import providers.PrimaryLicenseProvider;
import providers.SecondaryLicenseProvider;
import providers.TertiaryLicenseProvider;

//  Declares lifecycle log message steps and related values
public final class LifecycleStep extends Lambda implements Function0
{
    /**
     * {@link Fragment#onActivityCreated(android.os.Bundle)}
     */
    public static final LifecycleStep activityCreated;

    /**
     * {@link Fragment#onCreate(android.os.Bundle)}
     */
    public static final LifecycleStep fragmentCreate;

    /**
     * {@link Fragment#onDestroy()}
     */
    public static final LifecycleStep fragmentDestroy;

    /**
     * {@link Fragment#onDestroyView()}
     */
    public static final LifecycleStep fragmentDestroyView;

    /**
     * {@link Fragment#onDetach()}
     */
    public static final LifecycleStep fragmentDetach;

    /**
     * {@link Fragment#onPause()}
     */
    public static final LifecycleStep fragmentPause;

    /**
     * {@link Fragment#onResume()}
     */
    public static final LifecycleStep fragmentResume;

    /**
     * {@link Fragment#onStart()}
     */
    public static final LifecycleStep fragmentStart;

    /**
     * {@link Fragment#onStop()}
     */
    public static final LifecycleStep fragmentStop;

    /**
     * {@link Fragment#onViewCreated(android.view.View, android.os.Bundle)}
     */
    public static final LifecycleStep fragmentViewCreated;

    /**
     * {@link PreferenceFragment#onCreatePreferences(android.os.Bundle, String)}
     */
    public static final LifecycleStep preferencesCreatePreferences;

    /**
     * {@link Fragment#onActivityCreated(android.os.Bundle)}
     */
    public static final LifecycleStep preferencesActivityCreated;

    /**
     * {@link Fragment#onAttach(Context)}
     */
    public static final LifecycleStep preferencesAttach;

    /**
     * {@link Fragment#onCreate(android.os.Bundle)}
     */
    public static final LifecycleStep preferencesCreate;

    /**
     * {@link Fragment#onDestroy()}
     */
    public static final LifecycleStep preferencesDestroy;

    /**
     * {@link Fragment#onDestroyView()}
     */
    public static final LifecycleStep preferencesDestroyView;

    /**
     * {@link Fragment#onDetach()}
     */
    public static final LifecycleStep preferencesDetach;

    /**
     * {@link Fragment#onPause()}
     */
    public static final LifecycleStep preferencesPause;

    /**
     * {@link Fragment#onResume()}
     */
    public static final LifecycleStep preferencesResume;

    /**
     * {@link Fragment#onStart()}
     */
    public static final LifecycleStep preferencesStart;

    /**
     * {@link Fragment#onStop()}
     */
    public static final LifecycleStep preferencesStop;

    /**
     * {@link Fragment#onViewCreated(android.view.View, android.os.Bundle)}
     */
    public static final LifecycleStep preferencesViewCreated;

    /**
     * Gets application version information.
     */
    public static final LifecycleStep packageVersionCheck;

    /**
     * Builds the collection of license providers.
     */
    public static final LifecycleStep licenseServices;

    /**
     * Message for the start of a license check.
     */
    public static final LifecycleStep licenseCheckStart;

    /**
     * Message for a skipped license check.
     */
    public static final LifecycleStep licenseCheckSkipped;

    /**
     * Message for the execution of a license check.
     */
    public static final LifecycleStep licenseExecuteStart;

    /**
     * Message for a license check that timed out.
     */
    public static final LifecycleStep licenseTimedOut;

    /**
     * Message for a license check that failed with a NullPointerException.
     */
    public static final LifecycleStep licenseNullError;

    /**
     * Message for a license check that failed with a RemoteException.
     */
    public static final LifecycleStep licenseRemoteError;

    /**
     * Each index from 0 to 29 is given to exactly one field, and the index alone decides what
     * invoke returns, so changing a number here changes that field's message or behaviour even
     * though the field name stays the same.
     */
    static
    {
        // The numbering does not follow the field declaration order: activityCreated gets 1 and
        // fragmentViewCreated gets 0.
        activityCreated = new LifecycleStep(1);
        fragmentViewCreated = new LifecycleStep(0);
        fragmentCreate = new LifecycleStep(2);
        fragmentDestroy = new LifecycleStep(3);
        fragmentDestroyView = new LifecycleStep(4);
        fragmentDetach = new LifecycleStep(5);
        fragmentPause = new LifecycleStep(6);
        fragmentResume = new LifecycleStep(7);
        fragmentStart = new LifecycleStep(8);
        fragmentStop = new LifecycleStep(9);
        preferencesViewCreated = new LifecycleStep(10);
        packageVersionCheck = new LifecycleStep(11);
        licenseServices = new LifecycleStep(12);
        licenseCheckStart = new LifecycleStep(13);
        licenseCheckSkipped = new LifecycleStep(14);
        licenseExecuteStart = new LifecycleStep(15);
        licenseTimedOut = new LifecycleStep(16);
        licenseNullError = new LifecycleStep(17);
        licenseRemoteError = new LifecycleStep(18);
        preferencesActivityCreated = new LifecycleStep(19);
        preferencesAttach = new LifecycleStep(20);
        preferencesCreate = new LifecycleStep(21);
        preferencesCreatePreferences = new LifecycleStep(22);
        preferencesDestroy = new LifecycleStep(23);
        preferencesDestroyView = new LifecycleStep(24);
        preferencesDetach = new LifecycleStep(25);
        preferencesPause = new LifecycleStep(26);
        preferencesResume = new LifecycleStep(27);
        preferencesStart = new LifecycleStep(28);
        preferencesStop = new LifecycleStep(29);
    }

    /**
     * Fixed at construction and read only by invoke's switch; the constructor is public, so other
     * indices can be built outside this initializer.
     */
    public final int stepIndex;

    public LifecycleStep(int stepIndex)
    {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);

        this.stepIndex = stepIndex;
    }

    @Override
    public Object invoke()
    {
        Object value;

        // The fragment and preference steps share message texts, so the log text alone does not
        // tell them apart: for example fragmentPause (6) and preferencesPause (26) both return
        // "onPause()", and indices 0 and 10 both return "onViewCreated()".
        switch(stepIndex)
        {
            case 0:
                value = "onViewCreated()";
                break;

            case 1:
                value = "onActivityCreated()";
                break;

            case 2:
                value = "onCreate()";
                break;

            case 3:
                value = "onDestroy()";
                break;

            case 4:
                value = "onDestroyView()";
                break;

            case 5:
                value = "onDetach()";
                break;

            case 6:
                value = "onPause()";
                break;

            case 7:
                value = "onResume()";
                break;

            case 8:
                value = "onStart()";
                break;

            case 9:
                value = "onStop()";
                break;

            case 10:
                value = "onViewCreated()";
                break;

            case 11:
                // Each call repeats the lookup against the application context and the app's own
                // package name; nothing is cached here, so the result reflects the package
                // information at the time of the call.
                final Context context = ContextHelper.getAppContext();
                final String packageName = context.getPackageName();
                value = PackageUtils.getAppInfo(context, packageName);

                // A null lookup result becomes an IllegalStateException, so for index 11 invoke
                // either returns a non-null value or throws, and never returns null.
                if(value == null)
                {
                    throw new IllegalStateException("Failed to get package version");
                }
                break;

            // Unlike the message steps, this returns a List rather than a String, so callers of
            // licenseServices must cast the Object result accordingly.
            case 12:
                value = makeList();
                break;

            // Indices 13 to 18 are the license-check messages, returned as plain strings with no
            // extra work.
            case 13:
                value = "checkLicense() - checking license";
                break;

            case 14:
                value = "checkLicense() - skipping license check";
                break;

            case 15:
                value = "executeLicenseCheck() - checking license";
                break;

            case 16:
                value = "License check timed out.";
                break;

            case 17:
                value = "NullPointerException in checkLicense call.";
                break;

            case 18:
                value = "RemoteException in checkLicense call.";
                break;

            case 19:
                value = "onActivityCreated()";
                break;

            // preferencesAttach (20) returns "onAttach()", a text that no fragment-prefixed step
            // returns.
            case 20:
                value = "onAttach()";
                break;

            case 21:
                value = "onCreate()";
                break;

            // preferencesCreatePreferences (22) is the only step returning
            // "onCreatePreferences()".
            case 22:
                value = "onCreatePreferences()";
                break;

            case 23:
                value = "onDestroy()";
                break;

            case 24:
                value = "onDestroyView()";
                break;

            case 25:
                value = "onDetach()";
                break;

            case 26:
                value = "onPause()";
                break;

            case 27:
                value = "onResume()";
                break;

            case 28:
                value = "onStart()";
                break;

            // The default label sits with case 29, so any index outside 0 to 28 falls into this
            // branch: new LifecycleStep(42).invoke() returns "onStop()" rather than failing.
            default:
            case 29:
                value = "onStop()";
                break;
        }

        // The declared result is Object because it may be a String, the value from
        // PackageUtils.getAppInfo, or a List, depending on the branch taken.
        return value;
    }

    /**
     * Registers the primary, secondary and tertiary license providers in that order and wraps them
     * in a new read-only list on each call.
     */
    private static List makeList()
    {
        // Capacity 3 matches the three providers added below, so the backing array never grows.
        final ArrayList licenseProviders = new ArrayList(3);

        licenseProviders.add(PrimaryLicenseProvider.instance);
        licenseProviders.add(SecondaryLicenseProvider.instance);
        licenseProviders.add(TertiaryLicenseProvider.instance);

        // The backing list is local and only reachable through this wrapper, so callers cannot
        // change its contents; add or remove calls on the returned list throw
        // UnsupportedOperationException.
        return Collections.unmodifiableList(licenseProviders);
    }
}
