package app.widget.preview;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;

import com.dalrimex.smokinglog.database.Summary;
import com.dalrimex.smokinglog.models.SummaryField;
import com.dalrimex.smokinglog.receivers.SummaryWidgetProvider;
import app.widget.SummaryFieldValues;

import kotlin.jvm.internal.Reflection;

import app.wear.ObserverWrapper;

import app.data.smoke.SummaryWidgetBase;

import app.launcher.ActivityExtrasProvider;

import app.prefs.ServiceLocator;

import app.config.LocaleSettings;
import app.config.SmokingSettings;

import java.text.NumberFormat;


import app.main.BaseFragment;

/**
 * The {@link BaseFragment} that shows a preview of the summary widget.
 */
public final class SummaryWidgetPreviewFragment extends BaseFragment {
    /**
     * Always 0, assigned in the static block.
     */
    public static final int DEFAULT_INDEX;

    /**
     * The widget id of the preview.
     */
    public int appWidgetId;

    /**
     * The views of the inflated preview layout.
     */
    public InflatedPreviewBinding binding;

    /**
     * True if the widget is less than two cells wide.
     */
    public boolean isNarrow;

    /**
     * The widget size in cells, taken from its minimum width.
     */
    public double heightRows = 4.0;

    /**
     * The height of the widget in dp.
     */
    public int heightDp = 70;

    /**
     * True if the widget is at least 3.5 cells wide.
     */
    public boolean isWide = true;

    /**
     * The widget size in cells, taken from its minimum height.
     */
    public double scale = 1.0;

    /**
     * The width of the widget in dp.
     */
    public int widthDp = 280;

    /**
     * The {@link SummaryWidgetPreviewViewModel} the preview data comes from.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SummaryWidgetPreviewViewModel.class), () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelProviderFactory(), new ActivityExtrasProvider(this, 1));

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Binds the current summary of the view model to the preview.
     */
    public static void refreshPreview(SummaryWidgetPreviewFragment fragment) {
        // Takes whatever summary summaryData holds now, which can be null before its first
        // emission.
        fragment.bindSummary((Summary) fragment.getViewModel().summaryData.getValue());
    }

    @Override
    public final String getLogTag() {
        return "SummaryWidgetPreviewFragment";
    }

    public final SummaryWidgetPreviewViewModel getViewModel() {
        return (SummaryWidgetPreviewViewModel) viewModel.getValue();
    }

    /**
     * Binds the data of a {@link Summary} to the four fields of the preview.
     *
     * @param summary The {@link Summary} to bind.
     */
    public final void bindSummary(Summary summary) {

        // The context is null while the fragment is detached; the method then returns without
        // touching any view.
        Context context = getContext();
        if (context == null) {
            return;
        }

        // The currency format for formatting the values
        NumberFormat currencyFormat = ((LocaleSettings) ServiceLocator.get(this, LocaleSettings.class)).getCurrencyFormat();

        // The price per smoke
        float pricePerSmoke = ((SmokingSettings) ServiceLocator.get(this, SmokingSettings.class)).getPricePerSmoke();

        // The first summary field
        SummaryField fieldOne = (SummaryField) getViewModel().fieldOne.getValue();
        // Field one is always bound. Only its label can be null, because the single-field layout
        // has none.
        SummaryWidgetPreviewBinding firstViews = binding;
        int iconResource = fieldOne.getIconResource();
        firstViews.imageView1.setImageResource(iconResource);
        TextView textViewLabel1 = firstViews.textViewLabel1;
        if (textViewLabel1 != null) {
            textViewLabel1.setText(fieldOne.getLabel(context, true));
        }
        firstViews.layout1.setBackgroundResource(SummaryFieldValues.backgroundResource(summary, fieldOne));

        // The summary field one value
        String value1 = SummaryFieldValues.format(summary, context, fieldOne, pricePerSmoke, currencyFormat);
        TextView textViewValue1 = firstViews.textViewValue1;
        textViewValue1.setText(value1);

        // Set the text size based on the length of the value
        if (isNarrow) {
            // Only narrow widgets resize the value: 4 or more characters get 14sp and shorter
            // values get 22sp. For example, "12" gets 22sp and "1.50" gets 14sp. Otherwise the
            // layout's size stays.
            textViewValue1.setTextSize(TypedValue.COMPLEX_UNIT_SP, value1.length() >= 4 ? 14 : 22);
        }

        // The second summary field
        SummaryField fieldTwo = (SummaryField) getViewModel().fieldTwo.getValue();
        // Fields two to four may be missing from the inflated layout, so each view is checked
        // first.
        SummaryWidgetPreviewBinding secondViews = binding;
        ImageView imageView2 = secondViews.imageView2;
        if (imageView2 != null) {
            imageView2.setImageResource(fieldTwo.getIconResource());
        }
        TextView textViewLabel2 = secondViews.textViewLabel2;
        if (textViewLabel2 != null) {
            textViewLabel2.setText(fieldTwo.getLabel(context, true));
        }
        View layout2 = secondViews.layout2;
        if (layout2 != null) {
            layout2.setBackgroundResource(SummaryFieldValues.backgroundResource(summary, fieldTwo));
        }
        TextView textViewValue2 = secondViews.textViewValue2;
        if (textViewValue2 != null) {
            textViewValue2.setText(SummaryFieldValues.format(summary, context, fieldTwo, pricePerSmoke, currencyFormat));
        }

        // The third summary field
        SummaryField fieldThree = (SummaryField) getViewModel().fieldThree.getValue();
        SummaryWidgetPreviewBinding thirdViews = binding;
        ImageView imageView3 = thirdViews.imageView3;
        if (imageView3 != null) {
            imageView3.setImageResource(fieldThree.getIconResource());
        }
        TextView textViewLabel3 = thirdViews.textViewLabel3;
        if (textViewLabel3 != null) {
            textViewLabel3.setText(fieldThree.getLabel(context, true));
        }
        View layout3 = thirdViews.layout3;
        if (layout3 != null) {
            layout3.setBackgroundResource(SummaryFieldValues.backgroundResource(summary, fieldThree));
        }
        TextView textViewValue3 = thirdViews.textViewValue3;
        if (textViewValue3 != null) {
            textViewValue3.setText(SummaryFieldValues.format(summary, context, fieldThree, pricePerSmoke, currencyFormat));
        }

        // The fourth summary field
        SummaryField fieldFour = (SummaryField) getViewModel().fieldFour.getValue();
        SummaryWidgetPreviewBinding fourthViews = binding;
        ImageView imageView4 = fourthViews.imageView4;
        if (imageView4 != null) {
            imageView4.setImageResource(fieldFour.getIconResource());
        }
        TextView textViewLabel4 = fourthViews.textViewLabel4;
        if (textViewLabel4 != null) {
            textViewLabel4.setText(fieldFour.getLabel(context, true));
        }
        View layout4 = fourthViews.layout4;
        if (layout4 != null) {
            layout4.setBackgroundResource(SummaryFieldValues.backgroundResource(summary, fieldFour));
        }
        TextView textViewValue4 = fourthViews.textViewValue4;
        if (textViewValue4 != null) {
            textViewValue4.setText(SummaryFieldValues.format(summary, context, fieldFour, pricePerSmoke, currencyFormat));
        }
    }

    /**
     * Called when the fragment is first created.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BaseBundle arguments = getArguments();
        // Falls back to INVALID_APPWIDGET_ID when there are no arguments or no id. onCreateView
        // then keeps the default sizes.
        appWidgetId = arguments != null ? arguments.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID) : AppWidgetManager.INVALID_APPWIDGET_ID;
    }

    /**
     * Inflates the preview layout that fits the size of the widget.
     *
     * @param inflater           The {@link LayoutInflater} of the fragment.
     * @param container          The parent view of the fragment's UI, if any.
     * @param savedInstanceState The saved state, if any.
     *
     * @return The root view of the preview.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Resets the defaults on every view creation so that sizes from an earlier view do not
        // carry over.
        heightRows = 4.0;
        heightDp = 70;
        isWide = true;
        isNarrow = false;
        scale = 1.0;
        widthDp = 280;

        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            LruCache bitmapCache = SummaryWidgetBase.bitmapCache;
            Context context = requireContext();
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            BaseBundle bundle = appWidgetManager.getAppWidgetOptions(appWidgetId);

            int minHeight = bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
            int minWidth = bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);

            // An option that is missing reads as 0, and then the defaults stay.
            if (minHeight > 0 && minWidth > 0) {
                // heightRows takes the width in cells and scale takes the height in cells, each
                // clamped to at least 1.
                double widthCells = SummaryWidgetBase.toCells(minWidth);
                heightRows = widthCells < 1.0 ? 1.0 : widthCells;
                double heightCells = SummaryWidgetBase.toCells(minHeight);
                scale = heightCells < 1.0 ? 1.0 : heightCells;

                int defaultValue = SummaryWidgetProvider.DEFAULT_VALUE;
                // These use the unclamped width. At least 3.5 cells is wide and under 2.0 is
                // narrow, so both can never be true. Widths in between get the third layout.
                isWide = SummaryWidgetBase.toCells(minWidth) >= 3.5;
                isNarrow = SummaryWidgetBase.toCells(minWidth) < 2.0;

                // 70 dp per cell, truncated, and the -30 and +30 cancel out. For example, 2.5
                // cells wide gives widthDp 175, and a height under 1 cell gives heightDp 70.
                heightDp = (int) (scale * 70) - 30 + 30;
                widthDp = (int) (heightRows * 70) - 30 + 30;
            }
        }

        // The view binding for this fragment
        InflatedPreviewBinding inflatedBinding;
        // isWide is checked first and defaults to true, so a widget without size options gets the
        // one-argument binding.
        if (isWide) {
            LayoutInflater layoutInflater = getLayoutInflater();
            inflatedBinding = new InflatedPreviewBinding(layoutInflater);
        } else if (isNarrow) {
            LayoutInflater layoutInflater = getLayoutInflater();
            inflatedBinding = new InflatedPreviewBinding(layoutInflater, 0);
        } else {
            LayoutInflater layoutInflater = getLayoutInflater();
            inflatedBinding = new InflatedPreviewBinding(layoutInflater, null);
        }
        binding = inflatedBinding;

        // Sets rootLayout's height and width from heightDp and widthDp.
        if (heightDp > 0 && widthDp > 0) {
            // Force the height and width of the widget
            View rootLayout = inflatedBinding.rootLayout;
            ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
            Context context = requireContext();
            layoutParams.height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, context.getResources().getDisplayMetrics()));
            Context context1 = requireContext();
            layoutParams.width = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, context1.getResources().getDisplayMetrics()));
            rootLayout.setLayoutParams(layoutParams);
        }

        // Returns the outer root, not rootLayout.
        return binding.root;
    }

    /**
     * Observes the preview data of the view model.
     *
     * @param view               The created {@link View}.
     * @param savedInstanceState The saved state, if any.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Observers are tied to the view lifecycle, so they stop with the view and are added again
        // on each view creation. By then binding and the sizes are set, and the callbacks depend
        // on them.
        SummaryWidgetPreviewViewModel viewModel = getViewModel();

        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        PreviewCallback backgroundColorCallback = new PreviewCallback(this, 0);
        // Each callback type must match its data: 0 for color, 1 to 4 for the fields, 5 for the
        // summary and 6 for the drawable.
        viewModel.backgroundColorData.observe(viewLifecycleOwner, new ObserverWrapper(1, backgroundColorCallback));

        LifecycleOwner viewLifecycleOwner1 = getViewLifecycleOwner();
        PreviewCallback fieldOneCallback = new PreviewCallback(this, 1);
        viewModel.fieldOneData.observe(viewLifecycleOwner1, new ObserverWrapper(1, fieldOneCallback));

        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        PreviewCallback fieldTwoCallback = new PreviewCallback(this, 2);
        viewModel.fieldTwoData.observe(viewLifecycleOwner2, new ObserverWrapper(1, fieldTwoCallback));

        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        PreviewCallback fieldThreeCallback = new PreviewCallback(this, 3);
        viewModel.fieldThreeData.observe(viewLifecycleOwner3, new ObserverWrapper(1, fieldThreeCallback));

        LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
        PreviewCallback fieldFourCallback = new PreviewCallback(this, 4);
        viewModel.fieldFourData.observe(viewLifecycleOwner4, new ObserverWrapper(1, fieldFourCallback));

        LifecycleOwner viewLifecycleOwner5 = getViewLifecycleOwner();
        PreviewCallback summaryCallback = new PreviewCallback(this, 5);
        viewModel.summaryData.observe(viewLifecycleOwner5, new ObserverWrapper(1, summaryCallback));

        LifecycleOwner viewLifecycleOwner6 = getViewLifecycleOwner();
        PreviewCallback backgroundDrawableCallback = new PreviewCallback(this, 6);
        viewModel.backgroundDrawableData.observe(viewLifecycleOwner6, new ObserverWrapper(1, backgroundDrawableCallback));

        // The superclass call comes after all observers are registered.
        super.onViewCreated(view, savedInstanceState);
    }
}
