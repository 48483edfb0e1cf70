package app.summary;

/**
 * The store of smokes, as the app refers to it; {@link SmokeRepository} is the store backed by the
 * database.
 */
public interface SmokeStore {
}
