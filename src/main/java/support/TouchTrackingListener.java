package support;

/**
 * Listener of {@link com.dalrimex.widgets.TouchTrackingTextView}: it is told which view the user
 * touched last, so the screen knows which picker to open.
 */
public interface TouchTrackingListener {
}
