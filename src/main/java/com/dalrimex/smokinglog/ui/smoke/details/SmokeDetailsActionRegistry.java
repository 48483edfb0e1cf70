/*
 * Gives ActionRegistry a lookup built from the Action class and all its constants; Action's static
 * initializer registers one instance.
 */
package com.dalrimex.smokinglog.ui.smoke.details;

import app.ids2.CaseInsensitiveIdMap;

/**
 * registry of the actions for adding/editing/viewing
 */
public final class SmokeDetailsActionRegistry extends CaseInsensitiveIdMap {

  /**
   * constructor
   */
  public SmokeDetailsActionRegistry() {
    super(SmokeDetailsActivity.Action.class, SmokeDetailsActivity.Action.values());
  }
}
