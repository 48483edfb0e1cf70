/*
 * Cache key wrapping an arbitrary object. Equality and hash code delegate to that object, and the
 * digest is fed the bytes of the object's toString.
 */
package app.key;

import java.security.MessageDigest;

import helpers.AndroidHelpers;
import app.image.decode.CacheKey;

public final class ObjectKey implements CacheKey {
    public final Object object;

    public ObjectKey(Object obj) {
        AndroidHelpers.checkNotNull(obj);
        this.object = obj;
    }

    @Override // app.image.decode.CacheKey
    public final void updateDigest(MessageDigest messageDigest) {
        // Encoded with CacheKey.CHARSET; two objects with the same toString text add identical
        // bytes even when equals tells them apart.
        messageDigest.update(this.object.toString().getBytes(CacheKey.CHARSET));
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof ObjectKey)) {
            return false;
        }
        return this.object.equals(((ObjectKey) obj).object);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ObjectKey{object=" + this.object + "}";
    }
}
