/*
 * Per-item WearPath under "/smokes/insert" that carries the given UUID as its id.
 */
package app.wear;

import java.util.UUID;

public final class InsertSmokePath extends WearPath {

    public InsertSmokePath(UUID timeAdded) {
        super("/smokes/insert", timeAdded);
    }
}
