package lambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Observer body for the today summary in the launcher. The summary itself is not used there:
 * observing it keeps TodayController's summary flow collected while the launch stages run, so the
 * main screen finds it ready.
 */
public final class LauncherEvent extends Lambda implements Function1 {
    public static final LauncherEvent INSTANCE = new LauncherEvent();

    public LauncherEvent() {
        super(1);
    }

    @Override
    public final Object invoke(Object summary) {
        return Unit.INSTANCE;
    }
}
