package com.dalrimex.SmokingLog.documents

import android.content.ContentResolver
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Point
import android.net.Uri
import android.os.CancellationSignal
import android.os.Handler
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract.Document
import android.provider.DocumentsContract.Root
import com.dalrimex.SmokingLog.R
import common.AppContext
import common.MimeTypes
import files.fileExtension
import providers.DocumentCloseListener
import providers.RecentFirstComparator
import strings.getStringResource
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.LinkedList
import java.util.PriorityQueue

/**
 * A [android.provider.DocumentsProvider] that provides access to the app's external files directory.
 *
 */
class DocumentsProvider : android.provider.DocumentsProvider() {
    companion object {

        /**
         * The [String] summary of the backup files directory.
         *
         */
        private val backupSummary by lazy {
            // The string is resolved on first access rather than when the class loads.
            getStringResource(AppContext.get(), R.string.backup_files)
        }

        /**
         * The [String] title of the application.
         *
         */
        private val appTitle by lazy {
            getStringResource(AppContext.get(), R.string.app_name)
        }

        /**
         * The default root projection.
         *
         */
        private val rootProjection = arrayOf(
            Root.COLUMN_ROOT_ID,
            Root.COLUMN_MIME_TYPES,
            Root.COLUMN_FLAGS,
            Root.COLUMN_ICON,
            Root.COLUMN_TITLE,
            Root.COLUMN_SUMMARY,
            Root.COLUMN_DOCUMENT_ID,
            Root.COLUMN_AVAILABLE_BYTES,
        )

        /**
         * The default document projection.
         *
         */
        private val documentProjection = arrayOf(
            Document.COLUMN_DOCUMENT_ID,
            Document.COLUMN_MIME_TYPE,
            Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_LAST_MODIFIED,
            Document.COLUMN_FLAGS,
            Document.COLUMN_SIZE
        )

        /**
         * The static [Set] of supported [String] mime types that are supplied by this provider.
         *
         */
        private val supportedMimeTypes = linkedSetOf(
            "text/csv",
            "application/json",
        )

        /**
         * The [String] representation of [supportedMimeTypes] which is used for the root's mime types column.
         *
         */
        private val mimeTypesText by lazy {
            // Root.COLUMN_MIME_TYPES takes several types separated by newlines.
            supportedMimeTypes.joinToString(
                separator = "\n",
            )
        }

        /**
         * The [Uri] of this provider's root document.
         *
         */
        val rootUri by lazy {
            Uri.Builder()
                .authority(getStringResource(AppContext.get(), R.string.document_provider_authority))
                .scheme(ContentResolver.SCHEME_CONTENT)
                .appendPath("document")
                .appendPath("root")
                .build()
        }

        /**
         * Given a [File], return the mime type which has been associated to its extension.
         *
         * @param file The file of which to get the mime type.
         * @return The mime type associated with the given [File]'s extension.
         */
        @Suppress("BlockingMethodInNonBlockingContext")
        private fun getMimeType(file: File): String? {
            // Directories get the directory MIME type. Other files are typed by extension alone
            // and may get null.
            if (file.isDirectory) {
                return Document.MIME_TYPE_DIR
            }

            return MimeTypes.mimeTypeFromExtension(fileExtension(file.name));
        }
    }

    /**
     * The root directory which contains the backup files.
     *
     */
    private lateinit var rootDirectory: File

    /**
     * Get a document ID for a given [File].
     *
     * @param file The file of which to get the document ID.
     * @return The document ID for the given [File].
     */
    private fun toDocumentId(file: File): String {
        val rootPath = rootDirectory.absolutePath
        val filePath = file.absolutePath

        val localPath = when {
            rootPath == filePath -> ""
            rootPath.endsWith("/") -> filePath.substring(rootPath.length)
            else -> filePath.substring(rootPath.length + 1)
        }

        // This is the inverse of resolveFile: the root directory yields "root:", and a child
        // yields something like "root:backups/a.csv".
        return "root:$localPath"
    }

    /**
     * Resolve a file that for a provided documentId.
     *
     * @param documentId The document ID of which to query for the file which is resolved to locally.
     * @return The [File] which this document ID corresponded to.
     */
    private fun resolveFile(documentId: String): File {
        // This is the bare root ID that queryRoots reports and that the recents and search queries
        // pass in. The root's document ID is "root:" instead, and both resolve to rootDirectory.
        if (documentId == "root") {
            return rootDirectory
        }

        // The search starts at index 1, so a leading ':' is never taken as the separator. The text
        // before the colon is not checked: "root:backups/a.csv" resolves to "backups/a.csv" under
        // the root.
        val localPathIndex = documentId.indexOf(':', 1)

        if (localPathIndex < 0) {
            throw FileNotFoundException("Missing root for $documentId")
        }

        val localPath = documentId.substring(localPathIndex + 1)
        val file = File(rootDirectory, localPath)

        if (!isWithinRoot(file)) {
            throw FileNotFoundException("Missing file for $documentId")
        }

        if (!file.exists()) {
            throw FileNotFoundException("Missing file for $documentId at $file")
        }

        return file;
    }

    /**
     * Check whether a [File] lies inside [rootDirectory] once its path has been made canonical.
     *
     * @param file The file to check.
     * @return True if the file is the root directory or lies beneath it.
     */
    private fun isWithinRoot(file: File): Boolean {
        return try {
            val rootPath = rootDirectory.canonicalPath
            val filePath = file.canonicalPath
            // Canonical paths resolve ".." and symbolic links, so an ID such as "root:../x" lands
            // outside the root and is rejected. The appended separator keeps a sibling such as
            // "/files2" from matching a root of "/files".
            filePath == rootPath || filePath.startsWith(rootPath.trimEnd(File.separatorChar) + File.separator)
        } catch (_: IOException) {
            // A path that cannot be made canonical is treated as lying outside the root.
            false
        }
    }

    /**
     * Add a file to the cursor.
     *
     * @param result The cursor to add a row to.
     * @param documentId The document ID for the document of which information is being provided.
     * @param file The [File] of which information is being provided.
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    private fun addFileRow(result: MatrixCursor, documentId: String, file: File) {
        // Writable directories accept new children, and writable files can be written and deleted.
        // Anything read-only gets no flags.
        var flags = if (file.isDirectory) {
            if (file.isDirectory && file.canWrite()) {
                Document.FLAG_DIR_SUPPORTS_CREATE
            } else {
                0
            }
        } else if (file.canWrite()) {
            Document.FLAG_SUPPORTS_WRITE or
                    Document.FLAG_SUPPORTS_DELETE
        } else {
            0
        }

        val name = file.name
        val mimeType = getMimeType(file)

        if (mimeType?.startsWith("image/") == true) {
            flags = flags or Document.FLAG_SUPPORTS_THUMBNAIL
        }

        val row = result.newRow()
        row.add(Document.COLUMN_DOCUMENT_ID, documentId)
        row.add(Document.COLUMN_DISPLAY_NAME, name)
        row.add(Document.COLUMN_SIZE, file.length())
        row.add(Document.COLUMN_MIME_TYPE, mimeType)
        row.add(Document.COLUMN_LAST_MODIFIED, file.lastModified())
        row.add(Document.COLUMN_FLAGS, flags)

        var icon = R.drawable.ic_baseline_document_24

        if (file.isDirectory) {
            icon = R.drawable.ic_baseline_folder_24
        } else {
            when (MimeTypes.mimeTypeFromExtension(fileExtension(file.name))) {
                "text/csv" ->
                    icon = R.drawable.ic_baseline_csv_24

                "application/json" ->
                    icon = R.drawable.ic_baseline_json_24

                "application/vnd.android.package-archive" ->
                    icon = R.drawable.ic_baseline_android_24
            }

            // Any image type overrides the extension-based icon chosen above.
            if (mimeType?.startsWith("image/") == true) {
                icon = R.drawable.ic_baseline_image_24
            }
        }

        row.add(Document.COLUMN_ICON, icon)
    }

    /**
     * @inheritDoc
     */
    @Throws(FileNotFoundException::class)
    @Suppress("BlockingMethodInNonBlockingContext")
    override fun createDocument(documentId: String, mimeType: String, displayName: String): String {
        val parentFile = resolveFile(documentId)
        val file = File(parentFile.path, displayName)

        // The display name may hold path segments such as "../", so the resolved target is checked
        // against the root before anything is created.
        if (!isWithinRoot(file)) {
            throw FileNotFoundException("Failed to create document with name $displayName and documentId $documentId")
        }

        try {
            // An existing file with that name makes createNewFile or mkdir return false, so a
            // duplicate name fails instead of being renamed.
            val created = if (mimeType == Document.MIME_TYPE_DIR) file.mkdir() else file.createNewFile()
            if (!created) {
                throw IOException("Failed to create file")
            }

            if (!file.setWritable(true)) {
                throw IOException("Failed to set file writable")
            }

            if (!file.setReadable(true)) {
                throw IOException("Failed to set file readable")
            }
        } catch (e: IOException) {
            // Every failure is reported as FileNotFoundException, the only checked exception this
            // method declares.
            throw FileNotFoundException("Failed to create document with name $displayName and documentId $documentId")
        }

        return toDocumentId(file)
    }

    /**
     * @inheritDoc
     */
    @Throws(FileNotFoundException::class)
    @Suppress("BlockingMethodInNonBlockingContext")
    override fun deleteDocument(documentId: String) {
        val file = resolveFile(documentId)

        if (!file.delete()) {
            throw FileNotFoundException("Failed to delete document with id $documentId")
        }
    }

    /**
     * @inheritDoc
     */
    @Throws(FileNotFoundException::class)
    override fun getDocumentType(documentId: String): String? {
        return getMimeType(resolveFile(documentId))
    }

    /**
     * @inheritDoc
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    override fun onCreate(): Boolean {
        // getExternalFilesDir returns null when shared storage is unavailable, and the provider
        // then reports that creation failed.
        val externalFiles = context!!.getExternalFilesDir(null) ?: return false
        rootDirectory = externalFiles

        if (!rootDirectory.exists()) {
            // mkdir creates only the last path level, so this fails if a parent is missing.
            if (!rootDirectory.mkdir()) {
                return false
            }
        }

        return true
    }

    /**
     * @inheritDoc
     */
    @Throws(FileNotFoundException::class)
    override fun openDocument(documentId: String, mode: String, signal: CancellationSignal?): ParcelFileDescriptor {
        val file = resolveFile(documentId)
        var fileMode = ParcelFileDescriptor.parseMode(mode)

        // Only writable modes get a close listener, which is posted on the main thread's looper;
        // reads open directly. parseMode rejects an unknown mode string with
        // IllegalArgumentException.
        return if (mode.contains('w')) {
            try {
                ParcelFileDescriptor.open(
                    file,
                    fileMode,
                    Handler(context!!.mainLooper),
                    DocumentCloseListener
                )
            } catch (_: IOException) {
                throw FileNotFoundException("Failed to open document with id $documentId and mode $mode")
            }
        } else {
            ParcelFileDescriptor.open(file, fileMode)
        }
    }

    /**
     * @inheritDoc
     */
    @Throws(FileNotFoundException::class)
    override fun openDocumentThumbnail(
        documentId: String,
        sizeHint: Point,
        signal: CancellationSignal
    ): AssetFileDescriptor {
        val file = resolveFile(documentId)
        return AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0, AssetFileDescriptor.UNKNOWN_LENGTH)
    }

    /**
     * @inheritDoc
     */
    @Throws(FileNotFoundException::class)
    override fun queryChildDocuments(
        parentDocumentId: String,
        projection: Array<String>?,
        sortOrder: String
    ): Cursor {
        val result = MatrixCursor(projection ?: documentProjection)
        val parent = resolveFile(parentDocumentId)

        // listFiles returns null for an unreadable directory, which yields an empty cursor rather
        // than an error.
        for (file in parent.listFiles() ?: emptyArray()) {
            addFileRow(result, toDocumentId(file), file)
        }

        return result
    }

    /**
     * @inheritDoc
     */
    @Throws(FileNotFoundException::class)
    override fun queryDocument(documentId: String, projection: Array<String>?): Cursor {
        val result = MatrixCursor(projection ?: documentProjection)
        addFileRow(result, documentId, resolveFile(documentId))

        return result
    }

    /**
     * @inheritDoc
     */
    @Suppress("BlockingMethodInNonBlockingContext", "SpellCheckingInspection")
    override fun queryRecentDocuments(rootId: String, projection: Array<String>?): Cursor {
        val max = 10 + 1
        val result = MatrixCursor(projection ?: documentProjection)
        val parent = resolveFile(rootId)

        val queue = PriorityQueue(20, RecentFirstComparator)
        val queued = LinkedList<File>()
        queued.add(parent)

        while (queued.isNotEmpty()) {
            val file = queued.removeFirst()

            if (file.isDirectory) {
                // Unreadable directories, for which listFiles returns null, are skipped.
                val childFiles = file.listFiles() ?: continue
                queued.addAll(childFiles)
            } else {
                queue.add(file)
            }
        }

        // The whole tree is walked first, then at most max files are taken in the order
        // RecentFirstComparator gives. The 20 above is only the queue's initial capacity, not a
        // limit.
        for (i in 0 until max) {
            if (queue.isEmpty()) {
                break
            }

            val file = queue.remove()
            addFileRow(result, toDocumentId(file), file)
        }

        return result
    }

    /**
     * @inheritDoc
     */
    override fun queryRoots(projection: Array<String>?): Cursor {
        val result = MatrixCursor(projection ?: rootProjection)
        val row = result.newRow()
        row.add(Root.COLUMN_ROOT_ID, "root")
        row.add(Root.COLUMN_SUMMARY, backupSummary)

        row.add(
            Root.COLUMN_FLAGS, Root.FLAG_SUPPORTS_CREATE or
                    Root.FLAG_SUPPORTS_RECENTS or
                    Root.FLAG_SUPPORTS_SEARCH
        )

        row.add(Root.COLUMN_TITLE, appTitle)
        // This yields "root:", which is distinct from the root ID "root" above.
        row.add(Root.COLUMN_DOCUMENT_ID, toDocumentId(rootDirectory))
        row.add(Root.COLUMN_MIME_TYPES, mimeTypesText)
        // freeSpace counts the bytes free on the volume that holds the root.
        row.add(Root.COLUMN_AVAILABLE_BYTES, rootDirectory.freeSpace)
        row.add(Root.COLUMN_ICON, R.mipmap.icon_green)
        return result
    }

    /**
     * @inheritDoc
     */
    @Throws(FileNotFoundException::class)
    @Suppress("BlockingMethodInNonBlockingContext")
    override fun querySearchDocuments(rootId: String, query: String, projection: Array<String>?): Cursor {
        val max = 20
        val result = MatrixCursor(projection ?: documentProjection)
        val parent = resolveFile(rootId)
        val forks = LinkedList<File>()
        forks.add(parent)

        // The walk is breadth-first and stops once max matches are in the cursor. Matching is a
        // case-insensitive substring test on the file name, so an empty query matches every file.
        // Directories are descended into but never returned.
        while (forks.isNotEmpty() && result.count < max) {
            val file = forks.removeFirst()

            if (file.isDirectory) {
                val children = file.listFiles() ?: continue
                forks.addAll(children)
            } else if (file.name.contains(query, ignoreCase = true)) {
                addFileRow(result, toDocumentId(file), file)
            }
        }

        return result
    }
}
