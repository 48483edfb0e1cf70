package ui.pager;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.license.LicenseDetailsFragment;
import app.license.PrivacyPolicyFragment;
import app.license.SystemInformationFragment;
import com.dalrimex.smokinglog.ui.changelog.ChangelogFragment;

/**
 * Page adapter of the about screen, built from its {@link Fragment}; the help screen's pages
 * come from com.dalrimex.smokinglog.ui.help.HelpPagerAdapter
 */
public final class TabStateAdapter extends FragmentStateAdapter
{
  /**
   * Returns the number of pages to include
   *
   * @return number of pages to include
   */
  @Override
  public final int getItemCount()
  {
    // One page per tab that AboutFragment.configureTab names.
    return 4;
  }

  /**
   * Creates the page at the position, in the order of the about screen's tabs: changelog,
   * legal, privacy policy, system information
   */
  @Override
  public final Fragment createFragment(int position)
  {
    switch (position)
    {
      case 0:
        return new ChangelogFragment();
      case 1:
        return new LicenseDetailsFragment();
      case 2:
        return new PrivacyPolicyFragment();
      default:
        return new SystemInformationFragment();
    }
  }

  /**
   * Constructor utilizing the child fragment manager and lifecycle of the provided fragment
   */
  public TabStateAdapter(Fragment fragment)
  {
    super(fragment.getChildFragmentManager(), fragment.getLifecycle());
  }
}
