/*
 * Cache key that adds no bytes to a digest, exposed as the shared INSTANCE.
 */
package app.key;

import java.security.MessageDigest;

import app.image.decode.CacheKey;

public final class EmptySignature implements CacheKey {
    public static final EmptySignature INSTANCE = new EmptySignature();

    /**
     * Empty body: the digest passed in is left unchanged.
     */
    @Override // app.image.decode.CacheKey
    public void updateDigest(MessageDigest messageDigest) {
    }

    @Override // java.lang.Object
    public String toString() {
        return "EmptySignature";
    }
}
