/*
 * Fetches the Lato typeface asynchronously from a downloadable-font provider and publishes it as
 * LiveData for screens to observe. The constructor starts a FontRetrievalTask with this view model
 * as its listener. A retrieved typeface lands in onTypefaceRetrieved, and a failure reason goes to
 * FontErrorHandler.
 */
package com.dalrimex.SmokingLog.viewmodels;

import android.app.Application;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.provider.FontRequest;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalrimex.SmokingLog.R;

import lib.common.core.fonts.FontErrorHandler;
import lib.common.core.fonts.FontRetrievalTask;

public class FontLoaderViewModel extends AndroidViewModel implements FontRetrievalTask.FontListener {

    // The Lato font typeface
    public final MutableLiveData<Typeface> _typeface = new MutableLiveData<>();

    public FontLoaderViewModel(Application application) {
        super(application);

        FontRetrievalTask task = new FontRetrievalTask(application, this);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getFontRequest());
    }

    public static FontRequest getFontRequest() {
        // Craft the request.
        String query = "name=Lato";

        // The request names the Google Play services font provider. The certificate array resource
        // lets the framework check the provider's signature before it trusts the font.
        return new FontRequest("com.google.android.gms.fonts", "com.google.android.gms", query, R.array.com_google_android_gms_fonts_certs);
    }

    /**
     * Only direct TextView children of the toolbar are changed; views nested deeper inside child
     * layouts keep their typeface.
     */
    public static void setToolbarTypeface(Toolbar toolbar, Typeface typeface) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View view = toolbar.getChildAt(i);

            if (view instanceof TextView) {
                TextView textView = (TextView) view;

                textView.setTypeface(typeface);
            }
        }
    }

    @Override
    public void onError(int reason) {
        FontErrorHandler.handle(this, reason);
    }

    @Override
    public void onTypefaceRetrieved(Typeface typeface) {
        _typeface.setValue(typeface);
    }

    public LiveData<Typeface> typeface() {
        return _typeface;
    }
}
