/*
 * One-argument callback that ignores its argument and calls WearService.syncIfChanged on its
 * service. Every index, 0 to 3 or any other, reaches exactly one syncIfChanged call and returns
 * Unit, so the index given at construction does not change the effect.
 */
package app.wear;

import com.dalrimex.smokinglog.wear.WearService;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class WearServiceCallback extends Lambda implements Function1 {
    public final int index;
    public final WearService service;

    public WearServiceCallback(WearService wearService, int i) {
        super(1);
        this.index = i;
        this.service = wearService;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int index = this.index;
        WearService wearService = this.service;
        // The nested switches test the same index again. In case 2 the inner case 2 runs, and in
        // case 3 the inner default runs; both make the same call.
        switch (index) {
            case 0:
                WearService.syncIfChanged(wearService);
                return unit;
            case 1:
                WearService.syncIfChanged(wearService);
                return unit;
            case 2:
                switch (index) {
                    case 2:
                        WearService.syncIfChanged(wearService);
                        break;
                    default:
                        WearService.syncIfChanged(wearService);
                        break;
                }
                return unit;
            case 3:
                switch (index) {
                    case 2:
                        WearService.syncIfChanged(wearService);
                        break;
                    default:
                        WearService.syncIfChanged(wearService);
                        break;
                }
                return unit;
            default:
                WearService.syncIfChanged(wearService);
                return unit;
        }
    }
}
