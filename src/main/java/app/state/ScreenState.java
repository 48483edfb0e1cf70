package app.state;

/**
 * What a screen shows in place of its content: a {@link com.dalrimex.widgets.StateView} shows a
 * loading or a no-data message and hides itself for content. The values are those of
 * {@link LoadState}.
 */
public interface ScreenState {
}
