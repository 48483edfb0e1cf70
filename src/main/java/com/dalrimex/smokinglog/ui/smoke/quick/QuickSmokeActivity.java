/*
 * Lazily obtains a SmokeSyncViewModel through ViewModelLazy and reaches it only through
 * getViewModel. onCreate connects the model's errorLive and messageLive to callbacks on this
 * activity and listens for results from ConfirmSmokeDialogFragment. Only on a fresh start, not on
 * recreation, it copies the show-toast extra into the model and launches queryLiveData in the
 * model's scope.
 */
package com.dalrimex.smokinglog.ui.smoke.quick;

import androidx.lifecycle.ViewModelKt;
import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Reflection;


import app.feeling.edit.CreationExtrasLambda;
import app.feeling.edit.ViewModelOwnerLambda;

import app.main.BaseActivity;



import app.duration.ObserverAdapter;

import zenlerel.ConfirmSmokeDialogFragment;

import app.chart.history.ResultListener;

import app.smoke2.QueryLiveDataCoroutineKt;
import app.smoke2.SmokeResultCallback;
import app.smoke2.SmokeSyncViewModel;

public final class QuickSmokeActivity extends BaseActivity {

    public static final QuickSmokeCompanion Companion = new QuickSmokeCompanion();

    public final ViewModelLazy viewModel;

    public QuickSmokeActivity() {
        ViewModelOwnerLambda factoryOwner = new ViewModelOwnerLambda(this, 8);
        // Nothing is built here: the view model is created on the first getValue call, which is
        // the getViewModel call in onCreate.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SmokeSyncViewModel.class), new ViewModelOwnerLambda(this, 9), factoryOwner, new CreationExtrasLambda(this, 4));
    }

    public final SmokeSyncViewModel getViewModel() {
        return (SmokeSyncViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SmokeSyncViewModel vm = getViewModel();
        SmokeResultCallback errorCallback = new SmokeResultCallback(this, 0);
        ObserverAdapter errorObserver = new ObserverAdapter(26, errorCallback);
        vm.errorLive.observe(this, errorObserver);
        SmokeResultCallback messageCallback = new SmokeResultCallback(this, 1);
        ObserverAdapter messageObserver = new ObserverAdapter(26, messageCallback);
        vm.messageLive.observe(this, messageObserver);
        ConfirmSmokeDialogFragment.Companion.observeResult(this, new ResultListener(5, this));
        // A non-null bundle means the activity is being recreated and the view model survives
        // that, so skipping this block keeps the earlier flag and avoids launching the query a
        // second time.
        if (savedInstanceState == null) {
            // When the extra is absent, refreshing becomes false.
            getViewModel().refreshing = getIntent().getBooleanExtra("QuickSmokeActivity.extra.SHOW_TOAST", false);
            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(vm), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> QueryLiveDataCoroutineKt.queryLiveData(vm, continuation));
        }
    }

    @Override
    public final String getLogTag() {
        return "QuickSmokeActivity";
    }
}
