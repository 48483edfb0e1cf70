package app.license;

/**
 * Data class which maps a license name to a url.
 *
 * @property name Name of the license.
 * @property url Url where the license can be viewed.
 */
public final class LicenseEntry
{
	/**
	 * The url may be null, as it is for one of the entries listed in LicenseDetailsFragment.
	 */
	public String url;
	public String author;
	public String name;

	/**
	 * Data class which maps a license name to a url.
	 *
	 * @param name Name of the license.
	 * @param author Author of the licensed work.
	 * @param url Url where the license can be viewed.
	 */
	public LicenseEntry(String name, String author, String url)
	{
		this.url = url;
		this.author = author;
		this.name = name;
	}
}
