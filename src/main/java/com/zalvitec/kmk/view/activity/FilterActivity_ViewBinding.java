/*
 * Connects FilterActivity to its layout. The constructor finds the list and six clickable views
 * under a root view and assigns the list to the activity's field. It attaches a
 * DebouncingOnClickListener to each clickable view that calls the matching handler. It keeps a
 * reference to each of those views so unbind can detach the listeners and drop every reference.
 */
package com.zalvitec.kmk.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvitec.kmk.R;

public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  private View view2131296450;
  private View view2131296448;
  private View view2131296447;
  private View view2131296358;
  private View view2131296315;
  private View view2131296478;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a ListView; the quoted
    // text only labels that error.
    target.filterList = Utils.findRequiredViewAsType(source, R.id.filterList, "field 'filterList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.radioMaleTypeBtn, "method 'onRadioMaleTypeBtnClick'");
    view2131296450 = view;
    // The debouncing listener drops a rapid repeat click, so a double tap runs the handler only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioMaleTypeBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioFemaleTypeBtn, "method 'onRadioFemaleTypeBtnClick'");
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioFemaleTypeBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioBothTypeBtn, "method 'onRadioBothTypeBtnClick'");
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioBothTypeBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.filterActivityBackBtn, "method 'onBackBtnClick'");
    view2131296358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.clearFilterBtn, "method 'OnClearFilterBtnClick'");
    view2131296315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClearFilterBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectAllFilterButton, "method 'OnSelectAllFilterButtonClick'");
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSelectAllFilterButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterList = null;

    // Removes each listener before dropping the view reference, so the views no longer hold
    // callbacks into the activity.
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
    view2131296315.setOnClickListener(null);
    view2131296315 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
  }
}
