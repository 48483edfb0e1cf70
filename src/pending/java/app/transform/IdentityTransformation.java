/*
 * Transformation that returns the resource unchanged, shared through the IDENTITY instance.
 */
package app.transform;

import com.bumptech.glide.d_2;

import java.security.MessageDigest;

import app.image.decode.l_2;

import n3.d0_2;

public final class IdentityTransformation implements l_2 {
    public static final IdentityTransformation IDENTITY = new IdentityTransformation();

    @Override
    public final void b(MessageDigest messageDigest) {
    }

    @Override
    public final d0_2 a(d_2 context, d0_2 resource, int width, int height) {
        // width and height are ignored, and the same resource object is returned.
        return resource;
    }
}
