package support;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.IOException;

/**
 * Close listener of the writable descriptors that the documents provider hands out: it runs on
 * the main thread once the client has closed the file, and logs how the file was closed.
 */
public final class CloseListener implements ParcelFileDescriptor.OnCloseListener {
    @Override
    public void onClose(IOException e) {
        Log.d("DocumentsProvider", e == null ? "Document closed" : "Document closed with an error", e);
    }
}
