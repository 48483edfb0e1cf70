package app.tasker;

import android.widget.Toast;

import operators.p_2;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.tasker.action.ActionRunnerService;

import jd.g_2;

import nh.x_2;

import rg.i_2;

import wg.h_2;

/**
 * Implementation of a suspending lambda that shows the saving toast.
 *
 */
public final class SaveToastCoroutine extends h_2 implements p_2 {
    public final ActionRunnerService service;

    @Override
    public final ug.d_2 l(Object obj, ug.d_2 completion) {
        // Each call makes a fresh instance bound to the same service. obj is ignored.
        return new SaveToastCoroutine(this.service, completion);
    }

    public SaveToastCoroutine(ActionRunnerService service, ug.d_2 completion) {
        super(2, completion);
        this.service = service;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        // Runs the body at once on a new instance and returns the unit value, so this path never
        // suspends.
        SaveToastCoroutine coroutine = (SaveToastCoroutine) l((x_2) p1, (ug.d_2) p2);
        i_2 unit = i_2.a;
        coroutine.o(unit);
        return unit;
    }

    @Override
    public final Object o(Object result) {
        vg.a_2 suspended = vg.a_2.COROUTINE_SUSPENDED;
        g_2.M(result);
        // The service is the toast's context. The body always finishes with the unit value.
        Toast.makeText(this.service, R.string.saving_smoke, Toast.LENGTH_SHORT).show();
        return i_2.a;
    }
}
