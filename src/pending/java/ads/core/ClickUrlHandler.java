package ads.core;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.aq;
import com.google.android.gms.internal.ads.xn;
import com.google.android.gms.internal.ads.yp;

import java.util.Collections;
import java.util.List;

public final class ClickUrlHandler
{
  public final aq adResponse;

  public final xn clickUrlConfig;

  public final Context context;

  /**
   * Never set in this class; isBlocked returns true whenever it is true.
   */
  public boolean allowed;

  /**
   * Constructor
   *
   * @param context  context instance used when sending click URLs
   * @param response ad response, may be {@code null}
   */
  public ClickUrlHandler(Context context, aq response)
  {
    this.context = context;
    adResponse = response;
    clickUrlConfig = new xn(Collections.emptyList(), false);
  }

  /**
   * Reports a click for the given navigation URL. If clicks aren't enabled, this function is a no-op.
   *
   * @param navigationUrl URL substituted for the {@code {NAVIGATION_URL}} template parameter
   */
  public final void handleClick(String navigationUrl)
  {
    /* Only make logging requests if we have enabled clicks */
    boolean logClicksFlag = (adResponse != null && ((yp) adResponse).g.A) || clickUrlConfig.v;

    if (logClicksFlag)
    {
      // Null becomes an empty string because encoding null and passing it to String.replace would
      // throw.
      final String navUrl = (navigationUrl != null) ? navigationUrl : "";

      /* Log click with ad response */
      if (adResponse != null)
      {
        ((yp) adResponse).a(navUrl, null, 3);

        /* Standalone click config */
      }
      else if (clickUrlConfig.v && clickUrlConfig.w != null)
      {
        // Templates are used only when there is no ad response.
        for (String clickUrlTemplate : (List<String>) clickUrlConfig.w)
        {
          // TextUtils.isEmpty skips both null and empty templates.
          if (!TextUtils.isEmpty(clickUrlTemplate))
          {
            /* Encode the navigation URL for use as a query string, and then send it */
            final String fullUrl = clickUrlTemplate.replace("{NAVIGATION_URL}", Uri.encode(navUrl));
            // Every placeholder occurrence gets the encoded URL, so "a b/c" becomes "a%20b%2Fc".
            // One ping is sent per template.
            AdsComponents.instance.util.pingUrl(context, "", fullUrl);
          }
        }
      }
    }
  }

  /**
   * Returns {@code true} if clicks are not enabled or the click has been allowed
   */
  public final boolean isBlocked()
  {
    // && binds before ||, and the negation covers both enable sources before "|| allowed" is
    // applied.
    return !(adResponse != null && ((yp) adResponse).g.A
        || clickUrlConfig.v) || allowed;
  }
}
