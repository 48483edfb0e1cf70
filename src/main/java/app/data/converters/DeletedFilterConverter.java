/*
 * Registers the DeletedFilter enum with the shared IdentifiedEnum base, passing its class and
 * every constant.
 */
package app.data.converters;

import app.ids.IdentifiedEnum;

import com.dalrimex.smokinglog.models.DeletedFilter;

public final class DeletedFilterConverter extends IdentifiedEnum<DeletedFilter> {
    public DeletedFilterConverter() {
        super(DeletedFilter.class, DeletedFilter.values());
    }
}
