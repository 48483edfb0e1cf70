/*
 * Declares an attribute key for a config selector and an abstract getter that supplies one.
 */
package app.core;

import selection.ConfigSelector;

public abstract class ConfigSelectorSource {
    public static final AttributeKey configSelectorKey = new AttributeKey("internal:io.grpc.config-selector");

    public abstract ConfigSelector getConfigSelector();
}
