/*
 * Creates an empty file named by the intent's EXTRA_TITLE in the app's external files directory
 * and returns its content URI as the activity result. All work happens in onCreate; a blank name
 * or any IOException yields RESULT_CANCELED.
 */
package com.dalrimex.SmokingLog.documents.activities

import android.content.Intent
import android.os.Bundle
import androidx.core.content.FileProvider
import com.dalrimex.SmokingLog.R
import java.io.File
import java.io.IOException
import rb.Logger
import s3.BaseActivity
import e7.ResourceUtils

/**
 * [Activity] performing functions related to creating a file.
 *
 */
internal class CreateDocumentActivity : BaseActivity() {

    override val logTag: String
        get() = "CreateDocumentActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fileName = intent?.getStringExtra(Intent.EXTRA_TITLE)
        if (fileName.isNullOrBlank()) {
            setResult(RESULT_CANCELED)
        } else {
            try {
                val directory = getExternalFilesDir(null)
                val file = File(directory, fileName)

                val basePath = (directory ?: File("")).canonicalPath
                // Canonical paths resolve ".." segments, so a title like "../x" is rejected; the
                // appended separator also keeps a sibling such as "files2" from matching the
                // prefix.
                if (!file.canonicalPath.startsWith(basePath + File.separator)) {
                    throw IOException("File is outside of the documents directory")
                }

                // createNewFile returns false when the file already exists, so a duplicate name
                // cancels instead of overwriting.
                if (!file.createNewFile()) {
                    throw IOException("Failed to create file")
                }

                if (!file.setWritable(true)) {
                    throw IOException("Failed to set file writable")
                }

                if (!file.setReadable(true)) {
                    throw IOException("Failed to set file readable")
                }

                val intent = Intent().setData(
                    FileProvider.getUriForFile(
                        this,
                        ResourceUtils.getString(this, R.string.file_provider_authority),
                        file
                    )
                )

                setResult(RESULT_OK, intent)
            } catch (e: IOException) {
                setResult(RESULT_CANCELED)
                Logger.error(this, null) { "Failed to create file document" }
            }
        }
        // Reached in every branch, so the activity closes without showing anything.
        finish()
    }
}
