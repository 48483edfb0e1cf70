/*
 * Drives a swipe-to-dismiss gesture for one SwipeDismissBehavior. A pointer is admitted only when
 * no other is active and behavior.s accepts the view; capture then records the pointer and the
 * view's left edge in originX, which clamping, fading and release all measure from. While
 * dragging, horizontal moves are clamped by direction mode and layout direction, vertical moves
 * are blocked, and alpha falls with distance. On release the view settles one width away or back
 * to originX, and drag-state changes pause or resume the snackbar timeout when behavior.b is set.
 */
package widget;

import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.m1_2;

import com.google.android.material.behavior.SwipeDismissBehavior;

import compat.AnimationHelper;
import compat.LayoutDirectionHelper;

import drag.DragCallback;

import snackbar.BottomBar;
import snackbar.QueueEntry;
import snackbar.SnackbarCallback;
import snackbar.SnackbarQueue;

/**
 * Swipe dismiss callback
 */
public final class SwipeDismissCallback extends DragCallback {

    public final SwipeDismissBehavior behavior;

    public int activePointerId;

    public int originX;

    public SwipeDismissCallback(final SwipeDismissBehavior behavior) {
        super();

        // -1 means no pointer is active; onViewReleased resets the field to this value.
        this.activePointerId = -1;
        this.behavior = behavior;
    }

    @Override
    public final int clampHorizontal(final View view, final int newLeft) {
        final int isRtl = LayoutDirectionHelper.getLayoutDirection(view);
        final int swipeDirection = behavior.d;

        final int min;
        final int max;

        // 0: start to end
        if (swipeDirection == 0) {
            if (isRtl == 1) {
                min = originX - view.getWidth();
                max = originX;
            }
            else {
                min = originX;
                max = originX + view.getWidth();
            }
        }
        // 1: end to start
        else if (swipeDirection == 1) {
            if (isRtl == 1) {
                min = originX;
                max = originX + view.getWidth();
            }
            else {
                min = originX - view.getWidth();
                max = originX;
            }
        }
        else {
            min = originX - view.getWidth();
            max = originX + view.getWidth();
        }

        // For example originX 0, width 300, mode 0 in LTR gives the range 0 to 300, so newLeft -50
        // becomes 0 and 400 becomes 300. Any mode other than 0 or 1 allows -300 to 300.
        return Math.min(Math.max(min, newLeft), max);
    }

    @Override
    public final int clampVertical(final View view, final int newTop) {
        // Returning the current top keeps the view from moving vertically.
        return view.getTop();
    }

    @Override
    public final int getHorizontalRange(final View view) {
        return view.getWidth();
    }

    @Override
    public final void onViewCaptured(final View view, final int pointerId) {
        activePointerId = pointerId;
        originX = view.getLeft();
        final ViewParent parent = view.getParent();

        if (parent != null) {
            // Stops the parent from intercepting later touch events so it cannot take over the
            // gesture mid-drag.
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public final void onDragStateChanged(final int state) {
        if (behavior.b != null) {
            switch (state) {
                case 1:
                case 2:
                    // If the view is being dragged or settling, pause the snackbar timeout
                    SnackbarQueue.getInstance().pause(((BottomBar) behavior.b.target).callback);
                    break;

                case 0:
                    // If the view has been released and is no longer settling, resume the snackbar timeout
                    final SnackbarQueue queue = SnackbarQueue.getInstance();
                    final SnackbarCallback callback = ((BottomBar) behavior.b.target).callback;

                    // The current-entry check and the unpause happen under the queue lock.
                    // schedule runs only for an entry that was paused, so a release without an
                    // earlier pause does not reschedule.
                    synchronized (queue.lock) {
                        if (queue.isCurrent(callback)) {
                            final QueueEntry current = queue.current;

                            if (current.paused) {
                                current.paused = false;
                                queue.schedule(current);
                            }
                        }
                    }
            }
        }
    }

    @Override
    public final void onViewPositionChanged(final View view, final int left, final int top) {
        // For example originX 0, width 200, f 0.1 and g 0.6 give a start of 20 and an end of 120.
        final float startAlphaSwipeDistance = originX + (view.getWidth() * behavior.f);
        final float endAlphaSwipeDistance = originX + (view.getWidth() * behavior.g);

        // Only movement to the right of the start point fades the view. At or left of it,
        // including leftward swipes, alpha stays 1.
        if (left <= startAlphaSwipeDistance) {
            view.setAlpha(1.0f);
        }
        else if (left >= endAlphaSwipeDistance) {
            view.setAlpha(0.0f);
        }
        else {
            // With the example numbers, left 70 gives 1 - 50/100 = 0.5; the outer clamp keeps
            // alpha within 0 to 1.
            final float alpha = Math.max(0, 1 - ((left - startAlphaSwipeDistance) / (endAlphaSwipeDistance - startAlphaSwipeDistance)));
            view.setAlpha((Math.min(Math.max(0.0f, alpha), 1.0f)));
        }
    }

    @Override
    public final void onViewReleased(final View child, final float xVelocity, final float yVelocity) {
        activePointerId = -1;

        final int childWidth = child.getWidth();
        final boolean dismiss;
        final int targetLeft;

        // A nonzero horizontal velocity decides by direction alone. Mode 2 always dismisses, while
        // modes 0 and 1 dismiss only for a fling toward their side, mirrored in RTL.
        if (xVelocity != 0.0f) {
            final int isRtl = LayoutDirectionHelper.getLayoutDirection(child);
            final int swipeDirection = behavior.d;

            // 2: any direction, 0: start to end, 1: end to start
            if (swipeDirection == 2 ||
                    (swipeDirection == 0 &&
                            (isRtl == View.LAYOUT_DIRECTION_RTL ? xVelocity < 0.0f : xVelocity > 0.0f)) ||
                    (swipeDirection == 1 &&
                            (isRtl == View.LAYOUT_DIRECTION_RTL ? xVelocity > 0.0f : xVelocity < 0.0f))) {
                dismiss = true;
            }
            else {
                dismiss = false;
            }
        }
        else {
            final int curLeft = child.getLeft();
            final int distance = curLeft - originX;
            // Without velocity, distance decides. For example width 200 and behavior.e 0.5 give a
            // threshold of 100, so a move of -120 dismisses and 80 does not.
            final int thresholdDistance = Math.round(child.getWidth() * behavior.e);
            dismiss = Math.abs(distance) >= thresholdDistance;
        }

        if (dismiss) {
            final int left = child.getLeft();
            // The exit side follows where the view is now, not the fling direction; a view exactly
            // at originX exits to the right.
            if (left < originX) {
                targetLeft = originX - childWidth;
            }
            else {
                targetLeft = originX + childWidth;
            }
        }
        else {
            targetLeft = originX;
        }

        // When behavior.a.q(targetLeft, top) returns true, an m1_2 runnable built from the
        // behavior, child and dismiss flag is posted to the child's animation loop. Otherwise a
        // dismiss hides the view at once, if b is set.
        if (behavior.a.q(targetLeft, child.getTop())) {
            m1_2 runnable = new m1_2(1, behavior, child, dismiss);

            AnimationHelper.postOnAnimation(child, runnable);
        }
        else if (dismiss && behavior.b != null) {
            behavior.b.hideView(child);
        }
    }

    @Override
    public final boolean tryCaptureView(final View child, final int pointerId) {
        // A second pointer cannot take over while one is active, though the same pointer may
        // recapture.
        return (activePointerId == -1 || activePointerId == pointerId) && behavior.s(child);
    }
}
