/*
 * Holds one bunch as read from JSON through the Gson field names: an id, names, a type, three
 * object ids and, for each object, bad, normal and good counters. The counters change in three
 * ways: updateStatistic adds one per answered key from a UserAnswer, its map overload adds parsed
 * amounts, and updateFakeStatistic adds amounts drawn from Random. An answer key is bad, normal or
 * good followed by 1, 2 or 3, and the digit picks the object. Every counter is a boxed Long, so it
 * must be set before any update or getTotalScore call, as the UserBunch constructor does.
 */
package com.zalvitec.kmk.domain.model.bunch;

import com.zalvitec.kmk.domain.model.answer.UserAnswer;
import com.zalvitec.kmk.domain.model.userbunch.UserBunch;
import com.zalvitec.kmk.domain.tool.Random;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

public class Bunch implements Serializable {

    @Override
    public String toString() {
        // The display text is the name alone, so it is null when the JSON carried no name.
        return getName();
    }

    /**
     * Equality and the hash use mId only. Two bunches with the same id are equal even when their
     * names or scores differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Bunch bunch = (Bunch) o;
        // Objects.equals also makes two bunches with null ids equal.
        return Objects.equals(mId, bunch.mId);
    }

    @Override
    public int hashCode() {
        // A null id hashes to zero, which matches equals treating null ids as equal.
        return Objects.hashCode(mId);
    }

    @SerializedName("author_id")
    private Long mAuthorId;

    public Long getScore() {
        return score;
    }

    public void setScore(Long score) {
        this.score = score;
    }

    @SerializedName("score")
    private Long score;

    public Long getAuthorId() {
        return mAuthorId;
    }

    public void setAuthorId(Long mAuthorId) {
        this.mAuthorId = mAuthorId;
    }

    @SerializedName("cancel_amount")
    private Long mCancelAmount;

    public Long getCancelAmount() {
        return mCancelAmount;
    }

    public void setCancelAmount(Long mCancelAmount) {
        this.mCancelAmount = mCancelAmount;
    }

    @SerializedName("id")
    private String mId;

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    @SerializedName("name")
    private String mName;

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    @SerializedName("name_local")
    private String mNameLocal;

    public String getNameLocal() {
        return mNameLocal;
    }

    public void setNameLocal(String mNameLocal) {
        this.mNameLocal = mNameLocal;
    }

    /**
     * This and the other eight counters stay null until set. The update methods unbox them, so a
     * null counter makes them throw NullPointerException.
     */
    @SerializedName("obj1_bad_score")
    private Long mObj1BadScore;

    public Long getObj1BadScore() {
        return mObj1BadScore;
    }

    public void setObj1BadScore(Long mObj1BadScore) {
        this.mObj1BadScore = mObj1BadScore;
    }

    @SerializedName("obj1_good_score")
    private Long mObj1GoodScore;

    public Long getObj1GoodScore() {
        return mObj1GoodScore;
    }

    public void setObj1GoodScore(Long mObj1GoodScore) {
        this.mObj1GoodScore = mObj1GoodScore;
    }

    @SerializedName("obj1_id")
    private Long mObj1Id;

    public Long getObj1Id() {
        return mObj1Id;
    }

    public void setObj1Id(Long mObj1Id) {
        this.mObj1Id = mObj1Id;
    }

    @SerializedName("obj1_normal_score")
    private Long mObj1NormalScore;

    public Long getObj1NormalScore() {
        return mObj1NormalScore;
    }

    public void setObj1NormalScore(Long mObj1NormalScore) {
        this.mObj1NormalScore = mObj1NormalScore;
    }

    @SerializedName("obj2_bad_score")
    private Long mObj2BadScore;

    public Long getObj2BadScore() {
        return mObj2BadScore;
    }

    public void setObj2BadScore(Long mObj2BadScore) {
        this.mObj2BadScore = mObj2BadScore;
    }

    @SerializedName("obj2_good_score")
    private Long mObj2GoodScore;

    public Long getObj2GoodScore() {
        return mObj2GoodScore;
    }

    public void setObj2GoodScore(Long mObj2GoodScore) {
        this.mObj2GoodScore = mObj2GoodScore;
    }

    @SerializedName("obj2_id")
    private Long mObj2Id;

    public Long getObj2Id() {
        return mObj2Id;
    }

    public void setObj2Id(Long mObj2Id) {
        this.mObj2Id = mObj2Id;
    }

    @SerializedName("obj2_normal_score")
    private Long mObj2NormalScore;

    public Long getObj2NormalScore() {
        return mObj2NormalScore;
    }

    public void setObj2NormalScore(Long mObj2NormalScore) {
        this.mObj2NormalScore = mObj2NormalScore;
    }

    @SerializedName("obj3_bad_score")
    private Long mObj3BadScore;

    public Long getObj3BadScore() {
        return mObj3BadScore;
    }

    public void setObj3BadScore(Long mObj3BadScore) {
        this.mObj3BadScore = mObj3BadScore;
    }

    @SerializedName("obj3_good_score")
    private Long mObj3GoodScore;

    public Long getObj3GoodScore() {
        return mObj3GoodScore;
    }

    public void setObj3GoodScore(Long mObj3GoodScore) {
        this.mObj3GoodScore = mObj3GoodScore;
    }

    @SerializedName("obj3_id")
    private Long mObj3Id;

    public Long getObj3Id() {
        return mObj3Id;
    }

    public void setObj3Id(Long mObj3Id) {
        this.mObj3Id = mObj3Id;
    }

    @SerializedName("obj3_normal_score")
    private Long mObj3NormalScore;

    public Long getObj3NormalScore() {
        return mObj3NormalScore;
    }

    public void setObj3NormalScore(Long mObj3NormalScore) {
        this.mObj3NormalScore = mObj3NormalScore;
    }

    @SerializedName("type")
    private String mType;

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public String getTotalScore() {
        // Only the three counters of object 1 are summed, and the sum is returned as text. For
        // example, bad 3, normal 5 and good 2 give "10".
        return String.valueOf(getObj1BadScore() + getObj1NormalScore() + getObj1GoodScore());
    }

    public void updateStatistic(UserAnswer userAnswer) {
        // Only the keys are read. Each answered key adds exactly one to its counter, whatever its
        // value is.
        for (Map.Entry<String, String> entryItem : userAnswer.getMap().entrySet()) {
            String key = entryItem.getKey();
            // There is no default branch, so a key outside the nine known ones changes nothing.
            switch (key) {
                case "bad1":
                    mObj1BadScore++;
                    break;
                case "bad2":
                    mObj2BadScore++;
                    break;
                case "bad3":
                    mObj3BadScore++;
                    break;
                case "normal1":
                    mObj1NormalScore++;
                    break;
                case "normal2":
                    mObj2NormalScore++;
                    break;
                case "normal3":
                    mObj3NormalScore++;
                    break;
                case "good1":
                    mObj1GoodScore++;
                    break;
                case "good2":
                    mObj2GoodScore++;
                    break;
                case "good3":
                    mObj3GoodScore++;
                    break;
            }
        }
    }

    public void updateFakeStatistic(UserAnswer userAnswer) {
        // One of the two random schemes is chosen each call, depending on whether Random.next(0,
        // 2) returns 0.
        if (Random.next(0, 2) == 0) updateFakeStatisticRealistic(userAnswer);
        else updateFakeStatisticFake(userAnswer);
    }

    private void updateFakeStatisticRealistic(UserAnswer userAnswer) {
        // Every counter gets a random base amount first, whether or not it was answered.
        mObj1BadScore += Random.next(50, 150);
        mObj1NormalScore += Random.next(50, 150);
        mObj1GoodScore += Random.next(50, 150);

        mObj2BadScore += Random.next(50, 150);
        mObj2NormalScore += Random.next(50, 150);
        mObj2GoodScore += Random.next(50, 150);

        mObj3BadScore += Random.next(50, 150);
        mObj3NormalScore += Random.next(50, 150);
        mObj3GoodScore += Random.next(50, 150);

        // Each answered key then gets a second, larger-range amount on top of its base, so the
        // answered counters tend to grow more than the others.
        for (Map.Entry<String, String> entryItem : userAnswer.getMap().entrySet()) {
            String key = entryItem.getKey();
            switch (key) {
                case "bad1":
                    mObj1BadScore += Random.next(50, 300);
                    break;
                case "bad2":
                    mObj2BadScore += Random.next(50, 300);
                    break;
                case "bad3":
                    mObj3BadScore += Random.next(50, 300);
                    break;
                case "normal1":
                    mObj1NormalScore += Random.next(50, 300);
                    break;
                case "normal2":
                    mObj2NormalScore += Random.next(50, 300);
                    break;
                case "normal3":
                    mObj3NormalScore += Random.next(50, 300);
                    break;
                case "good1":
                    mObj1GoodScore += Random.next(50, 300);
                    break;
                case "good2":
                    mObj2GoodScore += Random.next(50, 300);
                    break;
                case "good3":
                    mObj3GoodScore += Random.next(50, 300);
                    break;
            }
        }
    }

    private void updateFakeStatisticFake(UserAnswer userAnswer) {
        // This scheme starts every counter with a larger base range than the other scheme.
        mObj1BadScore += Random.next(260, 400);
        mObj1NormalScore += Random.next(260, 400);
        mObj1GoodScore += Random.next(260, 400);

        mObj2BadScore += Random.next(260, 400);
        mObj2NormalScore += Random.next(260, 400);
        mObj2GoodScore += Random.next(260, 400);

        mObj3BadScore += Random.next(260, 400);
        mObj3NormalScore += Random.next(260, 400);
        mObj3GoodScore += Random.next(260, 400);

        // Here each answered key has an amount taken off its counter instead of added, so the
        // answered counters tend to end up with less than the unanswered ones.
        for (Map.Entry<String, String> entryItem : userAnswer.getMap().entrySet()) {
            String key = entryItem.getKey();
            switch (key) {
                case "bad1":
                    mObj1BadScore -= Random.next(50, 250);
                    break;
                case "bad2":
                    mObj2BadScore -= Random.next(50, 250);
                    break;
                case "bad3":
                    mObj3BadScore -= Random.next(50, 250);
                    break;
                case "normal1":
                    mObj1NormalScore -= Random.next(50, 250);
                    break;
                case "normal2":
                    mObj2NormalScore -= Random.next(50, 250);
                    break;
                case "normal3":
                    mObj3NormalScore -= Random.next(50, 250);
                    break;
                case "good1":
                    mObj1GoodScore -= Random.next(50, 250);
                    break;
                case "good2":
                    mObj2GoodScore -= Random.next(50, 250);
                    break;
                case "good3":
                    mObj3GoodScore -= Random.next(50, 250);
                    break;
            }
        }
    }

    // nameLocal holds "lang:name" entries separated by "###"
    public String getFullName(String userLanguage) {
        // The result always starts with the plain name, and a local name is appended only when a
        // language matches.
        String fullName = getName();
        // A null nameLocal makes this split throw NullPointerException.
        String[] nameLocalArray = getNameLocal().split("###");
        for (String item: nameLocalArray) {
            // The limit of 2 splits only at the first colon, so a local name may itself contain
            // colons.
            String[] splittedLocalArray = item.split(":", 2);
            String lang = splittedLocalArray[0];
            // Each matching entry is appended, so duplicate languages add more than one part. With
            // name "Cat", nameLocal "fr:Chat###de:Katze" and language "de", the result is "Cat /
            // Katze". An entry with no colon that equals the language throws
            // ArrayIndexOutOfBoundsException on index 1.
            if (lang.equals(userLanguage)) fullName += " / " + splittedLocalArray[1];
        }
        return fullName;
    }

    public void updateStatistic(Map<String, String> map) {
        for (Map.Entry<String, String> entryItem : map.entrySet()) {
            String key = entryItem.getKey();
            // The value is parsed before the key is checked, so even an unknown key needs a
            // numeric value, or Long.parseLong throws NumberFormatException. For example,
            // {"good2":"3","bad1":"1"} adds 3 to the object 2 good counter and 1 to the object 1
            // bad counter.
            Long value = Long.parseLong(entryItem.getValue());
            switch (key) {
                case "bad1":
                    mObj1BadScore += value;
                    break;
                case "bad2":
                    mObj2BadScore += value;
                    break;
                case "bad3":
                    mObj3BadScore += value;
                    break;
                case "normal1":
                    mObj1NormalScore += value;
                    break;
                case "normal2":
                    mObj2NormalScore += value;
                    break;
                case "normal3":
                    mObj3NormalScore += value;
                    break;
                case "good1":
                    mObj1GoodScore += value;
                    break;
                case "good2":
                    mObj2GoodScore += value;
                    break;
                case "good3":
                    mObj3GoodScore += value;
                    break;
            }
        }
    }

    public Bunch(UserBunch bunch) {
        // Author id and cancel amount are not copied and stay null.
        setId(bunch.getId());
        setName(bunch.getName());
        // The local name field receives the plain name from UserBunch, not a "lang:name" list.
        setNameLocal(bunch.getName());
        setObj1Id(bunch.getObj1Id());
        setObj2Id(bunch.getObj2Id());
        setObj3Id(bunch.getObj3Id());
        setScore(bunch.getScore());
        setType(bunch.getType());
        // All nine counters start at zero, so the update methods and getTotalScore can unbox them
        // without a NullPointerException.
        setObj1BadScore(0L);
        setObj2BadScore(0L);
        setObj3BadScore(0L);
        setObj1NormalScore(0L);
        setObj2NormalScore(0L);
        setObj3NormalScore(0L);
        setObj1GoodScore(0L);
        setObj2GoodScore(0L);
        setObj3GoodScore(0L);
    }

}
