package com.dalrimex.smokinglog.ui.smoke.details;

import java.util.UUID;

/**
 * represents a request to edit a smoke occurrence
 */
public final class EditRequest extends SmokeDetailsRequest {

  /**
   * constructor
   *
   * @param id smoke occurrence id
   */
  public EditRequest(UUID id) {
    // The id becomes the ID extra. A null id adds no extra.
    super(SmokeDetailsActivity.Action.Edit, id);
  }
}
