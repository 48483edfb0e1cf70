/*
 * Its static initializer builds an empty SparseIntArray once, on class load.
 */
package com.dalrimex.smokinglog.shared;

import android.util.SparseIntArray;

import binding.BaseBinderMapper;

public class DataBinderMapperImpl extends BaseBinderMapper {

	static {
		SparseIntArray sparseIntArray = new SparseIntArray(0);
	}
}
