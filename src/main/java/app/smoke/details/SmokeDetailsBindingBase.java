/*
 * Holds the widgets of the smoke details screen in public final fields and exposes them through
 * getters with the screen's own names. Each constructor copies views from a DetailBinding and
 * checks every required one with Intrinsics.checkNotNull, which throws a NullPointerException with
 * the given message on the first null. The one-argument constructor serves the editable layout,
 * and the constructor with an int serves the read-only one. The two read different label fields
 * for the same rows, and each sets only one of the two notes fields.
 */
package app.smoke.details;

import app.binding.BannerAdBinding;
import app.binding.DetailBinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalrimex.widgets.TouchTrackingTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.jvm.internal.Intrinsics;
import app.toolbar.ToolbarBinding;

/**
 * Of the twenty fields, both constructors check eighteen for null. editTextDetails and
 * textViewDetails are left unchecked, and each constructor sets one of them to null, so at most
 * one of the two is non-null.
 */
public abstract class SmokeDetailsBindingBase {
   public final LinearLayout root;
   public final FloatingActionButton buttonSave;
   public final CoordinatorLayout coordinatorLayout;
   public final LinearLayout layoutCraving;
   public final TextView textViewCraving;
   public final TouchTrackingTextView textViewDate;
   // only set for the editable layout
   public final EditText editTextDetails;
   // only set for the read-only layout
   public final TextView textViewDetails;
   public final LinearLayout layoutDuration;
   public final TextView textViewDuration;
   public final AppCompatTextView textViewFeelingEmoji;
   public final LinearLayout layoutFeeling;
   public final TextView textViewFeeling;
   public final BannerAdBinding footerLayout;
   public final LinearLayout layoutSatisfaction;
   public final TextView textViewSatisfaction;
   public final NestedScrollView nestedScrollView;
   public final TouchTrackingTextView textViewTime;
   public final ToolbarBinding toolbarLayout;
   public final LinearLayout layoutWhen;

   /**
    * Builds the fields for the editable layout. It reads labelTwo as the duration, labelThree as
    * the feeling, labelFour as the satisfaction and labelFive as the notes EditText.
    */
   public SmokeDetailsBindingBase(DetailBinding viewBinding) {
      LinearLayout root = viewBinding.rootLayout;
      // Each check message uses the base field's name, not the DetailBinding field the value came
      // from. For example, a null fab is reported as "viewBinding.buttonSave".
      Intrinsics.checkNotNull(root, "viewBinding.root");
      this.root = root;
      FloatingActionButton buttonSave = viewBinding.fab;
      Intrinsics.checkNotNull(buttonSave, "viewBinding.buttonSave");
      this.buttonSave = buttonSave;
      CoordinatorLayout coordinatorLayout = viewBinding.coordinatorLayout;
      Intrinsics.checkNotNull(coordinatorLayout, "viewBinding.coordinatorLayout");
      this.coordinatorLayout = coordinatorLayout;
      LinearLayout layoutCraving = viewBinding.rowOne;
      Intrinsics.checkNotNull(layoutCraving, "viewBinding.layoutCraving");
      this.layoutCraving = layoutCraving;
      TextView textViewCraving = viewBinding.labelOne;
      Intrinsics.checkNotNull(textViewCraving, "viewBinding.textViewCraving");
      this.textViewCraving = textViewCraving;
      TouchTrackingTextView textViewDate = viewBinding.inputOne;
      Intrinsics.checkNotNull(textViewDate, "viewBinding.textViewDate");
      this.textViewDate = textViewDate;
      // labelFive is cast with no null check. A null passes through and makes getEditTextNotes
      // return null, while a view that is not an EditText throws ClassCastException here.
      this.editTextDetails = (EditText)viewBinding.labelFive;
      // This fixed null is what getTextViewNotes returns for the editable layout.
      this.textViewDetails = null;
      LinearLayout layoutDuration = viewBinding.rowTwo;
      Intrinsics.checkNotNull(layoutDuration, "viewBinding.layoutDuration");
      this.layoutDuration = layoutDuration;
      TextView textViewDuration = viewBinding.labelTwo;
      Intrinsics.checkNotNull(textViewDuration, "viewBinding.textViewDuration");
      this.textViewDuration = textViewDuration;
      AppCompatTextView textViewFeelingEmoji = viewBinding.titleView;
      Intrinsics.checkNotNull(textViewFeelingEmoji, "viewBinding.textViewFeelingEmoji");
      this.textViewFeelingEmoji = textViewFeelingEmoji;
      LinearLayout layoutFeeling = viewBinding.rowThree;
      Intrinsics.checkNotNull(layoutFeeling, "viewBinding.layoutFeeling");
      this.layoutFeeling = layoutFeeling;
      TextView textViewFeeling = viewBinding.labelThree;
      Intrinsics.checkNotNull(textViewFeeling, "viewBinding.textViewFeeling");
      this.textViewFeeling = textViewFeeling;
      // In both constructors, stateBinding supplies the footer BannerAdBinding.
      BannerAdBinding footerLayout = viewBinding.stateBinding;
      Intrinsics.checkNotNull(footerLayout, "viewBinding.footerLayout");
      this.footerLayout = footerLayout;
      LinearLayout layoutSatisfaction = viewBinding.rowFour;
      Intrinsics.checkNotNull(layoutSatisfaction, "viewBinding.layoutSatisfaction");
      this.layoutSatisfaction = layoutSatisfaction;
      TextView textViewSatisfaction = viewBinding.labelFour;
      Intrinsics.checkNotNull(textViewSatisfaction, "viewBinding.textViewSatisfaction");
      this.textViewSatisfaction = textViewSatisfaction;
      NestedScrollView nestedScrollView = viewBinding.scrollView;
      Intrinsics.checkNotNull(nestedScrollView, "viewBinding.nestedScrollView");
      this.nestedScrollView = nestedScrollView;
      TouchTrackingTextView textViewTime = viewBinding.inputTwo;
      Intrinsics.checkNotNull(textViewTime, "viewBinding.textViewTime");
      this.textViewTime = textViewTime;
      ToolbarBinding toolbarLayout = viewBinding.toolbarBinding;
      Intrinsics.checkNotNull(toolbarLayout, "viewBinding.toolbarLayout");
      this.toolbarLayout = toolbarLayout;
      LinearLayout layoutWhen = viewBinding.rowFive;
      Intrinsics.checkNotNull(layoutWhen, "viewBinding.layoutWhen");
      this.layoutWhen = layoutWhen;
   }

   /**
    * Builds the fields for the read-only layout. The value of variant is never read, so only the
    * choice of overload matters. Each label is used one row later than in the editable
    * constructor: labelTwo becomes the notes text, labelThree the duration, labelFour the feeling
    * and labelFive the satisfaction. These mappings must stay in step with the DetailBinding built
    * by bindReadOnly.
    */
   public SmokeDetailsBindingBase(DetailBinding viewBinding, int variant) {
      LinearLayout root = viewBinding.rootLayout;
      Intrinsics.checkNotNull(root, "viewBinding.root");
      this.root = root;
      FloatingActionButton buttonSave = viewBinding.fab;
      Intrinsics.checkNotNull(buttonSave, "viewBinding.buttonSave");
      this.buttonSave = buttonSave;
      CoordinatorLayout coordinatorLayout = viewBinding.coordinatorLayout;
      Intrinsics.checkNotNull(coordinatorLayout, "viewBinding.coordinatorLayout");
      this.coordinatorLayout = coordinatorLayout;
      LinearLayout layoutCraving = viewBinding.rowOne;
      Intrinsics.checkNotNull(layoutCraving, "viewBinding.layoutCraving");
      this.layoutCraving = layoutCraving;
      TextView textViewCraving = viewBinding.labelOne;
      Intrinsics.checkNotNull(textViewCraving, "viewBinding.textViewCraving");
      this.textViewCraving = textViewCraving;
      TouchTrackingTextView textViewDate = viewBinding.inputOne;
      Intrinsics.checkNotNull(textViewDate, "viewBinding.textViewDate");
      this.textViewDate = textViewDate;
      // editTextDetails is always null for the read-only layout, so code that edits notes has to
      // check which notes getter returns a value.
      this.editTextDetails = null;
      // Unlike the rows around it, labelTwo is stored with no null check. A missing notes view is
      // not caught here and only appears later as a null from getTextViewNotes.
      this.textViewDetails = viewBinding.labelTwo;
      LinearLayout layoutDuration = viewBinding.rowTwo;
      Intrinsics.checkNotNull(layoutDuration, "viewBinding.layoutDuration");
      this.layoutDuration = layoutDuration;
      TextView textViewDuration = viewBinding.labelThree;
      Intrinsics.checkNotNull(textViewDuration, "viewBinding.textViewDuration");
      this.textViewDuration = textViewDuration;
      AppCompatTextView textViewFeelingEmoji = viewBinding.titleView;
      Intrinsics.checkNotNull(textViewFeelingEmoji, "viewBinding.textViewFeelingEmoji");
      this.textViewFeelingEmoji = textViewFeelingEmoji;
      LinearLayout layoutFeeling = viewBinding.rowThree;
      Intrinsics.checkNotNull(layoutFeeling, "viewBinding.layoutFeeling");
      this.layoutFeeling = layoutFeeling;
      TextView textViewFeeling = viewBinding.labelFour;
      Intrinsics.checkNotNull(textViewFeeling, "viewBinding.textViewFeeling");
      this.textViewFeeling = textViewFeeling;
      BannerAdBinding footerLayout = viewBinding.stateBinding;
      Intrinsics.checkNotNull(footerLayout, "viewBinding.footerLayout");
      this.footerLayout = footerLayout;
      LinearLayout layoutSatisfaction = viewBinding.rowFour;
      Intrinsics.checkNotNull(layoutSatisfaction, "viewBinding.layoutSatisfaction");
      this.layoutSatisfaction = layoutSatisfaction;
      TextView textViewSatisfaction = viewBinding.labelFive;
      Intrinsics.checkNotNull(textViewSatisfaction, "viewBinding.textViewSatisfaction");
      this.textViewSatisfaction = textViewSatisfaction;
      NestedScrollView nestedScrollView = viewBinding.scrollView;
      Intrinsics.checkNotNull(nestedScrollView, "viewBinding.nestedScrollView");
      this.nestedScrollView = nestedScrollView;
      TouchTrackingTextView textViewTime = viewBinding.inputTwo;
      Intrinsics.checkNotNull(textViewTime, "viewBinding.textViewTime");
      this.textViewTime = textViewTime;
      ToolbarBinding toolbarLayout = viewBinding.toolbarBinding;
      Intrinsics.checkNotNull(toolbarLayout, "viewBinding.toolbarLayout");
      this.toolbarLayout = toolbarLayout;
      LinearLayout layoutWhen = viewBinding.rowFive;
      Intrinsics.checkNotNull(layoutWhen, "viewBinding.layoutWhen");
      this.layoutWhen = layoutWhen;
   }

   public final LinearLayout getRoot() {
      return root;
   }

   /**
    * The getters rename the fields: the save button is returned as getFabLogSmoke. Each returns
    * the value set in the constructor, which is non-null for every getter except the two notes
    * getters.
    */
   public final FloatingActionButton getFabLogSmoke() {
      return buttonSave;
   }

   /**
    * The notes field of the editable layout, or null for the read-only layout.
    */
   public final EditText getEditTextNotes() {
      return editTextDetails;
   }

   /**
    * The notes text of the read-only layout, or null for the editable layout.
    */
   public final TextView getTextViewNotes() {
      return textViewDetails;
   }

   /**
    * In both constructors the five row layouts come from rowOne to rowFive of the DetailBinding,
    * in the order craving, duration, feeling, satisfaction, when.
    */
   public final LinearLayout getRootLayoutCraving() {
      return layoutCraving;
   }

   public final LinearLayout getRootLayoutDuration() {
      return layoutDuration;
   }

   public final LinearLayout getRootLayoutFeeling() {
      return layoutFeeling;
   }

   public final LinearLayout getRootLayoutSatisfaction() {
      return layoutSatisfaction;
   }

   public final LinearLayout getRootLayoutWhen() {
      return layoutWhen;
   }

   /**
    * The date and time views come from inputOne and inputTwo in both constructors.
    */
   public final TouchTrackingTextView getRootButtonsDate() {
      return textViewDate;
   }

   public final TouchTrackingTextView getRootButtonsTime() {
      return textViewTime;
   }

   public final TextView getTextViewCraving() {
      return textViewCraving;
   }

   public final TextView getTextViewDuration() {
      return textViewDuration;
   }

   /**
    * The feeling emoji comes from titleView in both constructors.
    */
   public final AppCompatTextView getTextViewFeelingEmoji() {
      return textViewFeelingEmoji;
   }

   public final TextView getTextViewFeeling() {
      return textViewFeeling;
   }

   public final TextView getTextViewSatisfaction() {
      return textViewSatisfaction;
   }
}
