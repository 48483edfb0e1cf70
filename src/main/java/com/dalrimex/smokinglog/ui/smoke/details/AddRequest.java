package com.dalrimex.smokinglog.ui.smoke.details;

/**
 * represents a request to add a smoke occurrence
 */
public final class AddRequest extends SmokeDetailsRequest {

  /**
   * singleton instance of this request
   */
  public static final AddRequest INSTANCE = new AddRequest();

  /**
   * constructor
   */
  public AddRequest() {
    // Add refers to no existing smoke, so the id is null and no ID extra is written.
    super(SmokeDetailsActivity.Action.Add, null);
  }
}
