/*
 * Lets the user pick three characters, each chosen by source and then by name, and submits them as
 * one group. Every list comes from the shared ActivityExtraData.objects list, filtered by the
 * current type string. reloadOrigins fills the three source spinners, picking a source calls
 * reloadSpinner to fill the matching character spinner, and picking a character calls reloadImage
 * to load that object's picture. Index 0–2 ties together the same-position image view, source
 * spinner and character spinner. The send button turns the three picks into ids and, if they
 * differ, passes a UserBunch to CreateUserBunch, with the alert view showing the result.
 */
package com.zalvitec.kmk.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvitec.kmk.JApplication;
import com.zalvitec.kmk.R;
import com.zalvitec.kmk.domain.model.object.JObject;
import com.zalvitec.kmk.domain.model.userbunch.UserBunch;
import com.zalvitec.kmk.executor.firebase.database.CreateUserBunch;
import com.zalvitec.kmk.tool.ActivityExtraData;
import com.zalvitec.kmk.view.animation.SuggestionAlertView;
import com.zalvitec.kmk.view.custom.ImageWrapper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.inject.Inject;

public class SuggestionActivity extends AppCompatActivity {

    /**
     * Set by the main component in onCreate; init(this) there must run before any show call.
     */
    @Inject
    SuggestionAlertView suggestionAlertView;

    /**
     * The three arrays are parallel and hold exactly three entries each, since reloadOrigins loops
     * j from 0 to 2 and onSendBtnClick reads indexes 0, 1 and 2 directly.
     */
    ImageView[] imageViews;
    Spinner[] sourceSpinnerViews;
    Spinner[] characterSpinnerViews;
    /**
     * Filter applied to every origin and character lookup; the radio buttons switch it between
     * "anime_male" and "anime", and the default matches the male button.
     */
    String type = "anime_male";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
        ButterKnife.bind(this);
        ((JApplication) getApplication()).getMainComponent().inject(this);
        imageViews = new ImageView[]{
                findViewById(R.id.suggestionImageLeft),
                findViewById(R.id.suggestionImageCenter),
                findViewById(R.id.suggestionImageRight),
        };
        sourceSpinnerViews = new Spinner[]{
                findViewById(R.id.sourceFirst),
                findViewById(R.id.sourceSecond),
                findViewById(R.id.sourceThird)
        };
        characterSpinnerViews = new Spinner[]{
                findViewById(R.id.characterFirst),
                findViewById(R.id.characterSecond),
                findViewById(R.id.characterThird)
        };
        suggestionAlertView.init(this);
        // Needs the spinner arrays built above, because it installs adapters and listeners on
        // sourceSpinnerViews.
        reloadOrigins();
    }

    /**
     * The listener keeps this call's characters array, so a selected position always indexes the
     * same array the adapter displays.
     */
    private void reloadSpinner(int index, String origin){
        Spinner spinner = characterSpinnerViews[index];
        String[] characters = findCharacters(origin);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item,
                characters);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                reloadImage(index, origin, characters[position]);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });

    }

    /**
     * Uses the first object matching both origin and name; if none matches, the image is left as
     * it was. The download runs asynchronously, and its bitmap goes to the view through
     * setImageBitmap.
     */
    private void reloadImage(int index, String origin, String name){
        ImageView imageView = imageViews[index];
        for(JObject o: ActivityExtraData.objects){
            if(o.getOrigin().equals(origin) && o.getName().equals(name)){
                new ImageWrapper.DownloadImageTask(imageView::setImageBitmap).execute(o.getImageUrl());
                return;
            }
        }
    }

    /**
     * TreeSet removes duplicates and sorts, so objects with origins B, A, A give ["A", "B"]; the
     * origin "123" is always left out.
     */
    private String[] findOrigins(){
        List<JObject> objects = ActivityExtraData.objects;
        SortedSet<String> set = new TreeSet<>();
        for (JObject o: objects){
            if(!o.getOrigin().equals("123") && o.getType().equals(type))
                set.add(o.getOrigin());
        }
        // Converts the Object[] from toArray into a String[] that ArrayAdapter<String> accepts.
        return Arrays.copyOf(set.toArray(),set.size(),String[].class);
    }

    /**
     * Names come from a HashSet, so duplicates are dropped but the order shown in the spinner is
     * not sorted.
     */
    private String[] findCharacters(String origin){
        List<JObject> objects = ActivityExtraData.objects;
        Set<String> set = new HashSet<>();
        for (JObject o: objects){
            if(o.getOrigin().equals(origin) && o.getType().equals(type))
                set.add(o.getName());
        }
        return Arrays.copyOf(set.toArray(),set.size(),String[].class);
    }

    @OnClick(R.id.suggestionActivitySendBtn)
    public void onSendBtnClick(){
        // getSelectedItem returns null on an empty spinner; getObjectId then matches nothing and
        // yields -1. The lookup matches origin and name only, not type.
        Long id1 = getObjectId(sourceSpinnerViews[0].getSelectedItem(),
                characterSpinnerViews[0].getSelectedItem());
        Long id2 = getObjectId(sourceSpinnerViews[1].getSelectedItem(),
                characterSpinnerViews[1].getSelectedItem());
        Long id3 = getObjectId(sourceSpinnerViews[2].getSelectedItem(),
                characterSpinnerViews[2].getSelectedItem());

        // The set detects repeats: picking A/x twice plus B/y gives two ids, size 2, so the
        // warning shows. Two unresolved picks both map to -1 and trigger it too.
        Set<Long> set = new HashSet<>();
        set.add(id1);
        set.add(id2);
        set.add(id3);

        if(set.size() != 3){
            suggestionAlertView.show(SuggestionAlertView.WARNING);
            return;
        }else{
            String origins = getOrigin(id1) + " / " + getOrigin(id2) + " / " + getOrigin(id3);
            String origin;
            // One shared source is stored as is; mixed sources are stored as the joined string,
            // e.g. "A / B / A".
            if(getOrigin(id1).equals(getOrigin(id2)) && getOrigin(id2).equals(getOrigin(id3)))
                origin = getOrigin(id1);
            else origin = origins;
            Long score = getObjectScore(id1)+getObjectScore(id2)+getObjectScore(id3);
            // The outcome comes back through the listener, which shows SUCCESS or ERROR in the
            // alert view.
            new CreateUserBunch().setCompleteListener(new CreateUserBunch.CompleteListener() {
                @Override
                public void onSuccess() {
                    suggestionAlertView.show(SuggestionAlertView.SUCCESS);
                }

                @Override
                public void onError() {
                    suggestionAlertView.show(SuggestionAlertView.ERROR);
                }
            }).execute(this, new UserBunch(origin,id1,id2,id3,type,score));
        }


    }

    @OnClick(R.id.suggestionActivityBackBtn)
    public void onBackBtnClick(){
        onBackPressed();
    }

    /**
     * Changing type rebuilds the source spinners; the character spinners are refilled later
     * through the source listeners.
     */
    @OnClick(R.id.radioMaleTypeBtn) public void onRadioMaleTypeBtnClick(){
        this.type = "anime_male";
        reloadOrigins();
    }

    @OnClick(R.id.radioFemaleTypeBtn) public void onRadioFemaleTypeBtnClick(){
        this.type = "anime";
        reloadOrigins();
    }

    /**
     * One origins array backs all three adapters, and each listener indexes it by position. finalJ
     * exists because the anonymous listener can capture only an effectively final local.
     */
    private void reloadOrigins() {
        String[] origins = findOrigins();

        for (int j = 0; j < 3; j++) {
            Spinner spinner = sourceSpinnerViews[j];
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                    android.R.layout.simple_spinner_item,
                    origins);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
            int finalJ = j;
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    reloadSpinner(finalJ, origins[position]);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {

                }
            });
        }
    }

    /**
     * Returns the origin of the first object with this id, or "" when no id matches.
     */
    private String getOrigin(Long id){
        for(JObject o: ActivityExtraData.objects){
            if(o.getId().equals(id))
                return o.getOrigin();
        }
        return "";
    }

    /**
     * Takes Object because getSelectedItem returns Object; String.equals still matches when the
     * item is a String. -1 marks "not found".
     */
    private Long getObjectId(Object origin, Object name){
        for(JObject o: ActivityExtraData.objects){
            if(o.getOrigin().equals(origin) && o.getName().equals(name))
                return o.getId();
        }
        return -1L;
    }

    private Long getObjectScore(Long id){
        return 0L;
    }
}
