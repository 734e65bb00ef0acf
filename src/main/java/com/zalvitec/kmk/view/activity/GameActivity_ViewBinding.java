/*
 * Binds a game screen's views and click handlers to a GameActivity using ButterKnife's lookup
 * helpers, then releases them again. The constructor finds each required view by id under a root
 * view, stores it in a field of the activity, and attaches a debouncing listener to each clickable
 * view that calls one activity method. unbind() must run at most once after construction: it
 * clears the activity's view fields and detaches every listener this class attached.
 */
package com.zalvitec.kmk.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvitec.kmk.R;
import com.zalvitec.kmk.view.animation.TopCropImageView;
import com.github.mikephil.charting.charts.BarChart;

public class GameActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets it to null, and that null marks the bindings as already
   * cleared.
   */
  private GameActivity target;

  /**
   * Each ...ClickView field keeps the view a listener was set on, so unbind() can detach it; two
   * of them (skip and next bunch) have no matching activity field to reach them through.
   */
  private View statisticLayoutClickView;

  private View infoLeftClickView;

  private View infoCenterClickView;

  private View infoRightClickView;

  private View confirmButtonClickView;

  private View slideImageNameClickView;

  private View skipBunchBtnClickView;

  private View nextBunchButtonClickView;

  @UiThread
  public GameActivity_ViewBinding(GameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameActivity_ViewBinding(final GameActivity target, View source) {
    this.target = target;

    View view;
    target.userStateGradLeft = Utils.findRequiredViewAsType(source, R.id.userStateGradLeft, "field 'userStateGradLeft'", ImageView.class);
    target.userStateGradCenter = Utils.findRequiredViewAsType(source, R.id.userStateGradCenter, "field 'userStateGradCenter'", ImageView.class);
    target.userStateGradRight = Utils.findRequiredViewAsType(source, R.id.userStateGradRight, "field 'userStateGradRight'", ImageView.class);
    // The view is looked up untyped first because it serves both as the field value, after the
    // cast, and as the click target.
    view = Utils.findRequiredView(source, R.id.statisticLayout, "field 'statisticLayout' and method 'OnStatisticLayoutClick'");
    target.statisticLayout = Utils.castView(view, R.id.statisticLayout, "field 'statisticLayout'", ConstraintLayout.class);
    statisticLayoutClickView = view;
    // Every click listener follows this pattern: the debouncing base class passes an accepted
    // click to doClick, which calls one no-argument method on the activity; the clicked view
    // itself is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnStatisticLayoutClick();
      }
    });
    target.totalScoreTextView = Utils.findRequiredViewAsType(source, R.id.totalScoreTextView, "field 'totalScoreTextView'", TextView.class);
    target.imageLeft = Utils.findRequiredViewAsType(source, R.id.imageLeft, "field 'imageLeft'", TopCropImageView.class);
    target.imageCenter = Utils.findRequiredViewAsType(source, R.id.imageCenter, "field 'imageCenter'", TopCropImageView.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.imageRight, "field 'imageRight'", TopCropImageView.class);
    view = Utils.findRequiredView(source, R.id.infoLeft, "field 'infoBtnLeft' and method 'OnInfoButtonLeftClick'");
    target.infoBtnLeft = Utils.castView(view, R.id.infoLeft, "field 'infoBtnLeft'", ImageButton.class);
    infoLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnInfoButtonLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.infoCenter, "field 'infoBtnCenter' and method 'OnInfoButtonCenterClick'");
    target.infoBtnCenter = Utils.castView(view, R.id.infoCenter, "field 'infoBtnCenter'", ImageButton.class);
    infoCenterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnInfoButtonCenterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.infoRight, "field 'infoBtnRight' and method 'OnInfoButtonRightClick'");
    target.infoBtnRight = Utils.castView(view, R.id.infoRight, "field 'infoBtnRight'", ImageButton.class);
    infoRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnInfoButtonRightClick();
      }
    });
    target.imageLeftPreview = Utils.findRequiredViewAsType(source, R.id.imageLeftPreview, "field 'imageLeftPreview'", TopCropImageView.class);
    target.imageCenterPreview = Utils.findRequiredViewAsType(source, R.id.imageCenterPreview, "field 'imageCenterPreview'", TopCropImageView.class);
    target.imageRightPreview = Utils.findRequiredViewAsType(source, R.id.imageRightPreview, "field 'imageRightPreview'", TopCropImageView.class);
    // These three fields take a plain View, so no cast or type check is applied.
    target.userStateLeftView = Utils.findRequiredView(source, R.id.userStateLeftView, "field 'userStateLeftView'");
    target.userStateCenterView = Utils.findRequiredView(source, R.id.userStateCenterView, "field 'userStateCenterView'");
    target.userStateRightView = Utils.findRequiredView(source, R.id.userStateRightView, "field 'userStateRightView'");
    view = Utils.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'OnConfirmButtonClick'");
    target.confirmButton = Utils.castView(view, R.id.confirmButton, "field 'confirmButton'", ImageButton.class);
    confirmButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnConfirmButtonClick();
      }
    });
    target.leftChart = Utils.findRequiredViewAsType(source, R.id.leftChart, "field 'leftChart'", BarChart.class);
    target.centerChart = Utils.findRequiredViewAsType(source, R.id.centerChart, "field 'centerChart'", BarChart.class);
    target.rightChart = Utils.findRequiredViewAsType(source, R.id.rightChart, "field 'rightChart'", BarChart.class);
    // The activity's constraintLayout field is bound to the view with id main, not an id of the
    // same name.
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.main, "field 'constraintLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.slideImageNameTextView, "field 'slideImageNameTextView' and method 'OnSlideImageNameTextViewClick'");
    target.slideImageNameTextView = Utils.castView(view, R.id.slideImageNameTextView, "field 'slideImageNameTextView'", TextView.class);
    slideImageNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnSlideImageNameTextViewClick();
      }
    });
    target.skipBunchTextView = Utils.findRequiredViewAsType(source, R.id.skipBunchTextView, "field 'skipBunchTextView'", TextView.class);
    // Only a handler is bound here; the activity gets no field for this button, so the local
    // reference in skipBunchBtnClickView is the only one kept.
    view = Utils.findRequiredView(source, R.id.skipBunchBtn, "method 'OnSkipBunchBtn'");
    skipBunchBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnSkipBunchBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextBunchButton, "method 'OnNextBunchButtonClick'");
    nextBunchButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnNextBunchButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameActivity target = this.target;
    // A second call, or a call after a failed clear, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so even if a later step throws, a repeat call is refused
    // rather than run twice.
    this.target = null;

    // Nulling the activity's fields drops its references to views of the released layout.
    target.userStateGradLeft = null;
    target.userStateGradCenter = null;
    target.userStateGradRight = null;
    target.statisticLayout = null;
    target.totalScoreTextView = null;
    target.imageLeft = null;
    target.imageCenter = null;
    target.imageRight = null;
    target.infoBtnLeft = null;
    target.infoBtnCenter = null;
    target.infoBtnRight = null;
    target.imageLeftPreview = null;
    target.imageCenterPreview = null;
    target.imageRightPreview = null;
    target.userStateLeftView = null;
    target.userStateCenterView = null;
    target.userStateRightView = null;
    target.confirmButton = null;
    target.leftChart = null;
    target.centerChart = null;
    target.rightChart = null;
    target.constraintLayout = null;
    target.slideImageNameTextView = null;
    target.skipBunchTextView = null;

    // Each listener holds the activity, so removing it stops clicks from reaching an unbound
    // activity; the view reference is then dropped as well.
    statisticLayoutClickView.setOnClickListener(null);
    statisticLayoutClickView = null;
    infoLeftClickView.setOnClickListener(null);
    infoLeftClickView = null;
    infoCenterClickView.setOnClickListener(null);
    infoCenterClickView = null;
    infoRightClickView.setOnClickListener(null);
    infoRightClickView = null;
    confirmButtonClickView.setOnClickListener(null);
    confirmButtonClickView = null;
    slideImageNameClickView.setOnClickListener(null);
    slideImageNameClickView = null;
    skipBunchBtnClickView.setOnClickListener(null);
    skipBunchBtnClickView = null;
    nextBunchButtonClickView.setOnClickListener(null);
    nextBunchButtonClickView = null;
  }
}
