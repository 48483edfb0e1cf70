package app.feelings;

import com.dalrimex.smokinglog.models.DeletedFilter;

/**
 * What the feelings list shows: feelings whose text contains search (all when null) and that
 * pass the deleted filter.
 */
public final class FeelingFilter {

    public final String search;

    public final DeletedFilter deleted;

    public FeelingFilter(String search, DeletedFilter deleted) {
        this.search = search;
        this.deleted = deleted;
    }
}
