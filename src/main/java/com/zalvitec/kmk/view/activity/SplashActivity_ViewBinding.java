/*
 * Attaches SplashActivity's annotated views and click handlers by id, and undoes that in unbind.
 * The constructor looks up each required view under source, fills seven view fields and installs
 * eight debouncing listeners that forward taps to the activity's handler methods. Every clickable
 * view is kept in a private field so that unbind can detach its listener. unbind clears the fields
 * and listeners and may run only once per instance.
 */
package com.zalvitec.kmk.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvitec.kmk.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View bonusCoinsFabView;

  private View openAnimeListBtnView;

  private View emailViewView;

  private View clearUserStateBtnView;

  private View openPrivacyPolicyPageBtnView;

  private View addCustomSuggestionBtnView;

  private View filterBtnView;

  private View enterButtonCustomView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.standardBtnLayout = Utils.findRequiredViewAsType(source, R.id.standardBtnLayout, "field 'standardBtnLayout'", ConstraintLayout.class);
    target.adAppBtn = Utils.findRequiredViewAsType(source, R.id.adAppBtn, "field 'adAppBtn'", Button.class);
    target.likeFab = Utils.findRequiredViewAsType(source, R.id.likeFab, "field 'likeFab'", FloatingActionButton.class);
    target.settingsFab = Utils.findRequiredViewAsType(source, R.id.settingsFab, "field 'settingsFab'", FloatingActionButton.class);
    // bonusCoinsFab is both a field and a click target, so it is found once and then cast, and the
    // same view is kept for detaching its listener.
    view = Utils.findRequiredView(source, R.id.bonusCoinsFab, "field 'bonusCoinsFab' and method 'OnGetBonusCoinsFab'");
    target.bonusCoinsFab = Utils.castView(view, R.id.bonusCoinsFab, "field 'bonusCoinsFab'", FloatingActionButton.class);
    bonusCoinsFabView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances, so
    // a second tap arriving before the flag is re-enabled on the main thread is dropped, even on
    // another button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnGetBonusCoinsFab();
      }
    });
    target.bunchNumberBadgeCustom = Utils.findRequiredViewAsType(source, R.id.bunchNumberBadgeCustom, "field 'bunchNumberBadgeCustom'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    // The same local variable is reused for each click-only view, and each view is stored in its
    // own field before its listener is attached.
    view = Utils.findRequiredView(source, R.id.openAnimeListBtn, "method 'OpenAnimeListBtn'");
    openAnimeListBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OpenAnimeListBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.emailView, "method 'OnEmailViewClick'");
    emailViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnEmailViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.clearUserStateBtn, "method 'OnClearUserStateClick'");
    clearUserStateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClearUserStateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.openPrivacyPolicyPageBtn, "method 'OnOpenPrivacyPolicyPageBtn'");
    openPrivacyPolicyPageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnOpenPrivacyPolicyPageBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.addCustomSuggestionBtn, "method 'AddSuggestionBtn'");
    addCustomSuggestionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AddSuggestionBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.filterBtn, "method 'OnFilterButtonClick'");
    filterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnFilterButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.enterButtonCustom, "method 'OnEnterCustomButtonClick'");
    enterButtonCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnEnterCustomButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second call throws, because target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.standardBtnLayout = null;
    target.adAppBtn = null;
    target.likeFab = null;
    target.settingsFab = null;
    target.bonusCoinsFab = null;
    target.bunchNumberBadgeCustom = null;
    target.ratingBar = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listeners that capture target.
    bonusCoinsFabView.setOnClickListener(null);
    bonusCoinsFabView = null;
    openAnimeListBtnView.setOnClickListener(null);
    openAnimeListBtnView = null;
    emailViewView.setOnClickListener(null);
    emailViewView = null;
    clearUserStateBtnView.setOnClickListener(null);
    clearUserStateBtnView = null;
    openPrivacyPolicyPageBtnView.setOnClickListener(null);
    openPrivacyPolicyPageBtnView = null;
    addCustomSuggestionBtnView.setOnClickListener(null);
    addCustomSuggestionBtnView = null;
    filterBtnView.setOnClickListener(null);
    filterBtnView = null;
    enterButtonCustomView.setOnClickListener(null);
    enterButtonCustomView = null;
  }
}
