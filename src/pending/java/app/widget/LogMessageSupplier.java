package app.widget;

public final class LogMessageSupplier extends functions.ContinuationImpl implements operators.Transformer {
    public final int messageId;
    public final functions.TimeChartViewModel $counter;

    public LogMessageSupplier(functions.TimeChartViewModel counter, int i) {
        super(0);
        this.messageId = i;
        this.$counter = counter;
    }

    /**
     * The count is read here, when the message is built, not when this supplier is created. Id 0
     * gives the widget message, id 1 the first license message, and any other id the second.
     */
    @Override
    public final java.lang.Object create() {
        int id = this.messageId;
        java.lang.Object counterRef = this.$counter;
        switch(id) {
            case 1: {
                return com.google.android.gms.internal.measurement.n1_2.d("checkLicense() [1] - result: ", ((functions.TimeChartViewModel)counterRef).count);
            }
            case 0: {
                return com.google.android.gms.internal.measurement.n1_2.e("refreshAppWidgetCount() - ", ((functions.TimeChartViewModel)counterRef).count, " widgets active");
            }
        }
        return com.google.android.gms.internal.measurement.n1_2.d("checkLicense() [2] - result: ", ((functions.TimeChartViewModel)counterRef).count);
    }
}
