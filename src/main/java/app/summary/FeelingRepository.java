/*
 * A BaseRepository on the application scope and the IO dispatcher. Its only addition is a fixed
 * log tag, so all of its data access comes from the base class.
 */
package app.summary;

import android.app.Application;
import kotlin.jvm.internal.Intrinsics;

public final class FeelingRepository extends BaseRepository {
    public final String logTagName = "FeelingRepository";

    public FeelingRepository(Application app) {
        super(app,
                com.dalrimex.smokinglog.Application.applicationScope,
                kotlinx.coroutines.Dispatchers.getIO());
        // These checks run after super has already used the same three values.
        Intrinsics.checkNotNullParameter(app, "context");
        Intrinsics.checkNotNullParameter(com.dalrimex.smokinglog.Application.applicationScope, "externalScope");
        Intrinsics.checkNotNullParameter(kotlinx.coroutines.Dispatchers.getIO(), "ioDispatcher");
    }

    @Override
    public final String getLogTag() {
        return this.logTagName;
    }
}
