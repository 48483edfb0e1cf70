package com.dalrimex.smokinglog.files;

import androidx.annotation.Keep;

/**
 * {@link androidx.core.content.FileProvider} implementation.
 */
@Keep
public final class FileProvider extends androidx.core.content.FileProvider {
}
