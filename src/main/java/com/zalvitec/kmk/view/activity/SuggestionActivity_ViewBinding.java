/*
 * Connects the four click targets of SuggestionActivity to its handler methods through
 * ButterKnife, and removes those connections on unbind. Views are looked up by id under a root
 * view, and findRequiredView fails if one is absent, using the given description in its message.
 * Each view is stored in a field so unbind can clear its listener later.
 */
package com.zalvitec.kmk.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvitec.kmk.R;

public class SuggestionActivity_ViewBinding implements Unbinder {
  private SuggestionActivity target;

  private View view2131296517;

  private View view2131296516;

  private View view2131296450;

  private View view2131296448;

  @UiThread
  public SuggestionActivity_ViewBinding(SuggestionActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestionActivity_ViewBinding(final SuggestionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.suggestionActivitySendBtn, "method 'onSendBtnClick'");
    view2131296517 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on send does not
    // normally submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.suggestionActivityBackBtn, "method 'onBackBtnClick'");
    view2131296516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioMaleTypeBtn, "method 'onRadioMaleTypeBtnClick'");
    view2131296450 = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener drops the anonymous class, which holds target, so the views no longer
    // reference the activity.
    view2131296517.setOnClickListener(null);
    view2131296517 = null;
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
  }
}
