/*
 * Registers the GoalType enum with the IdentifiedEnum base, passing its class and every constant.
 */
package app.data.converters;

import app.ids.IdentifiedEnum;

import com.dalrimex.smokinglog.models.GoalType;

public final class GoalTypeConverter extends IdentifiedEnum<GoalType> {
    public GoalTypeConverter() {
        super(GoalType.class, GoalType.values());
    }
}
