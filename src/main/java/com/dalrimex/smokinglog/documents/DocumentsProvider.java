package com.dalrimex.smokinglog.documents;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Point;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract.Document;
import android.provider.DocumentsContract.Root;

import app.prefs.AppValueSource;

import app.util2.MimeTypes;

import support.CloseListener;
import support.DurationLogAction;

import com.dalrimex.SmokingLog.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.PriorityQueue;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import helpers.AndroidHelpers;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.text.StringsKt;

/**
 * Exposes the app's external files directory as a single document root.
 */
public final class DocumentsProvider extends android.provider.DocumentsProvider
{

    public static final Lazy backupFilesName = LazyKt.lazy( AppValueSource.BACKUP_FILES_NAME );

    public static final Lazy appName = LazyKt.lazy( AppValueSource.APP_NAME );

    public static final String[] ROOT_PROJECTION = new String[] {
            Root.COLUMN_ROOT_ID,
            Root.COLUMN_MIME_TYPES,
            Root.COLUMN_FLAGS,
            Root.COLUMN_ICON,
            Root.COLUMN_TITLE,
            Root.COLUMN_SUMMARY,
            Root.COLUMN_DOCUMENT_ID,
            Root.COLUMN_AVAILABLE_BYTES
    };

    public static final String[] DOCUMENT_PROJECTION = new String[] {
            Document.COLUMN_DOCUMENT_ID,
            Document.COLUMN_MIME_TYPE,
            Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_LAST_MODIFIED,
            Document.COLUMN_FLAGS,
            Document.COLUMN_SIZE
    };

    public static final LinkedHashSet supportedMimeTypes;

    static
    {
        String[] mimeTypes = { "text/csv", "application/json" };
        // The capacity is sized so that both entries fit without rehashing.
        LinkedHashSet set = new LinkedHashSet<>( MapsKt.mapCapacity( 2 ) );
        for( int i = 0; i < 2; i++ )
        {
            set.add( mimeTypes[i] );
        }
        supportedMimeTypes = set;
    }

    public static final Lazy documentIds = LazyKt.lazy( AppValueSource.DOCUMENT_IDS );

    public File rootDirectory;

    public static void includeFile( MatrixCursor cursor, String documentId, File file )
    {
        final File saveFile = file;
        // Directories can only accept new children, and only when writable. Files get write and
        // delete together, and only when writable.
        final boolean isDir = saveFile.isDirectory();
        int dirFlags = 0;
        if( isDir )
        {
            if( saveFile.isDirectory() && saveFile.canWrite() )
                dirFlags = 0 | Document.FLAG_DIR_SUPPORTS_CREATE;
        }
        else
        {
            if( saveFile.canWrite() )
                dirFlags = 0 | Document.FLAG_SUPPORTS_WRITE | Document.FLAG_SUPPORTS_DELETE;
        }

        String displayName = saveFile.getName();
        final String mimeType = saveFile.isDirectory() ? Document.MIME_TYPE_DIR : MimeTypes.getMimeType(
                AndroidHelpers.getFileExtension( saveFile.getName() ) );
        // Image files additionally advertise thumbnails, served by openDocumentThumbnail as the
        // file itself.
        if( StringsKt.startsWith( mimeType, "image/", false ) )
            dirFlags |= Document.FLAG_SUPPORTS_THUMBNAIL;

        MatrixCursor.RowBuilder row = cursor.newRow();
        row.add( Document.COLUMN_DOCUMENT_ID, documentId );
        row.add( Document.COLUMN_DISPLAY_NAME, displayName );
        row.add( Document.COLUMN_SIZE, saveFile.length() );
        row.add( Document.COLUMN_MIME_TYPE, mimeType );
        row.add( Document.COLUMN_LAST_MODIFIED, saveFile.lastModified() );
        row.add( Document.COLUMN_FLAGS, dirFlags );

        String iconMimeType = saveFile.isDirectory() ? Document.MIME_TYPE_DIR : MimeTypes.getMimeType(
                AndroidHelpers.getFileExtension( saveFile.getName() ) );
        final int iconRes;

        // A null or empty type, or any unlisted type, falls back to the generic document icon.
        if( iconMimeType == null || iconMimeType.isEmpty() )
        {
            iconRes = R.drawable.ic_baseline_document_24;
        }
        else if( StringsKt.startsWith( iconMimeType, "image/", false ) )
        {
            iconRes = R.drawable.ic_baseline_image_24;
        }
        else
        {
            switch( iconMimeType )
            {
                case "text/csv":
                    iconRes = R.drawable.ic_baseline_csv_24;
                    break;

                case "application/json":
                    iconRes = R.drawable.ic_baseline_json_24;
                    break;

                case "application/vnd.android.package-archive":
                    iconRes = R.drawable.ic_baseline_android_24;
                    break;

                case Document.MIME_TYPE_DIR:
                    iconRes = R.drawable.ic_baseline_folder_24;
                    break;

                default:
                    iconRes = R.drawable.ic_baseline_document_24;
                    break;
            }
        }

        // The icon column is not in DOCUMENT_PROJECTION. MatrixCursor ignores values for columns
        // absent from its projection, so this only appears when a caller asks for it.
        row.add( Document.COLUMN_ICON, iconRes );
    }

    public String getDocumentIdForFile( File file )
    {
        final String path = file.getAbsolutePath();
        final File rootDirectory = this.rootDirectory;
        if( rootDirectory == null )
        {
            // rootDirectory is assigned only in onCreate, so any use before that throws here.
            Intrinsics.throwUninitializedPropertyAccessException( "rootDirectory" );
            throw null;
        }

        // Precondition: file lies at or below rootDirectory, otherwise the substring is
        // meaningless or throws. With root "/data/files" and file "/data/files/logs/a.csv", this
        // returns "root:logs/a.csv". The root directory itself yields "root:" with an empty path.
        String rootPath = rootDirectory.getAbsolutePath();
        String subPath;
        if( Intrinsics.areEqual( rootPath, path ) )
            subPath = "";
        else if( StringsKt.endsWith( rootPath, "/", false ) )
        {
            String relativePath = path.substring( rootPath.length() );
            subPath = relativePath;
        }
        else
        {
            String relativePath = path.substring( rootPath.length() + 1 );
            subPath = relativePath;
        }

        return "root:" + subPath;
    }

    public File getFileForDocumentId( String documentId )
    {
        if( Intrinsics.areEqual( documentId, "root" ) )
        {
            final File rootDirectory = this.rootDirectory;
            if( rootDirectory == null )
            {
                Intrinsics.throwUninitializedPropertyAccessException( "rootDirectory" );
                throw null;
            }

            return rootDirectory;
        }
        else
        {
            // Document ids have the form "root:<relative path>". The bare root id "root" is
            // handled above. Any other id without a colon cannot be mapped to a file.
            final int index = StringsKt.indexOf( documentId, ':', 1, false );
            if( index < 0 )
                throw sneakyThrow( new FileNotFoundException( "Missing root for " + documentId ) );

            String path = documentId.substring( index + 1 );
            final File rootDirectory = this.rootDirectory;
            if( rootDirectory == null )
            {
                Intrinsics.throwUninitializedPropertyAccessException( "rootDirectory" );
                throw null;
            }

            // The path after the first colon is resolved under the root. Canonical containment
            // rejects ids such as "root:../x" or a symlink leading outside, so they never reach
            // the file system calls below.
            File file = new File( rootDirectory, path );
            if( !isWithin( rootDirectory, file ) )
                throw sneakyThrow( new FileNotFoundException( "Missing file for " + documentId ) );

            if( !file.exists() )
                throw sneakyThrow( new FileNotFoundException( "Missing file for " + documentId + " at " + file ) );

            return file;
        }
    }

    /**
     * Create a new document and return its newly generated
     * {@link Document#COLUMN_DOCUMENT_ID}.
     *
     * @param documentId  The parent directory to create the new document under.
     * @param mimeType    The concrete MIME type associated with the new document.
     * @param displayName The display name of the new document.
     * @return A unique {@link Document#COLUMN_DOCUMENT_ID}
     * corresponding to the newly generated document.
     */
    @Override
    public String createDocument( String documentId, String mimeType,
                                  String displayName ) throws FileNotFoundException
    {
        File parentFile = getFileForDocumentId( documentId );
        // The display name comes from the client and may contain separators or "..". The check
        // below keeps the new file inside the root.
        File newFile = new File( parentFile.getPath(), displayName );
        if( !isWithin( this.rootDirectory, newFile ) )
            throw new FileNotFoundException( "Failed to create document with name " + displayName
                    + " and documentId " + documentId );

        try
        {
            // createNewFile and mkdir return false when the name already exists. A duplicate name
            // therefore fails instead of being renamed or overwritten.
            if( !( Document.MIME_TYPE_DIR.equals( mimeType ) ? newFile.mkdir() : newFile.createNewFile() ) )
                throw new IOException( "Failed to create file" );

            if( !newFile.setWritable( true ) )
                throw new IOException( "Failed to set file writable" );

            if( !newFile.setReadable( true ) )
                throw new IOException( "Failed to set file readable" );

            return getDocumentIdForFile( newFile );
        }
        catch( IOException e )
        {
            // Only FileNotFoundException may leave this override, so every creation failure is
            // reported as one.
            throw new FileNotFoundException( "Failed to create document with name " + displayName
                    + " and documentId " + documentId );
        }
    }

    /**
     * Delete the given document.
     *
     * @param documentId Unique ID for a document.
     */
    @Override
    public void deleteDocument( String documentId ) throws FileNotFoundException
    {
        File file = getFileForDocumentId( documentId );
        // File.delete fails on a non-empty directory, so such a document cannot be deleted and the
        // call throws.
        if( !file.delete() )
            throw new FileNotFoundException( "Failed to delete document with id " + documentId );
    }

    /**
     * Return concrete MIME type of the requested document. Must match the
     * value of {@link Document#COLUMN_MIME_TYPE} for this document.
     */
    @Override
    public String getDocumentType( String documentId )
    {
        File file = getFileForDocumentId( documentId );
        // This expression must stay identical to the MIME type computed in includeFile, because
        // the two values must match for the same document.
        return file.isDirectory() ? Document.MIME_TYPE_DIR : MimeTypes.getMimeType(
                AndroidHelpers.getFileExtension(
                        file.getName() ) );
    }

    /**
     * Called the first time your provider is needed by a client. When your
     * provider instance is created, the system calls this method. Initialize
     * your provider in this method, performing only fast-running setup tasks.
     *
     * @return True if the provider was successfully loaded.
     **/
    @Override
    public boolean onCreate()
    {
        Context context = getContext();
        Intrinsics.checkNotNull( context );
        // This is null when shared storage is unavailable. Returning false then marks the provider
        // as failed to load.
        File rootDirectory = context.getExternalFilesDir( null );
        if( rootDirectory == null )
            return false;

        this.rootDirectory = rootDirectory;
        if( !rootDirectory.exists() )
        {
            rootDirectory = this.rootDirectory;
            if( rootDirectory == null )
            {
                Intrinsics.throwUninitializedPropertyAccessException( "rootDirectory" );
                throw null;
            }

            // mkdir creates only the last path segment, so this fails if the parent directory is
            // also missing.
            if( !rootDirectory.mkdir() )
                return false;
        }

        return true;
    }

    /**
     * Open and return the requested document.
     *
     * @param documentId Unique ID for a document.
     * @param mode       Requested mode to access the document.
     */
    @Override
    public ParcelFileDescriptor openDocument( String documentId, String mode,
                                              CancellationSignal signal ) throws FileNotFoundException
    {
        File file = getFileForDocumentId( documentId );
        int accessMode = ParcelFileDescriptor.parseMode( mode );
        boolean isWrite = StringsKt.indexOf( mode, 'w', 0, false ) != -1;
        ParcelFileDescriptor descriptor;
        if( isWrite )
        {
            try
            {
                Context context = getContext();
                Intrinsics.checkNotNull( context );
                Looper mainLooper = context.getMainLooper();
                // Writable descriptors are opened with a close listener whose callback runs on the
                // main thread once the client closes the file. Read-only opens skip the listener.
                ParcelFileDescriptor writeDescriptor = ParcelFileDescriptor.open( file, accessMode, new Handler(
                        mainLooper ), new CloseListener() );
                Intrinsics.checkNotNullExpressionValue( writeDescriptor,
                        "{\n            // Attach \u2026)\n            }\n        }" );
                descriptor = writeDescriptor;
            }
            catch( IOException e )
            {
                throw new FileNotFoundException( "Failed to open document with id " + documentId + " and mode " + mode );
            }
        }
        else
        {
            descriptor = ParcelFileDescriptor.open( file, accessMode );
            Intrinsics.checkNotNullExpressionValue( descriptor, "{\n            ParcelFile\u2026le, accessMode)\n        }" );
        }

        return descriptor;
    }

    /**
     * Open and return a thumbnail of the requested document.
     *
     * @param documentId Unique ID for a document.
     * @param sizeHint   Hint of the optimal thumbnail dimensions.
     * @param signal     the cancellation signal
     * @return A read-only descriptor of the whole file
     */
    @Override
    public AssetFileDescriptor openDocumentThumbnail( String documentId, Point sizeHint,
                                                      CancellationSignal signal ) throws FileNotFoundException
    {
        // 268435456 is ParcelFileDescriptor.MODE_READ_ONLY. Offset 0 with length -1
        // (UNKNOWN_LENGTH) exposes the whole file, not a scaled image.
        return new AssetFileDescriptor( ParcelFileDescriptor.open( getFileForDocumentId( documentId ), 268435456 ), 0L,
                -1L );
    }

    /**
     * Return metadata for all direct children of the requested parent
     * directory.
     *
     * @param parentDocumentId Unique ID for a document.
     * @param projection       List of {@link Document} columns to put into the
     *                         cursor. If {@code null} all supported columns should be
     *                         included.
     * @param sortOrder        Requested sort order; not used.
     * @return Cursor containing information about the children of a given
     * directory.
     */
    @Override
    public Cursor queryChildDocuments( String parentDocumentId, String[] projection,
                                       String sortOrder )
    {
        MatrixCursor cursor = new MatrixCursor( projection != null ? projection : DOCUMENT_PROJECTION );

        // List the direct children of the parent directory.
        File documentDirectory = getFileForDocumentId( parentDocumentId );
        // listFiles returns null when the id names a plain file or the directory cannot be read.
        // The result is then an empty cursor rather than an error.
        File[] files = documentDirectory.listFiles();
        if( files != null )
        {
            for( File file : files )
            {
                Intrinsics.checkNotNullExpressionValue( file, "it" );
                includeFile( cursor, getDocumentIdForFile( file ), file );
            }
        }

        return cursor;
    }

    @Override
    public Cursor queryDocument( String documentId, String[] projection )
    {
        MatrixCursor cursor = new MatrixCursor( projection != null ? projection : DOCUMENT_PROJECTION );

        File file = getFileForDocumentId( documentId );
        includeFile( cursor, documentId, file );

        return cursor;
    }

    /**
     * Return up to 11 files found under the requested root, taken in
     * comparator order.
     *
     * @param rootId     Unique ID for a root.
     * @param projection List of {@link Document} columns to put into the
     *                   cursor. If {@code null} all supported columns should be included.
     */
    @Override
    public Cursor queryRecentDocuments( String rootId, String[] projection )
    {
        MatrixCursor cursor = new MatrixCursor( projection != null ? projection : DOCUMENT_PROJECTION );

        // Every regular file under the root is queued before any is emitted, so the whole tree is
        // walked regardless of the limit. The capacity of 20 is only an initial size.
        PriorityQueue modifiedDesc = new PriorityQueue<>( 20, new DurationLogAction() );

        File directory = getFileForDocumentId( rootId );
        LinkedList queue = new LinkedList();
        queue.add( directory );

        // Breadth-first walk: directories are expanded, and only non-directory files are
        // candidates.
        while( !queue.isEmpty() )
        {
            File file = (File) queue.removeFirst();
            if( file == null )
            {
                continue;
            }

            if( file.isDirectory() )
            {
                File[] children = file.listFiles();
                if( children != null )
                {
                    for( File mChild : children )
                    {
                        queue.add( mChild );
                    }
                }
            }
            else
            {
                modifiedDesc.add( file );
            }
        }

        int count = 0;

        // At most 11 files are returned, taken in the queue's comparator order. Fewer are returned
        // when the tree holds fewer files.
        while( count < 11 && !modifiedDesc.isEmpty() )
        {
            File file = (File) modifiedDesc.remove();
            if( file == null )
            {
                continue;
            }

            includeFile( cursor, getDocumentIdForFile( file ), file );
            count++;
        }

        return cursor;
    }

    /**
     * Return the single root, backed by the app's external files directory.
     * Its {@link Root#COLUMN_DOCUMENT_ID} points to that directory.
     *
     * @param projection List of {@link Root} columns to put into the
     *                   cursor. If {@code null} all supported columns should be included.
     */
    @Override
    public Cursor queryRoots( String[] projection )
    {
        MatrixCursor cursor = new MatrixCursor( projection != null ? projection : ROOT_PROJECTION );

        // The only root
        MatrixCursor.RowBuilder row = cursor.newRow();
        row.add( Root.COLUMN_ROOT_ID, "root" );
        row.add( Root.COLUMN_SUMMARY, backupFilesName.getValue() );
        // Declares support for creating documents, recents and search, matching the overrides in
        // this class.
        row.add( Root.COLUMN_FLAGS, Root.FLAG_SUPPORTS_CREATE | Root.FLAG_SUPPORTS_RECENTS | Root.FLAG_SUPPORTS_SEARCH );
        row.add( Root.COLUMN_TITLE, appName.getValue() );
        File directory = rootDirectory;
        if( directory == null )
        {
            Intrinsics.throwUninitializedPropertyAccessException( "rootDirectory" );
            throw null;
        }

        // The root's document id is "root:", with an empty path. It resolves to the root directory
        // itself.
        row.add( Root.COLUMN_DOCUMENT_ID, getDocumentIdForFile( directory ) );
        directory = rootDirectory;
        if( directory == null )
        {
            Intrinsics.throwUninitializedPropertyAccessException( "rootDirectory" );
            throw null;
        }

        row.add( Root.COLUMN_MIME_TYPES, documentIds.getValue() );
        directory = rootDirectory;
        if( directory == null )
        {
            Intrinsics.throwUninitializedPropertyAccessException( "rootDirectory" );
            throw null;
        }

        // This reports the free space of the file system that holds the root directory.
        row.add( Root.COLUMN_AVAILABLE_BYTES, directory.getFreeSpace() );
        row.add( Root.COLUMN_ICON, R.mipmap.icon_green );

        return cursor;
    }

    /**
     * Return up to 20 files under the requested root whose names contain the query.
     */
    @Override
    public Cursor querySearchDocuments( String rootId, String query,
                                        String[] projection )
    {
        MatrixCursor cursor = new MatrixCursor( projection != null ? projection : DOCUMENT_PROJECTION );

        File directory = getFileForDocumentId( rootId );
        LinkedList queue = new LinkedList();
        queue.add( directory );

        // The row limit is checked before each step, and each step adds at most one row, so the
        // result never exceeds 20. Unlike recents, the walk stops early once the limit is reached.
        while( !queue.isEmpty() && cursor.getCount() < 20 )
        {
            File file = (File) queue.removeFirst();
            if( file == null )
            {
                continue;
            }

            if( file.isDirectory() )
            {
                File[] children = file.listFiles();
                if( children != null )
                {
                    for( File mChild : children )
                    {
                        queue.add( mChild );
                    }
                }
            }
            else
            {
                String name = file.getName();
                Intrinsics.checkNotNullExpressionValue( name, "file.name" );
                // Only file names are matched. Directories are searched into but never returned.
                if( StringsKt.contains( name, query, true ) )
                {
                    includeFile( cursor, getDocumentIdForFile( file ), file );
                }
            }
        }

        return cursor;
    }

    // Returns whether the file resolves to the base directory or a location below it.
    private static boolean isWithin( File base, File file )
    {
        if( base == null )
            return false;

        try
        {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // The trailing separator keeps a sibling such as "/data/files2" from passing as inside
            // "/data/files". Canonical paths also resolve "..", "." and symlinks before the
            // comparison.
            String prefix = basePath.endsWith( File.separator ) ? basePath : basePath + File.separator;
            return filePath.equals( basePath ) || filePath.startsWith( prefix );
        }
        catch( IOException e )
        {
            // If either path cannot be canonicalized, the file is treated as outside, so callers
            // reject it rather than guess.
            return false;
        }
    }

    // Throws the given exception unchecked, so callers need not declare it.
    @SuppressWarnings( "unchecked" )
    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T
    {
        // The type parameter is inferred as RuntimeException at each call site, so a checked
        // FileNotFoundException escapes methods that do not declare it. The return type lets
        // callers write "throw sneakyThrow(...)" so the compiler sees the branch end.
        throw (T) thrown;
    }
}
