/*
 * Holds a URL, a Loader and a name, each set once by the constructor and never reassigned.
 */
package app.remote;

import loader.Loader;

import java.net.URL;

public final class RemoteResource {
    public final Loader loader;
    public final String name;
    public final URL url;

    public RemoteResource(URL url, Loader loader, String name) {

        this.url = url;
        this.loader = loader;
        this.name = name;
    }
}
