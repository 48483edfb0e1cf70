/*
 * Supplies accessibility behaviour for a ViewPager2. The pager is reported as a collection one
 * item wide or tall, each item gets a row or column, and page-forward and page-backward actions
 * are offered. updateAccessibilityActions clears the four page actions. It then re-adds forward
 * only while pager.y is below itemCount - 1, and backward only while pager.y is above 0.
 * attachRecyclerView creates pageListener, attachAdapter passes it to the adapter, and
 * detachAdapter unregisters it. pageListener stays null until attachRecyclerView has run.
 */
package app.pager;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.command.AccessibilityCommand;
import app.handler.DatabaseErrorHandler;

import com.google.android.gms.internal.ads.bh1;

import d2.e0_2;

import java.util.WeakHashMap;

import o0.k_2;
import q0.f0_2;
import q0.x0_2;
import r0.f_2;
import r0.g_2;

public final class PagerAccessibilityDelegate extends k_2 {
    public final DatabaseErrorHandler backwardAction;
    public final AccessibilityCommand forwardAction;
    public PageChangeListener pageListener;
    public final ViewPager2 pager;

    public PagerAccessibilityDelegate(ViewPager2 viewPager) {
        super(viewPager);
        // Both actions are built around this delegate. updateAccessibilityActions binds
        // forwardAction to the forward page id and backwardAction to the opposite one.
        this.forwardAction = new AccessibilityCommand(10, this);
        this.backwardAction = new DatabaseErrorHandler(13, this);
        this.pager = viewPager;
    }

    public final void attachAdapter(e0_2 adapter) {
        // Actions are refreshed before the listener is passed on, so the node matches the new
        // adapter's item count at once.
        updateAccessibilityActions();
        if (adapter != null) {
            adapter.k(this.pageListener);
        }
    }

    public final void detachAdapter(e0_2 adapter) {
        if (adapter != null) {
            adapter.a.unregisterObserver(this.pageListener);
        }
    }

    public final void attachRecyclerView(RecyclerView recyclerView) {
        WeakHashMap ignored = x0_2.a;
        f0_2.s(recyclerView, 2);
        this.pageListener = new PageChangeListener(1, this);
        // The pager's value is set only when f0_2.c reports 0, so a value set earlier is kept.
        if (f0_2.c(this.pager) == 0) {
            f0_2.s(this.pager, 1);
        }
    }

    public final void populateCollectionInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        int rowCount;
        int columnCount;
        // Orientation 1 (vertical) counts the items as rows, and horizontal counts them as
        // columns. For example, 5 pages vertical give 5 rows by 1 column. With no adapter the
        // result is 0 by 0.
        if (this.pager.getAdapter() != null) {
            if (this.pager.getOrientation() == 1) {
                rowCount = this.pager.getAdapter().a();
                columnCount = 1;
            } else {
                columnCount = this.pager.getAdapter().a();
                rowCount = 1;
            }
        } else {
            rowCount = 0;
            columnCount = 0;
        }
        accessibilityNodeInfo.setCollectionInfo((AccessibilityNodeInfo.CollectionInfo) bh1.y(rowCount, columnCount, 0).v);
        e0_2 adapter = this.pager.getAdapter();
        if (adapter != null) {
            int itemCount = adapter.a();
            // Scroll actions are added only when the adapter has items and pager.M is true.
            if (itemCount != 0 && this.pager.M) {
                if (this.pager.y > 0) {
                    // 8192 is ACTION_SCROLL_BACKWARD and 4096 is ACTION_SCROLL_FORWARD. For
                    // example, with 3 items and pager.y 0 only forward is added, and with pager.y
                    // 2 only backward is added.
                    accessibilityNodeInfo.addAction(8192);
                }
                if (this.pager.y < itemCount - 1) {
                    accessibilityNodeInfo.addAction(4096);
                }
                accessibilityNodeInfo.setScrollable(true);
            }
        }
    }

    public final void initializeItemInfo(View view, g_2 nodeInfo) {
        int column = 0;
        // The value from b_2.G fills the row when vertical or the column when horizontal. The
        // other coordinate stays 0.
        int row = this.pager.getOrientation() == 1 ? androidx.recyclerview.widget.b_2.G(view) : 0;
        if (this.pager.getOrientation() == 0) {
            column = androidx.recyclerview.widget.b_2.G(view);
        }
        nodeInfo.h(bh1.z(row, 1, column, 1, false));
    }

    public final void performAccessibilityAction(int action, Bundle bundle) {
        // Only the two scroll actions are accepted, and any other id throws IllegalStateException.
        if (!((action == 8192) || (action == 4096))) {
            throw new IllegalStateException();
        }
        // The target is one before or one after getCurrentItem(). pager.b receives it only when
        // pager.M is true.
        int currentItem = action == 8192 ? this.pager.getCurrentItem() - 1 : this.pager.getCurrentItem() + 1;
        if (this.pager.M) {
            this.pager.b(currentItem, true);
        }
    }

    public final void populateEventInfo(AccessibilityEvent accessibilityEvent) {
        accessibilityEvent.setSource(this.pager);
        // Reports the older ViewPager class name to accessibility services.
        accessibilityEvent.setClassName("androidx.viewpager.widget.ViewPager");
    }

    public final void updateAccessibilityActions() {
        ViewPager2 viewPager2 = this.pager;
        int backwardActionId = android.R.id.accessibilityActionPageLeft;
        // All four page actions are removed first, so stale ones are cleared whenever the position
        // or orientation changes.
        x0_2.i(viewPager2, android.R.id.accessibilityActionPageLeft);
        x0_2.g(viewPager2, 0);
        x0_2.i(viewPager2, android.R.id.accessibilityActionPageRight);
        x0_2.g(viewPager2, 0);
        x0_2.i(viewPager2, android.R.id.accessibilityActionPageUp);
        x0_2.g(viewPager2, 0);
        x0_2.i(viewPager2, android.R.id.accessibilityActionPageDown);
        x0_2.g(viewPager2, 0);
        if (viewPager2.getAdapter() != null) {
            int itemCount = viewPager2.getAdapter().a();
            if (itemCount != 0) {
                if (viewPager2.M) {
                    if (viewPager2.getOrientation() == 0) {
                        // When viewPager2.B.A() returns 1, left and right swap: forward uses
                        // page-left and backward uses page-right.
                        boolean rtl = viewPager2.B.A() == 1;
                        int forwardActionId = rtl ? android.R.id.accessibilityActionPageLeft : android.R.id.accessibilityActionPageRight;
                        if (rtl) {
                            backwardActionId = android.R.id.accessibilityActionPageRight;
                        }
                        if (viewPager2.y < itemCount - 1) {
                            x0_2.j(viewPager2, new f_2(forwardActionId), this.forwardAction);
                        }
                        if (viewPager2.y > 0) {
                            x0_2.j(viewPager2, new f_2(backwardActionId), this.backwardAction);
                            return;
                        }
                        return;
                    }
                    // Vertical pagers use page-down for forward and page-up for backward, with the
                    // same bounds as the horizontal case.
                    if (viewPager2.y < itemCount - 1) {
                        x0_2.j(viewPager2, new f_2(android.R.id.accessibilityActionPageDown), this.forwardAction);
                    }
                    if (viewPager2.y > 0) {
                        x0_2.j(viewPager2, new f_2(android.R.id.accessibilityActionPageUp), this.backwardAction);
                    }
                }
            }
        }
    }
}
