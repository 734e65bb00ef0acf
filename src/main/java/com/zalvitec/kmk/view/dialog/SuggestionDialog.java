/*
 * Shows a dialog in which the user enters three characters and either one shared anime (checkbox
 * ticked) or one anime per character, then sends the trimmed text through
 * SplashPresenter.sendSuggestion. open builds and shows the dialog and only then looks up the
 * input views, because they belong to the shown dialog's layout. Those views are kept in fields
 * shared by the send handler, isInputCorrect and addListeners. A send press marks each empty
 * required field with an error and keeps the dialog open. The field's watcher clears that error on
 * its next edit.
 */
package com.zalvitec.kmk.view.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.zalvitec.kmk.R;
import com.zalvitec.kmk.presenter.SplashPresenter;
import com.zalvitec.kmk.tool.Toaster;

public class SuggestionDialog {

    private EditText suggestionCharacterFirst = null;
    private EditText suggestionCharacterSecond = null;
    private EditText suggestionCharacterThird = null;
    private EditText suggestionAnimeFirst = null;
    private EditText suggestionAnimeSecond = null;
    private EditText suggestionAnimeThird = null;
    private CheckBox suggestionCheckBox = null;

    public void open(Context context, SplashPresenter splashPresenter) {
        Resources res = context.getResources();
        AlertDialog.Builder ad = new AlertDialog.Builder(context, R.style.SettingsAlertDialogStyle);

        ad.setTitle(res.getString(R.string.splash_settings_add_suggestion_title));
        ad.setView(R.layout.suggestion);
        // The null listener only creates the button; the real handler is attached after show(),
        // since getButton has no button to return before the dialog is shown.
        ad.setPositiveButton(res.getString(R.string.main_send), null);
        ad.setNegativeButton(res.getString(R.string.main_cancel), null);

        // The dialog must be shown first so that setView's layout is inflated and the findViewById
        // calls below can find the fields.
        final AlertDialog dialog = ad.show();


        // Own click listener so the dialog stays open while the input is invalid
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // The handler reads the fields assigned further down; this works because a click can only
        // arrive after open has returned.
        positiveButton.setOnClickListener(view -> {
            if(isInputCorrect(context)) {
                // With the box ticked the four-argument overload gets one anime and three
                // characters, e.g. ("X", "A", "B", "C"); otherwise all six values go to the
                // six-argument overload, three anime before three characters.
                if(suggestionCheckBox.isChecked())
                    splashPresenter.sendSuggestion(getString(suggestionAnimeFirst), getString(suggestionCharacterFirst), getString(suggestionCharacterSecond), getString(suggestionCharacterThird));
                else
                    splashPresenter.sendSuggestion(getString(suggestionAnimeFirst), getString(suggestionAnimeSecond), getString(suggestionAnimeThird),
                            getString(suggestionCharacterFirst), getString(suggestionCharacterSecond), getString(suggestionCharacterThird));
                // The toast and dismiss run only after a valid send; an invalid press leaves the
                // dialog and its entries in place.
                Toaster.SuggestionSent(context);
                dialog.dismiss();
            }
        });


        suggestionCharacterFirst = dialog.findViewById(R.id.suggestionCharacterFirst);
        suggestionCharacterSecond = dialog.findViewById(R.id.suggestionCharacterSecond);
        suggestionCharacterThird = dialog.findViewById(R.id.suggestionCharacterThird);
        suggestionAnimeFirst = dialog.findViewById(R.id.suggestionAnimeFirst);
        suggestionAnimeSecond = dialog.findViewById(R.id.suggestionAnimeSecond);
        suggestionAnimeThird = dialog.findViewById(R.id.suggestionAnimeThird);
        suggestionCheckBox = dialog.findViewById(R.id.suggestionFromOneAnimeCB);

        // Ticking hides the second and third anime fields and switches the first field's hint;
        // isInputCorrect then skips the hidden fields, so any text left in them is neither checked
        // nor sent.
        suggestionCheckBox.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if(isChecked) {
                suggestionAnimeFirst.setHint(res.getText(R.string.splash_settings_add_suggestion_anime_title));
                suggestionAnimeSecond.setVisibility(View.GONE);
                suggestionAnimeThird.setVisibility(View.GONE);
            }
            else {
                suggestionAnimeFirst.setHint(res.getText(R.string.splash_settings_add_suggestion_anime_title_first));
                suggestionAnimeSecond.setVisibility(View.VISIBLE);
                suggestionAnimeThird.setVisibility(View.VISIBLE);
            }
        });

        // Must run after the views are looked up, since each watcher is attached to a field
        // assigned above.
        addListeners();
    }


    /**
     * Gives every field a watcher that removes its error mark on any edit, so marks set by
     * isInputCorrect vanish as the user types.
     */
    private void addListeners() {
        suggestionCharacterFirst.addTextChangedListener(new SuggestionDialog.MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                suggestionCharacterFirst.setError(null);
            }
        });
        suggestionCharacterSecond.addTextChangedListener(new SuggestionDialog.MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                suggestionCharacterSecond.setError(null);
            }
        });
        suggestionCharacterThird.addTextChangedListener(new SuggestionDialog.MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                suggestionCharacterThird.setError(null);
            }
        });
        suggestionAnimeFirst.addTextChangedListener(new SuggestionDialog.MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                suggestionAnimeFirst.setError(null);
            }
        });
        suggestionAnimeSecond.addTextChangedListener(new SuggestionDialog.MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                suggestionAnimeSecond.setError(null);
            }
        });
        suggestionAnimeThird.addTextChangedListener(new SuggestionDialog.MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                suggestionAnimeThird.setError(null);
            }
        });
    }

    /**
     * Adapter with empty before/on-change methods, so the anonymous watchers only implement
     * afterTextChanged.
     */
    abstract class MyTextWatcher implements TextWatcher {
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
        public abstract void afterTextChanged(Editable editable);
    }

    /**
     * Tests every required field rather than stopping at the first gap, so all empty fields are
     * marked at once. Example: ticked box, characters "A", "  ", "C" and anime "X" marks only the
     * second character and returns false.
     */
    private boolean isInputCorrect(Context context) {
        String errorMessage = context.getResources().getString(R.string.main_empty);
        // Mark every empty field with an error
        if(getString(suggestionCharacterFirst).isEmpty()) suggestionCharacterFirst.setError(errorMessage);
        if(getString(suggestionCharacterSecond).isEmpty()) suggestionCharacterSecond.setError(errorMessage);
        if(getString(suggestionCharacterThird).isEmpty()) suggestionCharacterThird.setError(errorMessage);
        // With one shared anime only the first anime field is required.
        if(suggestionCheckBox.isChecked()) {
            if(getString(suggestionAnimeFirst).isEmpty()) suggestionAnimeFirst.setError(errorMessage);
            return !(getString(suggestionCharacterFirst).isEmpty() ||
                     getString(suggestionCharacterSecond).isEmpty() ||
                     getString(suggestionCharacterThird).isEmpty() ||
                     getString(suggestionAnimeFirst).isEmpty());
        }
        if(getString(suggestionAnimeFirst).isEmpty()) suggestionAnimeFirst.setError(errorMessage);
        if(getString(suggestionAnimeSecond).isEmpty()) suggestionAnimeSecond.setError(errorMessage);
        if(getString(suggestionAnimeThird).isEmpty()) suggestionAnimeThird.setError(errorMessage);
        return !(getString(suggestionCharacterFirst).isEmpty() ||
                 getString(suggestionCharacterSecond).isEmpty() ||
                 getString(suggestionCharacterThird).isEmpty() ||
                 getString(suggestionAnimeFirst).isEmpty() ||
                 getString(suggestionAnimeSecond).isEmpty() ||
                 getString(suggestionAnimeThird).isEmpty());
    }

    /**
     * Trimming makes whitespace-only input count as empty and strips outer spaces from the values
     * sent.
     */
    private String getString(EditText editText) {
        return editText.getText().toString().trim();
    }
}
