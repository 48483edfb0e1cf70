// Stand-in for Play In-App Review's ReviewManager (com.google.android.play:review, not served here): there is no
// Play Store to ask, so every request answers that there is nothing to show (the request task fails) and no review
// flow is ever shown. Only the members the app's code calls.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

public interface ReviewManager {

    Task<ReviewInfo> requestReviewFlow();

    Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo);
}
