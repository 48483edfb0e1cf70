package com.dalrimex.smokinglog.ui.smoke.details;

import java.util.UUID;

/**
 * represents a request to view a smoke occurrence
 */
public final class ViewRequest extends SmokeDetailsRequest {

  /**
   * constructor
   *
   * @param id smoke occurrence id
   */
  public ViewRequest(UUID id) {
    // The id becomes the ID extra. A null id adds no extra.
    super(SmokeDetailsActivity.Action.View, id);
  }
}
