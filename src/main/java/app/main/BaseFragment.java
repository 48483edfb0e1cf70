/*
 * Abstract fragment base that adds nothing to BaseNavigationFragment.
 */
package app.main;

import app.dialog.BaseNavigationFragment;

public abstract class BaseFragment extends BaseNavigationFragment {}
