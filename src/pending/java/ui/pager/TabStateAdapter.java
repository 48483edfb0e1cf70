package ui.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.f0_2;
import androidx.viewpager2.adapter.f_2;

/**
 * Page adapter built either from a host ({@link f0_2}) or from a {@link Fragment}
 */
public final class TabStateAdapter extends f_2
{
  /**
   * 0 when built from a fragment, 1 when built from a host
   */
  public final int kind;

  /**
   * Constructor utilizing the fragment manager and lifecycle of the provided host
   */
  public TabStateAdapter(f0_2 host)
  {
    super(host.t(), host.y);
    kind = 1;
  }

  /**
   * Returns the number of pages to include
   *
   * @return number of pages to include
   */
  @Override
  public final int a()
  {
    // The page count is fixed by the constructor used: 4 pages when built from a fragment, 1 page
    // when built from a host.
    switch (kind)
    {
      case 0:
        return 4;
      default:
        return 1;
    }
  }

  /**
   * Constructor utilizing the child fragment manager and lifecycle of the provided fragment
   */
  public TabStateAdapter(Fragment fragment)
  {
    super(fragment.getChildFragmentManager(), fragment.getLifecycle());
    kind = 0;
  }
}
