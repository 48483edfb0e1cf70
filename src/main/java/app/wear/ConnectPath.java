/*
 * Shared WearPath built through WearPath's no-argument constructor, which supplies "/connect".
 */
package app.wear;

public final class ConnectPath extends WearPath {
    public static final ConnectPath INSTANCE = new ConnectPath();
}
