/*
 * Subclass of g_2 holding a layout-id lookup created empty with initial capacity zero.
 */
package com.dalrimex.core;

import android.util.SparseIntArray;

import jd.g_2;

public class DataBinderMapperImpl extends g_2 {
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);
}
