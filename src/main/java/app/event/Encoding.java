/*
 * Immutable value type wrapping a required name; equality and hash code depend on that name alone,
 * so two instances built from equal names are interchangeable as map keys or set members.
 */
package app.event;

import java.util.Objects;


public final class Encoding {
    public final String name;

    public Encoding(String name) {
        Objects.requireNonNull(name, "name is null");
        this.name = name;
    }

    public String toString() {
        return "Encoding{name=\"" + this.name + "\"}";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Encoding)) {
            return false;
        }
        return this.name.equals(((Encoding) obj).name);
    }

    @Override
    public int hashCode() {
        // XOR with a fixed constant still derives the hash from the name alone, so equal names
        // give equal hashes.
        return this.name.hashCode() ^ 1000003;
    }
}
