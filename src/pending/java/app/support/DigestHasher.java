/*
 * Pairs a caller-supplied MessageDigest with a HashState created per instance. getState returns
 * that same HashState object on every call.
 */
package app.support;

import hashing.HashState;
import hashing.HashStateProvider;

import java.security.MessageDigest;

public final class DigestHasher implements HashStateProvider {

    public final MessageDigest digest;

    public final HashState state = new HashState();

    @Override
    public final HashState getState() {
        return this.state;
    }

    public DigestHasher(MessageDigest messageDigest) {
        this.digest = messageDigest;
    }
}
