package app.state;

/**
 * The states a loading screen goes through: LOADING until the data is read, then CONTENT when
 * there is something to show, or NO_DATA when there is nothing (or reading it failed).
 */
public enum LoadState implements ScreenState {
    LOADING,
    CONTENT,
    NO_DATA
}
