/*
 * Builds the view bindings for the smoke details screen from one of two layouts. The constructor
 * that takes an int inflates the read-only layout, and the one-argument constructor inflates the
 * editable one; each hands its result to the matching SmokeDetailsBindingBase constructor. Each
 * bind method inflates its layout and looks up every required child view by id, one after another.
 * It wraps the footer in a BannerAdBinding and the toolbar in a ToolbarBinding, then packs
 * everything into a DetailBinding. A lookup that returns null stops the chain and ends in a
 * NullPointerException that names that view's resource.
 */
package app.smoke.details;

import app.binding.BannerAdBinding;
import app.binding.DetailBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.ads.BannerAdLayout;
import com.dalrimex.widgets.TouchTrackingTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import helpers.AndroidHelpers;
import app.toolbar.ToolbarBinding;

public final class SmokeDetailsBinding extends SmokeDetailsBindingBase {
   /**
    * The value of variant is never read, so calling this overload is what selects the read-only
    * layout. The literal 0 picks the base constructor that maps DetailBinding fields for that
    * layout. The two base constructors read different DetailBinding fields for the same screen
    * rows, so each bind method must stay paired with its base constructor.
    */
   public SmokeDetailsBinding(LayoutInflater layoutInflater, int variant) {
      super(bindReadOnly(layoutInflater), 0);
   }

   /**
    * The one-argument form inflates the editable layout and uses the base constructor that stores
    * an EditText for the notes and leaves textViewDetails null.
    */
   public SmokeDetailsBinding(LayoutInflater layoutInflater) {
      super(bindEditable(layoutInflater));
   }

   /**
    * Looks up 18 views in a fixed order and returns only when all are found. Because of the
    * nesting, a lookup runs only if every earlier one succeeded, and falling out of any level
    * reaches the throw at the end of the method.
    */
   private static DetailBinding bindReadOnly(LayoutInflater layoutInflater) {
      // Inflating with a null parent and attachToRoot false returns the layout's root without
      // attaching it anywhere. The root is cast to LinearLayout when the DetailBinding is built,
      // so a layout whose root is another type fails there with ClassCastException.
      View view = layoutInflater.inflate(R.layout.activity_smoke_details_readonly, null, false);
      // holds the id of the view being looked up, so a missing one can be reported
      int id = R.id.button_save;
      // Each lookup is cast straight to the expected widget type. A null result passes the cast
      // and is handled by the check below, while a view of the wrong type throws
      // ClassCastException here instead of the missing-view error.
      FloatingActionButton buttonSave = (FloatingActionButton)AndroidHelpers.findViewByIdInChildren(view, id);
      if (buttonSave != null) {
         id = R.id.coordinator_layout;
         CoordinatorLayout coordinatorLayout = (CoordinatorLayout)AndroidHelpers.findViewByIdInChildren(view, id);
         if (coordinatorLayout != null) {
            id = R.id.footer_layout;
            View footerLayout = AndroidHelpers.findViewByIdInChildren(view, id);
            if (footerLayout != null) {
               // The footer is looked up as a plain View and cast only after its null check, so a
               // present footer must be a BannerAdLayout. The same layout is passed as both the
               // first and the third argument of the binding.
               BannerAdLayout bannerAdLayout = (BannerAdLayout)footerLayout;
               // The footer binding is built here, before the remaining lookups, so it is created
               // even when a later view turns out to be missing and the method throws.
               BannerAdBinding footerBinding = new BannerAdBinding(bannerAdLayout, 2, bannerAdLayout);
               id = R.id.layout_craving;
               LinearLayout layoutCraving = (LinearLayout)AndroidHelpers.findViewByIdInChildren(view, id);
               if (layoutCraving != null) {
                  id = R.id.layout_duration;
                  LinearLayout layoutDuration = (LinearLayout)AndroidHelpers.findViewByIdInChildren(view, id);
                  if (layoutDuration != null) {
                     id = R.id.layout_feeling;
                     LinearLayout layoutFeeling = (LinearLayout)AndroidHelpers.findViewByIdInChildren(view, id);
                     if (layoutFeeling != null) {
                        id = R.id.layout_satisfaction;
                        LinearLayout layoutSatisfaction = (LinearLayout)AndroidHelpers.findViewByIdInChildren(view, id);
                        if (layoutSatisfaction != null) {
                           id = R.id.layout_when;
                           LinearLayout layoutWhen = (LinearLayout)AndroidHelpers.findViewByIdInChildren(view, id);
                           if (layoutWhen != null) {
                              id = R.id.nested_scroll_view;
                              NestedScrollView nestedScrollView = (NestedScrollView)AndroidHelpers.findViewByIdInChildren(view, id);
                              if (nestedScrollView != null) {
                                 id = R.id.text_view_craving;
                                 TextView textViewCraving = (TextView)AndroidHelpers.findViewByIdInChildren(view, id);
                                 if (textViewCraving != null) {
                                    id = R.id.text_view_date;
                                    // The date and time views are looked up as
                                    // TouchTrackingTextView, a narrower type than the other text
                                    // views, so the layout must declare both with that class.
                                    TouchTrackingTextView textViewDate = (TouchTrackingTextView)AndroidHelpers.findViewByIdInChildren(view, id);
                                    if (textViewDate != null) {
                                       id = R.id.text_view_details;
                                       // Only the read-only layout is asked for text_view_details.
                                       // The editable path looks up edit_text_details instead,
                                       // earlier in its chain.
                                       TextView textViewDetails = (TextView)AndroidHelpers.findViewByIdInChildren(view, id);
                                       if (textViewDetails != null) {
                                          id = R.id.text_view_duration;
                                          TextView textViewDuration = (TextView)AndroidHelpers.findViewByIdInChildren(view, id);
                                          if (textViewDuration != null) {
                                             id = R.id.text_view_feeling;
                                             TextView textViewFeeling = (TextView)AndroidHelpers.findViewByIdInChildren(view, id);
                                             if (textViewFeeling != null) {
                                                id = R.id.text_view_feeling_emoji;
                                                AppCompatTextView textViewFeelingEmoji = (AppCompatTextView)AndroidHelpers.findViewByIdInChildren(view, id);
                                                if (textViewFeelingEmoji != null) {
                                                   id = R.id.text_view_satisfaction;
                                                   TextView textViewSatisfaction = (TextView)AndroidHelpers.findViewByIdInChildren(view, id);
                                                   if (textViewSatisfaction != null) {
                                                      id = R.id.text_view_time;
                                                      TouchTrackingTextView textViewTime = (TouchTrackingTextView)AndroidHelpers.findViewByIdInChildren(view, id);
                                                      if (textViewTime != null) {
                                                         id = R.id.toolbar_layout;
                                                         // The toolbar is found as a plain View and converted
                                                         // by ToolbarBinding.bind while the DetailBinding is
                                                         // built. Any failure inside bind therefore comes
                                                         // from the return statement, not from the
                                                         // missing-view error below.
                                                         View toolbarLayout = AndroidHelpers.findViewByIdInChildren(view, id);
                                                         if (toolbarLayout != null) {
                                                            // In this argument list textViewDetails follows
                                                            // textViewDate and no EditText is passed. The list
                                                            // must match the DetailBinding constructor it
                                                            // resolves to, which differs from the one used by
                                                            // the editable path.
                                                            return
                                                            new DetailBinding(
                                                            (LinearLayout) view, 
                                                            buttonSave, 
                                                            coordinatorLayout, 
                                                            footerBinding, 
                                                            layoutCraving, 
                                                            layoutDuration, 
                                                            layoutFeeling, 
                                                            layoutSatisfaction, 
                                                            layoutWhen, 
                                                            nestedScrollView, 
                                                            textViewCraving, 
                                                            textViewDate, 
                                                            textViewDetails, 
                                                            textViewDuration, 
                                                            textViewFeeling, 
                                                            textViewFeelingEmoji, 
                                                            textViewSatisfaction, 
                                                            textViewTime, 
                                                            ToolbarBinding.bind(toolbarLayout)
                                                            );
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when some lookup returned null. Because id is reassigned just before every
      // lookup, it still holds the id that failed. For example, if layout_feeling is absent, the
      // first six lookups succeed and id is R.id.layout_feeling. The message then ends with the
      // full resource name in the package:id/layout_feeling form that getResourceName returns.
      String resourceName = view.getResources().getResourceName(id);
      StringBuilder message = new StringBuilder();
      message.append("Missing required view with ID: ");
      message.append(resourceName);
      // A NullPointerException is thrown even though nothing was dereferenced, so the only place
      // the missing view is named is the message text.
      throw new NullPointerException(message.toString());
   }

   /**
    * Runs the same lookup chain as bindReadOnly against the editable layout, again for 18 views.
    * Here edit_text_details is checked third, right after the coordinator layout, and
    * text_view_details is not looked up.
    */
   private static DetailBinding bindEditable(LayoutInflater layoutInflater) {
      // Inflated unattached, as in the read-only path, so the editable layout also needs a
      // LinearLayout root for the final cast.
      View view = layoutInflater.inflate(R.layout.activity_smoke_details_editable, null, false);
      // holds the id of the view being looked up, so a missing one can be reported
      int id = R.id.button_save;
      FloatingActionButton buttonSave = (FloatingActionButton)AndroidHelpers.findViewByIdInChildren(view, id);
      if (buttonSave != null) {
         id = R.id.coordinator_layout;
         CoordinatorLayout coordinatorLayout = (CoordinatorLayout)AndroidHelpers.findViewByIdInChildren(view, id);
         if (coordinatorLayout != null) {
            id = R.id.edit_text_details;
            // An EditText is required here, so removing the notes field from the editable layout
            // fails with a missing-view error that names edit_text_details.
            EditText editTextDetails = (EditText)AndroidHelpers.findViewByIdInChildren(view, id);
            if (editTextDetails != null) {
               id = R.id.footer_layout;
               View footerLayout = AndroidHelpers.findViewByIdInChildren(view, id);
               if (footerLayout != null) {
                  BannerAdLayout bannerAdLayout = (BannerAdLayout)footerLayout;
                  // As in the read-only path, the footer binding is made before the rest of the
                  // chain has been checked.
                  BannerAdBinding footerBinding = new BannerAdBinding(bannerAdLayout, 2, bannerAdLayout);
                  id = R.id.layout_craving;
                  LinearLayout layoutCraving = (LinearLayout)AndroidHelpers.findViewByIdInChildren(view, id);
                  if (layoutCraving != null) {
                     id = R.id.layout_duration;
                     LinearLayout layoutDuration = (LinearLayout)AndroidHelpers.findViewByIdInChildren(view, id);
                     if (layoutDuration != null) {
                        id = R.id.layout_feeling;
                        LinearLayout layoutFeeling = (LinearLayout)AndroidHelpers.findViewByIdInChildren(view, id);
                        if (layoutFeeling != null) {
                           id = R.id.layout_satisfaction;
                           LinearLayout layoutSatisfaction = (LinearLayout)AndroidHelpers.findViewByIdInChildren(view, id);
                           if (layoutSatisfaction != null) {
                              id = R.id.layout_when;
                              LinearLayout layoutWhen = (LinearLayout)AndroidHelpers.findViewByIdInChildren(view, id);
                              if (layoutWhen != null) {
                                 id = R.id.nested_scroll_view;
                                 NestedScrollView nestedScrollView = (NestedScrollView)AndroidHelpers.findViewByIdInChildren(view, id);
                                 if (nestedScrollView != null) {
                                    id = R.id.text_view_craving;
                                    TextView textViewCraving = (TextView)AndroidHelpers.findViewByIdInChildren(view, id);
                                    if (textViewCraving != null) {
                                       id = R.id.text_view_date;
                                       TouchTrackingTextView textViewDate = (TouchTrackingTextView)AndroidHelpers.findViewByIdInChildren(view, id);
                                       if (textViewDate != null) {
                                          id = R.id.text_view_duration;
                                          TextView textViewDuration = (TextView)AndroidHelpers.findViewByIdInChildren(view, id);
                                          if (textViewDuration != null) {
                                             id = R.id.text_view_feeling;
                                             TextView textViewFeeling = (TextView)AndroidHelpers.findViewByIdInChildren(view, id);
                                             if (textViewFeeling != null) {
                                                id = R.id.text_view_feeling_emoji;
                                                AppCompatTextView textViewFeelingEmoji = (AppCompatTextView)AndroidHelpers.findViewByIdInChildren(view, id);
                                                if (textViewFeelingEmoji != null) {
                                                   id = R.id.text_view_satisfaction;
                                                   TextView textViewSatisfaction = (TextView)AndroidHelpers.findViewByIdInChildren(view, id);
                                                   if (textViewSatisfaction != null) {
                                                      id = R.id.text_view_time;
                                                      TouchTrackingTextView textViewTime = (TouchTrackingTextView)AndroidHelpers.findViewByIdInChildren(view, id);
                                                      if (textViewTime != null) {
                                                         id = R.id.toolbar_layout;
                                                         View toolbarLayout = AndroidHelpers.findViewByIdInChildren(view, id);
                                                         if (toolbarLayout != null) {
                                                            // In this list editTextDetails comes between
                                                            // coordinatorLayout and footerBinding, and no
                                                            // details TextView is passed, which sets it apart
                                                            // from the read-only call.
                                                            return
                                                            new DetailBinding(
                                                            (LinearLayout) view, 
                                                            buttonSave, 
                                                            coordinatorLayout, 
                                                            editTextDetails, 
                                                            footerBinding, 
                                                            layoutCraving, 
                                                            layoutDuration, 
                                                            layoutFeeling, 
                                                            layoutSatisfaction, 
                                                            layoutWhen, 
                                                            nestedScrollView, 
                                                            textViewCraving, 
                                                            textViewDate, 
                                                            textViewDuration, 
                                                            textViewFeeling, 
                                                            textViewFeelingEmoji, 
                                                            textViewSatisfaction, 
                                                            textViewTime, 
                                                            ToolbarBinding.bind(toolbarLayout)
                                                            );
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reports the failure the same way as bindReadOnly, because id holds the last id tried. For
      // example, if the save button and coordinator layout exist but the notes field does not, the
      // message names edit_text_details.
      String resourceName = view.getResources().getResourceName(id);
      StringBuilder message = new StringBuilder();
      message.append("Missing required view with ID: ");
      message.append(resourceName);
      throw new NullPointerException(message.toString());
   }
}
