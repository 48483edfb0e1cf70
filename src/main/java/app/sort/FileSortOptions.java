package app.sort;

import app.ids.IdentifiedEnum;

import com.dalrimex.io.FileSortBy;

/**
 * Represents the {@link FileSortBy} list of enumerations in an array.
 */
public final class FileSortOptions extends IdentifiedEnum {

    /**
     * Lists every FileSortBy constant, in the enum's declaration order.
     */
    public FileSortOptions()
    {
        super(FileSortBy.class, FileSortBy.values());
    }

}
