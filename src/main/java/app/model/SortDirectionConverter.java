/*
 * Registers the SortDirection class and all of its constants with IdentifiedEnum, which receives
 * them as IdentifiedValue entries.
 */
package app.model;

import com.dalrimex.models.SortDirection;

import app.ids.IdentifiedEnum;
import app.ids.IdentifiedValue;

public final class SortDirectionConverter extends IdentifiedEnum {
    public SortDirectionConverter() {
        super(SortDirection.class, (IdentifiedValue[]) SortDirection.values());
    }
}
