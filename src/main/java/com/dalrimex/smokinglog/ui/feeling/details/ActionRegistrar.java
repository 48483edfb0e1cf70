/*
 * Builds a case-insensitive id map over every FeelingDetailsActivity.Action value, for
 * registration with ActionRegistry.
 */
package com.dalrimex.smokinglog.ui.feeling.details;

import app.ids2.CaseInsensitiveIdMap;

public final class ActionRegistrar extends CaseInsensitiveIdMap {

    public ActionRegistrar() {
        super(FeelingDetailsActivity.Action.class, FeelingDetailsActivity.Action.values());
    }
}
