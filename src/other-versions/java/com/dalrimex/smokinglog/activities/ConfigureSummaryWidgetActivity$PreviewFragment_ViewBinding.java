/*
 * Fills each bound view field of ConfigureSummaryWidgetActivity.PreviewFragment from the inflated
 * preview layout, pairing each R.id with the field named in its description string. The
 * constructor does all of the work when ButterKnife binds the fragment in onCreateView. Four
 * different lookup calls are used, so fields can differ in how a missing view is treated.
 */
package com.dalrimex.SmokingLog.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import c.a.c_2;

import com.dalrimex.SmokingLog.R;

public class ConfigureSummaryWidgetActivity$PreviewFragment_ViewBinding implements Unbinder {
  public ConfigureSummaryWidgetActivity$PreviewFragment_ViewBinding(ConfigureSummaryWidgetActivity.PreviewFragment target, View source) {
    target._background = c_2.c(source, R.id.imageview_background, "field '_background'", ImageView.class);
    target._label1 = c_2.b(source, R.id.textview_label_1, "field '_label1'", TextView.class);
    target._label2 = c_2.b(source, R.id.textview_label_2, "field '_label2'", TextView.class);
    target._label3 = c_2.b(source, R.id.textview_label_3, "field '_label3'", TextView.class);
    target._label4 = c_2.b(source, R.id.textview_label_4, "field '_label4'", TextView.class);
    target._layout1 = c_2.a(source, R.id.layout_1, "field '_layout1'");
    // These three use findViewById, which returns null when the inflated layout has no view with
    // that id. PreviewFragment.updateSummary checks them for null before using them outside single
    // mode.
    target._layout2 = source.findViewById(R.id.layout_2);
    target._layout3 = source.findViewById(R.id.layout_3);
    target._layout4 = source.findViewById(R.id.layout_4);
    target._layoutLicensed = c_2.a(source, R.id.layout_licensed, "field '_layoutLicensed'");
    target._layoutUnlicensed = c_2.a(source, R.id.layout_unlicensed, "field '_layoutUnlicensed'");
    target._widgetLayout = c_2.a(source, R.id.widget_layout, "field '_widgetLayout'");
    target._widgetLayoutRoot = c_2.c(source, R.id.widget_layout_root, "field '_widgetLayoutRoot'", RelativeLayout.class);
    target._value1 = c_2.c(source, R.id.textview_value_1, "field '_value1'", TextView.class);
    target._value2 = c_2.b(source, R.id.textview_value_2, "field '_value2'", TextView.class);
    target._value3 = c_2.b(source, R.id.textview_value_3, "field '_value3'", TextView.class);
    target._value4 = c_2.b(source, R.id.textview_value_4, "field '_value4'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
