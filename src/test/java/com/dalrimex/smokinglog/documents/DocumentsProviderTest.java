/*
 * Exercises the app's DocumentsProvider through the ContentResolver, with the authority read from
 * resources: it lists the roots, the children of the root, opens a file and creates a folder. It
 * also runs CreateDocumentActivity, found by resolving ACTION_CREATE_DOCUMENT. All files live in
 * the app's external files folder. With the plain RobolectricTestRunner, providers are not
 * installed on their own, so each test registers the one it uses with setupContentProvider.
 */
package com.dalrimex.smokinglog.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.provider.DocumentsContract.Root;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.documents.activities.CreateDocumentActivity;
import com.dalrimex.smokinglog.files.FileProvider;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's files folder as the document picker sees it, and files created in it for other apps. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();
    /**
     * This is the folder the provider serves as its root; the tests write files here and check it
     * directly.
     */
    private final File folder = app.getExternalFilesDir(null);

    private static String read(InputStream in) throws Exception {
        // Closes the stream through try-with-resources on an existing variable and decodes the
        // bytes with the default charset.
        try (in) { return new String(in.readAllBytes()); }
    }

    @Test
    public void thePickerListsTheFolderFilesAndOpensThem() throws Exception {
        Files.write(new File(folder, "smokes.csv").toPath(), "a,b\n".getBytes());
        // These two files are 4 and 13 bytes long, the sizes the listing must report.
        Files.write(new File(folder, "backup.json").toPath(), "{\"smokes\":[]}".getBytes());
        Robolectric.setupContentProvider(DocumentsProvider.class);
        String authority = app.getString(R.string.document_provider_authority);

        String rootDocument;
        // The first root row gives the document id that its children are queried under.
        try (Cursor roots = resolver.query(DocumentsContract.buildRootsUri(authority), null, (Bundle) null, null)) {
            roots.moveToFirst();
            rootDocument = roots.getString(roots.getColumnIndexOrThrow(Root.COLUMN_DOCUMENT_ID));
        }
        // The TreeMap orders the files by display name, so the expected string holds whatever
        // order the cursor returns.
        TreeMap<String, String> listed = new TreeMap<>();
        try (Cursor files = resolver.query(DocumentsContract.buildChildDocumentsUri(authority, rootDocument), null, (Bundle) null, null)) {
            while (files.moveToNext()) {
                listed.put(files.getString(files.getColumnIndexOrThrow(Document.COLUMN_DISPLAY_NAME)),
                        files.getString(files.getColumnIndexOrThrow(Document.COLUMN_MIME_TYPE)) + " "
                                + files.getLong(files.getColumnIndexOrThrow(Document.COLUMN_SIZE)) + " "
                                + files.getString(files.getColumnIndexOrThrow(Document.COLUMN_DOCUMENT_ID)));
            }
        }
        // Each entry is "mime size id". For example, backup.json is application/json, 13 bytes,
        // with id "root:" followed by the name.
        assertEquals("{backup.json=application/json 13 root:backup.json, smokes.csv=text/csv 4 root:smokes.csv}", listed.toString());
        assertEquals("a,b\n", read(resolver.openInputStream(DocumentsContract.buildDocumentUri(authority, "root:smokes.csv"))));
    }

    @Test
    public void aNewFolderInTheRootIsADirectory() throws Exception {
        DocumentsProvider provider = Robolectric.setupContentProvider(DocumentsProvider.class);
        // A directory MIME type under the parent "root:" gives the id "root:exports" and a real
        // directory on disk.
        assertEquals("root:exports", provider.createDocument("root:", Document.MIME_TYPE_DIR, "exports"));
        assertTrue(new File(folder, "exports").isDirectory());
    }

    @Test
    public void aTitleCreatesAWritableFileInTheFolderAndABlankTitleNothing() throws Exception {
        // FileProvider is registered so that the Uri in the activity's result can be opened
        // through the resolver.
        Robolectric.setupContentProvider(FileProvider.class);
        Intent create = new Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("text/csv");
        // The class name comes from the app's own handler of the intent, so that buildActivity
        // targets it explicitly.
        create.setClassName(app, app.getPackageManager().resolveActivity(create, 0).activityInfo.name);

        // Only create() is run: the result is already set by the end of onCreate.
        CreateDocumentActivity created = Robolectric.buildActivity(CreateDocumentActivity.class,
                new Intent(create).putExtra(Intent.EXTRA_TITLE, "smokes.csv")).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(created).getResultCode());
        Uri uri = shadowOf(created).getResultIntent().getData();
        try (OutputStream out = resolver.openOutputStream(uri)) { out.write("a,b\n".getBytes()); }
        assertEquals("a,b\n", read(resolver.openInputStream(uri)));
        // The bytes written through the Uri must appear in the folder's file of that title, which
        // shows that the Uri points at that file.
        assertEquals("a,b\n", new String(Files.readAllBytes(new File(folder, "smokes.csv").toPath())));

        CreateDocumentActivity blank = Robolectric.buildActivity(CreateDocumentActivity.class,
                new Intent(create).putExtra(Intent.EXTRA_TITLE, " ")).create().get();
        // A title of only spaces is refused with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(blank).getResultCode());
        // The folder still holds just smokes.csv, so the blank title created no file.
        assertEquals("[smokes.csv]", Arrays.toString(folder.list()));
    }
}
