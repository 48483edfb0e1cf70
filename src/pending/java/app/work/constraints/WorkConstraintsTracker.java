package app.work.constraints;

import app.work.controllers.ConstraintController;
import app.work.controllers.ConstraintControllerImpl;
import app.work.controllers.ConstraintsTracker;
import app.work.controllers.NetworkStateController;
import app.work.controllers.NetworkUnmeteredController;
import app.work.executor.TaskExecutor;
import app.work.logging.Logger;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Tracks work constraints by use of {@link ConstraintController}s and informs the
 * {@link ConstraintsListener} of work whose constraints are met.
 */
public final class WorkConstraintsTracker implements ConstraintsTracker {
    /**
     * Every debug message from this class is logged under this tag.
     */
    public static final String TAG = Logger.create("WorkConstraintsTracker");

    public final ConstraintsListener listener;
    public final ConstraintController[] constraintControllers;
    public final Object lock;

    /**
     * Create an instance of the tracker
     *
     * @param context The context; its application context is handed to the controllers
     * @param taskExecutor The executor handed to the controllers
     * @param listener The {@link ConstraintsListener} to notify, may be null
     */
    public WorkConstraintsTracker(
            Context context,
            TaskExecutor taskExecutor,
            ConstraintsListener listener) {
        // Only the application context reaches the controllers, so they never hold a shorter-lived
        // context.
        Context appContext = context.getApplicationContext();
        this.listener = listener;
        // Order matters: isWorkConstrained stops at the first controller that constrains the work,
        // so earlier controllers are the ones named in the log.
        this.constraintControllers = new ConstraintController[] {
                new ConstraintControllerImpl(appContext, taskExecutor, 0),
                new ConstraintControllerImpl(appContext, taskExecutor, 1),
                new ConstraintControllerImpl(appContext, taskExecutor, 4),
                new ConstraintControllerImpl(appContext, taskExecutor, 2),
                new ConstraintControllerImpl(appContext, taskExecutor, 3),
                new NetworkUnmeteredController(appContext, taskExecutor),
                new NetworkStateController(appContext, taskExecutor)
        };
        // This one lock guards every read and change of controller state made through this
        // tracker.
        this.lock = new Object();
    }

    /**
     * Returns false when any controller marks the given work as constrained, true otherwise.
     */
    public final boolean isWorkConstrained(String workSpecId) {
        synchronized (this.lock) {
            // loop through each constraint controller and check if any of them mark this work as
            // constrained.
            for (ConstraintController controller : this.constraintControllers) {
                // A controller with no value yet (null) never blocks work.
                Object currentValue = controller.currentValue;
                if (currentValue != null && controller.isConstrained(currentValue)
                        && controller.workSpecIds.contains(workSpecId)) {
                    Logger.get().debug(TAG, String.format("Work %s constrained by %s", workSpecId,
                            controller.getClass().getSimpleName()));
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Notifies the {@link #listener} of the given work that is not constrained.
     */
	public final void notifyEligibleWork(ArrayList workSpecIds) {
		// isWorkConstrained takes this same lock again; Java monitors are reentrant, so the nested
		// call does not block.
		synchronized(this.lock) {
			ArrayList eligibleWorkSpecIds = new ArrayList<>();
			// Every element must be a String, or the loop throws ClassCastException.
			for (String workSpecId : (ArrayList<String>) workSpecIds) {
				// isWorkConstrained returns true when no controller constrains the work, so true
				// here means the work is eligible.
				if (isWorkConstrained(workSpecId)) {
					Logger.get().debug(TAG, String.format("Constraints met for %s", workSpecId));
					eligibleWorkSpecIds.add(workSpecId);
				}
			}

			ConstraintsListener currentListener = this.listener;
			if (currentListener != null) {
				// The listener is called while the lock is held, even with an empty list when
				// nothing is eligible or the input is empty.
				currentListener.onAllConstraintsMet(eligibleWorkSpecIds);
			}
		}
	}

    /**
     * Detaches every controller, replaces the work it observes and attaches it to this tracker
     * again.
     */
    public final void replaceWorkSpecs(Collection workSpecs) {
        synchronized (this.lock) {
            for (ConstraintController controller : this.constraintControllers) {
                // First all controllers are detached, then their work is replaced, then they are
                // reattached. Each controller gets onTrackerChanged with its current value on both
                // changes.
                if (controller.tracker != null) {
                    controller.tracker = null;
                    controller.onTrackerChanged(null, controller.currentValue);
                }
            }

            for (ConstraintController controller : this.constraintControllers) {
                controller.replaceWorkSpecs((Collection) workSpecs);
            }

            for (ConstraintController controller : this.constraintControllers) {
                // After the first loop every tracker is null, so each controller is reattached
                // unless replaceWorkSpecs already set its tracker to this.
                if (controller.tracker != this) {
                    controller.tracker = this;
                    controller.onTrackerChanged(this, controller.currentValue);
                }
            }
        }
    }

    /**
     * Clears the work observed by every {@link ConstraintController} that still observes any.
     */
    public final void reset() {
        synchronized (this.lock) {
            for (ConstraintController controller : this.constraintControllers) {
                ArrayList workSpecIds = controller.workSpecIds;
                // Only controllers that still had work are cleared and passed to reschedule;
                // controllers that are already empty are skipped.
                if (!workSpecIds.isEmpty()) {
                    workSpecIds.clear();
                    controller.constraintTracker.reschedule(controller);
                }
            }
        }
    }
}
