package app.feeling.edit;

import operators.l_2;

import com.dalrimex.smokinglog.ui.feeling.details.FeelingDetailsActivity;

import rg.i_2;

/**
 * One-argument callback. Position 0 writes a String into textView. Any other position ends the
 * screen with RESULT_OK (-1).
 */
public final class FeelingDetailsLambda extends dh.g_2 implements l_2 {
    public final FeelingDetailsActivity activity;
    public final int position;

    public FeelingDetailsLambda(FeelingDetailsActivity feelingDetailsActivity, int i) {
        super(1);
        this.position = i;
        this.activity = feelingDetailsActivity;
    }

    @Override
    public final Object g(Object obj) {
        i_2 unit = i_2.a;
        int i = this.position;
        FeelingDetailsActivity feelingDetailsActivity = this.activity;
        switch (i) {
            case 0: {
                String str = (String) obj;
                int noId = FeelingDetailsActivity.NO_ID;
                feelingDetailsActivity.getViewBinding().textView.setText(str);
                return unit;
            }
            default: {
                // The value is never read. Only the call itself matters here.
                Void ignored = (Void) obj;
                pe.b_2.m(feelingDetailsActivity, "<this>");
                feelingDetailsActivity.setResult(-1);
                feelingDetailsActivity.finish();
                return unit;
            }
        }
    }
}
