// Stand-in for Play In-App Review's ReviewInfo (com.google.android.play:review, not served here): the ticket a
// granted review request hands out; the stand-in ReviewManager never grants one.
package com.google.android.play.core.review;

public abstract class ReviewInfo {

    ReviewInfo() {
    }
}
