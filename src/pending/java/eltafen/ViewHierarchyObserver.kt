/*
 * When attach is called, applies the activity's theme through applyTheme, then sets the listener,
 * created once per observer, as the decor view's hierarchy-change listener.
 */
package eltafen

import android.app.Activity
import android.util.TypedValue
import android.view.ViewGroup

class ViewHierarchyObserver(activity: Activity) : ActivityListener(activity) {
    private val listener = HierarchyChangeListener(this, activity)

    /**
     * {@inheritDoc}
     */
    override fun attach() {
        val theme = activity.theme
        applyTheme(theme, TypedValue())

        val decorView = activity.window.decorView
        (decorView as ViewGroup).setOnHierarchyChangeListener(listener)
    }
}
