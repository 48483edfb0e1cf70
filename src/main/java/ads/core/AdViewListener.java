/*
 * Callback contract for a ready view, a reset and a destroy.
 */
package ads.core;

import android.view.View;

public interface AdViewListener
{
  void onViewReady(View view);

  void onReset();

  void onDestroy();
}
