package com.dalrimex.SmokingLog.files

import androidx.annotation.Keep

/**
 * Implementation of AndroidX [FileProvider].
 *
 * @see [androidx.core.content.FileProvider]
 */
@Keep
class FileProvider : androidx.core.content.FileProvider()
