/*
 * Cache Key that transforms a resource handle to a target width and height.
 */
package app.image.decode;

import resources.ResourceHandle;

public interface Transformation extends Key {

	ResourceHandle transform(com.bumptech.glide.d_2 requestContext, ResourceHandle resource, int width, int height);

}
