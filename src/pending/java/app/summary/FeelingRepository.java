package app.summary;

import android.app.Application;

public final class FeelingRepository extends BaseRepository {
    public final String logTagName = "FeelingRepository";

    /**
     * The Application instance serves as the Context passed to BaseRepository, which opens the
     * database and TimeProvider from it.
     */
    public FeelingRepository(Application app) {
        super(app,
                com.dalrimex.smokinglog.Application.applicationScope,
                nh.g0_2.b);
        pe.b_2.m(app, "context");
        pe.b_2.m(com.dalrimex.smokinglog.Application.applicationScope, "externalScope");
        pe.b_2.m(nh.g0_2.b, "ioDispatcher");
    }

    @Override
    public final String getLogTag() {
        return this.logTagName;
    }
}
