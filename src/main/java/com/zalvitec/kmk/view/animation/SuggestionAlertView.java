/*
 * Shows a tinted alert with a message, slides it from the middle of its parent to the top, and
 * after a second slides it back. The init method reads the views and captures two constraint sets
 * from the same layout. The show method sets colour and text for a flag, then animates toward the
 * top set, and the end listener animates back to the reset set. init must run before show, because
 * show uses the views and constraint sets that init fills.
 */
package com.zalvitec.kmk.view.animation;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.transition.ChangeBounds;
import android.support.transition.Transition;
import android.support.transition.TransitionManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.zalvitec.kmk.R;

import javax.inject.Inject;

public class SuggestionAlertView {

    private Resources resources;
    /**
     * Both sets are cloned from the root at the same moment; applyConstraint later gets vertical
     * bias 0 (top), while resetConstraint keeps the 0.5 (centered) that init sets first.
     */
    private ConstraintSet applyConstraint = new ConstraintSet();
    private ConstraintSet resetConstraint = new ConstraintSet();

    private ConstraintLayout suggestionRoot;
    private ConstraintLayout suggestionView;
    private TextView suggestionAlertTV;

    public static final String SUCCESS = "SUCCESS";
    public static final String WARNING = "WARNING";
    public static final String ERROR = "ERROR";

    @Inject
    public SuggestionAlertView() {
    }

    /**
     * Bias is set to 0.5 before cloning so that both snapshots hold the centered position.
     */
    public void init(AppCompatActivity activity) {
        resources = activity.getResources();

        suggestionRoot = activity.findViewById(R.id.suggestionRoot);
        suggestionView = activity.findViewById(R.id.suggestionAlertView);
        suggestionAlertTV = activity.findViewById(R.id.suggestionAlertTV);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) suggestionView.getLayoutParams();
        layoutParams.verticalBias = 0.5f;
        suggestionView.setLayoutParams(layoutParams);

        applyConstraint.clone(suggestionRoot);
        resetConstraint.clone(suggestionRoot);
    }

    public void show(String flag) {

        // A flag that matches no case keeps the previous tint and text, and the alert is still
        // shown.
        switch (flag) {
            case SUCCESS:
                suggestionView.getBackground().setTint(resources.getColor(R.color.suggestionSuccessAlert));
                suggestionAlertTV.setText(resources.getString(R.string.suggestion_success));
                break;
            case WARNING:
                suggestionView.getBackground().setTint(resources.getColor(R.color.suggestionWarningAlert));
                suggestionAlertTV.setText(resources.getString(R.string.suggestion_warning));
                break;
            case ERROR:
                suggestionView.getBackground().setTint(resources.getColor(R.color.suggestionErrorAlert));
                suggestionAlertTV.setText(resources.getString(R.string.suggestion_error));
                break;
        }

        show();
    }

    private void show() {
        ChangeBounds transition = new ChangeBounds();
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                // Return trip starts only after the slide to the top has finished, held for 1000
                // ms by the start delay.
                ChangeBounds resetTransition = new ChangeBounds();
                resetTransition.setStartDelay(1000);
                TransitionManager.beginDelayedTransition(suggestionRoot, resetTransition);
                resetConstraint.applyTo(suggestionRoot);
            }

            @Override
            public void onTransitionCancel(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionPause(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionResume(@NonNull Transition transition) {

            }
        });
        // The transition must begin before the constraints change so that the bounds change is
        // animated rather than applied at once.
        TransitionManager.beginDelayedTransition(suggestionRoot, transition);

        applyConstraint.setVerticalBias(R.id.suggestionAlertView, 0.0f);
        applyConstraint.applyTo(suggestionRoot);
    }
}
