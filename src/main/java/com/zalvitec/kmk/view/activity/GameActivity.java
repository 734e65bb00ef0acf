/*
 * Runs one round of a three-image game: it shows three images side by side, lets the player give
 * each a state, confirms the answers, then shows a score panel with one bar chart per image.
 * GamePresenter drives the screen through the View callbacks implemented here, and
 * SecondStageControl asks checkAccess before it forwards image clicks. One ConstraintSet, cloned
 * from the layout in onCreate, is changed and reapplied by the fullscreen, close and result
 * methods, so its weights and title bias carry over from one call to the next. Boolean flags gate
 * input by phase: images can be clicked until the result view opens, the score panel only after it
 * opens, and the skip button is off while new images animate in.
 */
package com.zalvitec.kmk.view.activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.app.AppCompatActivity;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvitec.kmk.JApplication;
import com.zalvitec.kmk.R;
import com.zalvitec.kmk.control.SecondStageControl;
import com.zalvitec.kmk.domain.model.bunch.Bunch;
import com.zalvitec.kmk.model.ImageObject;
import com.zalvitec.kmk.presenter.GamePresenter;
import com.zalvitec.kmk.tool.ActivityExtraData;
import com.zalvitec.kmk.tool.PremiumCoinManager;
import com.zalvitec.kmk.tool.Toaster;
import com.zalvitec.kmk.tool.ad.AdHandler;
import com.zalvitec.kmk.view.animation.ImageAnimator;
import com.zalvitec.kmk.view.animation.TopCropImageView;
import com.zalvitec.kmk.view.animation.listener.AnimationAnimationListener;
import com.zalvitec.kmk.view.animation.listener.AnimatorAnimatorListener;
import com.zalvitec.kmk.view.chart.ChartInitializer;
import com.zalvitec.kmk.view.custom.JViewContainer;
import com.github.mikephil.charting.charts.BarChart;

import javax.inject.Inject;

public class GameActivity extends AppCompatActivity implements GamePresenter.View, SecondStageControl.ImageAccess {

    @Inject
    GamePresenter presenter;

    @BindView(R.id.rightChart)      BarChart rightChart;
    @BindView(R.id.centerChart)     BarChart centerChart;
    @BindView(R.id.leftChart)       BarChart leftChart;
    @BindView(R.id.skipBunchTextView)       TextView skipBunchTextView;
    @BindView(R.id.main)    ConstraintLayout constraintLayout;
    @BindView(R.id.slideImageNameTextView)  TextView slideImageNameTextView;
    @BindView(R.id.statisticLayout)         ConstraintLayout statisticLayout;
    @BindView(R.id.totalScoreTextView)         TextView totalScoreTextView;

    @BindView(R.id.infoLeft)    ImageButton infoBtnLeft;
    @BindView(R.id.infoCenter)    ImageButton infoBtnCenter;
    @BindView(R.id.infoRight)    ImageButton infoBtnRight;

    @BindView(R.id.userStateLeftView)    View userStateLeftView;
    @BindView(R.id.userStateCenterView)  View userStateCenterView;
    @BindView(R.id.userStateRightView)   View userStateRightView;
    @BindView(R.id.userStateGradLeft)    ImageView userStateGradLeft;
    @BindView(R.id.userStateGradCenter)  ImageView userStateGradCenter;
    @BindView(R.id.userStateGradRight)   ImageView userStateGradRight;

    @BindView(R.id.imageLeft)    TopCropImageView imageLeft;
    @BindView(R.id.imageCenter)  TopCropImageView imageCenter;
    @BindView(R.id.imageRight)   TopCropImageView imageRight;
    @BindView(R.id.imageLeftPreview)    TopCropImageView imageLeftPreview;
    @BindView(R.id.imageCenterPreview)  TopCropImageView imageCenterPreview;
    @BindView(R.id.imageRightPreview)   TopCropImageView imageRightPreview;
    @BindView(R.id.confirmButton)   ImageButton confirmButton;

    /**
     * One container per image slot, indexed 0 left, 1 center, 2 right; openFullscreenImage maps
     * index i to GamePresenter.Position.values()[i], and updateImageState indexes by ordinal, so
     * this order must match Position.
     */
    private JViewContainer[] jViews = new JViewContainer[3];
    /**
     * Holds the accumulated constraints, so each layout method must set every weight and bias it
     * relies on rather than assume the layout's defaults.
     */
    private ConstraintSet constraintSet = new ConstraintSet();
    /**
     * Turned on by openResultView and off by showImages, so tapping the score panel advances only
     * while results are shown.
     */
    private boolean isStatisticClickEnable = false;
    private boolean isAnimationFinish = true;
    /**
     * Read by SecondStageControl through checkAccess; cleared when results open and set again by
     * clearAllStates.
     */
    private boolean isImageClickEnable = true;
    /**
     * False while the appearance animation of a new set of images runs; the completion callback
     * passed to ImageAnimator turns it back on.
     */
    private boolean isSkipButtonEnable = true;

    /**
     * Binding views and injecting the presenter must come first, because initGUIArrays reads bound
     * views and initPresenter and the ad and control setup use the presenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        ButterKnife.bind(this);
        ((JApplication)getApplication()).getMainComponent().inject(this);

        AdHandler.createInterstitialAd(this, presenter);

        // Cloned after binding so the set starts from the inflated layout's constraints.
        constraintSet.clone(constraintLayout);

        initGUIArrays();
        initPresenter();

        ChartInitializer.setContext(this);
        ChartInitializer.init(leftChart);
        ChartInitializer.init(centerChart);
        ChartInitializer.init(rightChart);

        new SecondStageControl(findViewById(R.id.actionPanel))
                .isImageClickEnable(this)
                .setImageLeft(imageLeft)
                .setImageCenter(imageCenter)
                .setImageRight(imageRight)
                .setPresenter(presenter)
                .build();
    }

    /**
     * Each slot starts with the empty gradient id, so the first state change cross-fades from the
     * empty gradient.
     */
    private void initGUIArrays(){
        jViews[0] = new JViewContainer()
                .setImage(imageLeft)
                .setState(userStateLeftView)
                .setStateGradientId(R.drawable.gradient_empty)
                .setGradientImage(userStateGradLeft)
                .setPreviewImage(imageLeftPreview)
                .setInfoButton(infoBtnLeft);

        jViews[1] = new JViewContainer()
                .setImage(imageCenter)
                .setState(userStateCenterView)
                .setStateGradientId(R.drawable.gradient_empty)
                .setGradientImage(userStateGradCenter)
                .setPreviewImage(imageCenterPreview)
                .setInfoButton(infoBtnCenter);

        jViews[2] = new JViewContainer()
                .setImage(imageRight)
                .setState(userStateRightView)
                .setStateGradientId(R.drawable.gradient_empty)
                .setGradientImage(userStateGradRight)
                .setPreviewImage(imageRightPreview)
                .setInfoButton(infoBtnRight);
    }

    /**
     * Copies the shown title to the clipboard and confirms with a toast; a NullPointerException,
     * such as a missing clipboard service, is swallowed and no toast appears.
     */
    @OnClick(R.id.slideImageNameTextView) void OnSlideImageNameTextViewClick(){
        try {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            @SuppressLint("CutPasteId") TextView textView = findViewById(R.id.slideImageNameTextView);
            ClipData clip = ClipData.newPlainText("", textView.getText().toString());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, getResources().getString(R.string.game_element_copy), Toast.LENGTH_LONG).show();
        }catch (NullPointerException ignored){}
    }

    /**
     * Ignored while new images are still animating in.
     */
    @OnClick(R.id.skipBunchTextView) void OnSkipBunchBtn() {
        if (isSkipButtonEnable) presenter.onSkipButtonClick();
    }
    @OnClick(R.id.confirmButton) void OnConfirmButtonClick() {presenter.confirmButtonClick();}
    @OnClick(R.id.resultButton) void OnNextBunchButtonClick() {presenter.nextBunchButtonClick();}
    /**
     * The score panel works as a second "next bunch" button, but only after openResultView has
     * enabled it.
     */
    @OnClick(R.id.statisticLayout) void OnStatisticLayoutClick() {if (isStatisticClickEnable) presenter.nextBunchButtonClick();}
    @OnClick(R.id.infoLeft) void OnInfoButtonLeftClick() {presenter.onInfoButtonClick(GamePresenter.Position.LEFT);}
    @OnClick(R.id.infoCenter) void OnInfoButtonCenterClick() {presenter.onInfoButtonClick(GamePresenter.Position.CENTER);}
    @OnClick(R.id.infoRight) void OnInfoButtonRightClick() {presenter.onInfoButtonClick(GamePresenter.Position.RIGHT);}

    private void initPresenter(){
        presenter.setView(this);
        presenter.setContext(this);
        presenter.init();
    }

    @Override
    public void updateTitle(String title) {
        slideImageNameTextView.setText(title);
    }

    /**
     * Updates the gradient and the state icon of the slot, then leaves fullscreen, so a choice
     * made on an enlarged image returns to the three-image view.
     */
    @Override
    public void updateImageState(GamePresenter.Position position, int state) {
        changeStateBackground(position.ordinal(), state);
        jViews[position.ordinal()].setStateBackground(getStateViewById(state));
        closeFullscreenImage();
    }

    // state: 1 = skull, 2 = kiss, 3 = ring, anything else = empty
    private void changeStateBackground(int position, int state){
        int gradient_id;
        switch (state) {
            case 1:
                gradient_id = R.drawable.gradient_skull;
                break;
            case 2:
                gradient_id = R.drawable.gradient_kiss;
                break;
            case 3:
                gradient_id = R.drawable.gradient_ring;
                break;
            default:
                gradient_id = R.drawable.gradient_empty;
                break;
        }

        Resources resources = getResources();
        Drawable[] drawableArray = {resources.getDrawable(jViews[position].getStateGradientId()), resources.getDrawable(gradient_id)};
        TransitionDrawable transitionDrawable = new TransitionDrawable(drawableArray);
        transitionDrawable.setCrossFadeEnabled(true);
        jViews[position].setStateGradientDrawable(transitionDrawable);
        transitionDrawable.startTransition(500);
        jViews[position].setStateGradientId(gradient_id);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    /**
     * Sets the shared back-pressed flag in ActivityExtraData before closing, and replaces the
     * default exit animation with a downward slide.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityExtraData.isBackPressed = true;
        finish();
        overridePendingTransition(R.anim.slide_from_up, R.anim.slide_to_down);
    }

    @Override
    public void hideBarChart() {
        ChartInitializer.hide(leftChart);
        ChartInitializer.hide(centerChart);
        ChartInitializer.hide(rightChart);
    }

    @Override
    public void onImageClick(ImageView image) {
        openFullscreenImage(image);
    }

    /**
     * Sets all three image weights to 0, then gives weight 1 only to the clicked image, moves the
     * title to bias 0.93, and animates the change with ChangeBounds. Only the clicked slot keeps
     * its state view visible.
     */
    private void openFullscreenImage(ImageView image){

        TransitionManager.beginDelayedTransition(constraintLayout, new ChangeBounds().setStartDelay(0));
        constraintSet.setVerticalBias(R.id.slideImageNameTextView, 0.93f);
        constraintSet.setHorizontalWeight(R.id.imageLeft, 0);
        constraintSet.setHorizontalWeight(R.id.imageCenter, 0);
        constraintSet.setHorizontalWeight(R.id.imageRight, 0);
        if (image.equals(imageLeft)) constraintSet.setHorizontalWeight(R.id.imageLeft, 1);
        if (image.equals(imageCenter)) constraintSet.setHorizontalWeight(R.id.imageCenter, 1);
        if (image.equals(imageRight)) constraintSet.setHorizontalWeight(R.id.imageRight, 1);
        constraintSet.applyTo(constraintLayout);

        for (int i = 0; i < 3; i++) {
            if (jViews[i].getImage().equals(image)){
                jViews[i].setStateVisibility(View.VISIBLE);
                // A failure to fetch the object title is ignored, which leaves the current title
                // text in place.
                try {
                    presenter.updateObjectTitle(GamePresenter.Position.values()[i]);
                } catch (Exception ignored){}
            }else {
                jViews[i].setStateVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Resets all three weights to 0, asks the presenter to show the bunch name again and returns
     * the title to bias 0.76; any previously enlarged image loses its weight 1 here.
     */
    @Override
    public void closeFullscreenImage() {
        TransitionManager.beginDelayedTransition(constraintLayout, new ChangeBounds().setStartDelay(0));
        constraintSet.setHorizontalWeight(R.id.imageLeft, 0);
        constraintSet.setHorizontalWeight(R.id.imageCenter, 0);
        constraintSet.setHorizontalWeight(R.id.imageRight, 0);
        presenter.showBunchName();
        constraintSet.setVerticalBias(R.id.slideImageNameTextView, 0.76f);
        constraintSet.applyTo(constraintLayout);
    }

    /**
     * Starts the next round: it enables image clicks, hides the score panel and clears each slot's
     * state. The preview bitmap is read before the preview is cleared, then becomes the main
     * image, so images loaded into the preview views move into the main views. The confirm button
     * ends hidden, transparent and disabled, so a later fade-in starts from alpha 0.
     */
    @Override
    public void clearAllStates() {
        isImageClickEnable = true;
        statisticLayout.setVisibility(View.GONE);
        for (int i = 0; i < 3; i++){
            jViews[i].clearState();
            Bitmap previewBitmap = jViews[i].getImagePreviewBitmap();
            jViews[i].setPreviewImageBitmap(null);
            jViews[i].setImageBitmap(previewBitmap);
        }
        confirmButton.setVisibility(View.GONE);
        confirmButton.setAlpha(0f);
        confirmButton.setEnabled(false);
    }

    /**
     * Shows the coin amount on the skip button and disables skipping until ImageAnimator runs the
     * completion callback. A fresh ImageAppearanceAnimation is created for each call, so its end
     * counter starts again at 3.
     */
    @Override
    public void showImages(ImageObject[] imageObjects) {
        isStatisticClickEnable = false;
        slideImageNameTextView.setVisibility(View.GONE);
        skipBunchTextView.setText(String.valueOf(PremiumCoinManager.getCurrentAmount()));
        isSkipButtonEnable = false;
        ImageAnimator.animate(jViews, imageObjects, new ImageAppearanceAnimation(), () -> isSkipButtonEnable = true);
    }

    /**
     * Lets the presenter finish its work before the activity closes with the downward slide.
     */
    @Override
    public void finishActivity() {
        presenter.finish();
        finish();
        overridePendingTransition(R.anim.slide_from_up,R.anim.slide_to_down);
    }

    /**
     * Fades the confirm button in or out over 500 ms; the duplicate-answer check runs first and
     * can show an error toast whichever way the button fades. The button becomes VISIBLE when a
     * fade-in starts, but is enabled, or set GONE, only when the fade ends, so it cannot be
     * pressed in the middle of a fade.
     */
    @Override
    public void resultButtonVisible(boolean visibility) {
        if (presenter.checkDuplicateUserAnswers()) Toaster.UserAnswerError(this);
        confirmButton.animate().alpha(visibility ? 1 : 0).setDuration(500).setListener(new AnimatorAnimatorListener(){
            @Override
            public void onAnimationStart(Animator animation) {if (visibility) confirmButton.setVisibility(View.VISIBLE);}
            @Override
            public void onAnimationEnd(Animator animation) {confirmButton.setEnabled(visibility); if (!visibility) confirmButton.setVisibility(View.GONE);
            }}).start();
    }

    /**
     * Queried by SecondStageControl, which received this activity through
     * isImageClickEnable(this).
     */
    @Override
    public boolean checkAccess() {
        return isImageClickEnable;
    }

    /**
     * Counts down from 3 in a synchronized onAnimationEnd and resets the screen only when the
     * third animation ends: 3 to 2 to 1 does nothing, and 1 to 0 clears states, hides the charts
     * and shows the title again.
     */
    public class ImageAppearanceAnimation extends AnimationAnimationListener {
        int endedAnimations = 3;
        @Override
        public synchronized void onAnimationEnd(Animation animation){
            endedAnimations--;
            if (endedAnimations == 0) {
                clearAllStates();
                hideBarChart();
                slideImageNameTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reapplies fullscreen, immersive and no-limits layout flags on each focus change, because the
     * system can show its bars again while focus is elsewhere.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Object 1, 2 and 3 feed the left, center and right chart, each given its bad, normal and good
     * score in that order.
     */
    @Override
    public void showResultOnView(Bunch model) {
        totalScoreTextView.setText(model.getTotalScore());
        ChartInitializer.setData(leftChart, model.getObj1BadScore(), model.getObj1NormalScore(), model.getObj1GoodScore());
        ChartInitializer.setData(centerChart, model.getObj2BadScore(), model.getObj2NormalScore(), model.getObj2GoodScore());
        ChartInitializer.setData(rightChart, model.getObj3BadScore(), model.getObj3NormalScore(), model.getObj3GoodScore());
    }

    /**
     * Hides the confirm button, gives all three images weight 1 with the title at bias 0.75, and
     * switches input so images stop responding and the score panel accepts taps. The panel then
     * slides up from 1.2 times its height below its place over 1000 ms; with a height of 400 px it
     * starts 480 px lower.
     */
    @Override
    public void openResultView(Bunch model) {
        resultButtonVisible(false);
        TransitionManager.beginDelayedTransition(constraintLayout, new ChangeBounds().setStartDelay(0));
        constraintSet.setHorizontalWeight(R.id.imageLeft, 1);
        constraintSet.setHorizontalWeight(R.id.imageCenter, 1);
        constraintSet.setHorizontalWeight(R.id.imageRight, 1);
        constraintSet.setVerticalBias(R.id.slideImageNameTextView, 0.75f);
        constraintSet.applyTo(constraintLayout);

        isImageClickEnable = false;
        isStatisticClickEnable = true;
        statisticLayout.setVisibility(View.VISIBLE);
        totalScoreTextView.setText(model.getTotalScore());

        TranslateAnimation animation = new TranslateAnimation(0, 0, statisticLayout.getHeight()*1.2f, 0);
        animation.setDuration(1000);
        animation.setFillAfter(false);
        statisticLayout.startAnimation(animation);
    }

    /**
     * Returns the icon for states 1 to 3, the same cases as changeStateBackground, and null for
     * any other state.
     */
    @Nullable
    private Drawable getStateViewById(int state){
        switch (state) {
            case 1:
                return getResources().getDrawable(R.drawable.ic_skull_button);
            case 2:
                return getResources().getDrawable(R.drawable.ic_kiss_button);
            case 3:
                return getResources().getDrawable(R.drawable.ic_ring_button);
            default:
                return null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
