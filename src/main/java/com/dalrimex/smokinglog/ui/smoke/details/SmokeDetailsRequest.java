package com.dalrimex.smokinglog.ui.smoke.details;

import java.util.UUID;

/**
 * represents a request for the {@link SmokeDetailsActivity}.
 */
public abstract class SmokeDetailsRequest {

  /**
   * action for the request
   */
  public final SmokeDetailsActivity.Action action;

  /**
   * smoke occurrence id
   */
  public final UUID id;

  /**
   * constructor
   *
   * @param action action for request
   * @param id     id of the smoke occurrence
   */
  public SmokeDetailsRequest(SmokeDetailsActivity.Action action, UUID id) {
    // The action picks the intent action. The id may be null, and then the contract writes no ID
    // extra.
    this.action = action;
    this.id = id;
  }
}
