/*
 * Per-item WearPath under "/smokes/update" that carries the given UUID as its id.
 */
package app.wear;

import java.util.UUID;

public final class UpdateSmokePath extends WearPath {

    public UpdateSmokePath(UUID timeAdded) {
        super("/smokes/update", timeAdded);
    }
}
