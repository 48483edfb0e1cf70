/*
 * Turns a details request into an Intent for SmokeDetailsActivity, using the request's Action id
 * as the intent action and adding the id extra when present; the parsed result is just the raw
 * result code.
 */
package com.dalrimex.smokinglog.ui.smoke.details;

import android.content.Intent;

import android.content.Context;

import common.IntentUtils;

/**
 * represents the contract for the {@link SmokeDetailsActivity}.
 */
public final class SmokeDetailsContract extends androidx.activity.result.contract.ActivityResultContract {

  /**
   * {@inheritDoc}
   */
  @Override
  public Intent createIntent(
          Context context,
          Object o) {
    SmokeDetailsRequest input = (SmokeDetailsRequest) o;

    Intent intent = IntentUtils.createIntent(context, SmokeDetailsActivity.class).setAction(input.action.getId());
    // AddRequest passes a null id, so Add intents carry no id extra.
    if (input.id != null) {
      intent.putExtra("SmokeDetailsActivity.extra.ID", input.id.toString());
    }

    return intent;

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object parseResult(int resultCode, Intent intent) {
    return resultCode;
  }
}
