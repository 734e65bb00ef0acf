/*
 * Carries a user's picks of up to three anime and three characters, which Gson maps under the
 * field names given. The six-argument constructor fills every pick. The four-argument one fills
 * only the first anime and leaves animeSecond and animeThird null. Neither constructor sets the
 * username, which comes only from setUser or from deserialization.
 */
package com.zalvitec.kmk.domain.model.suggestion;

import com.google.gson.annotations.SerializedName;

public class Suggestion {
    /**
     * The anime and character slots run first to third; nothing here checks that they differ or
     * are non-null.
     */
    @SerializedName(value = "animeFirst")
    private String animeFirst;

    @SerializedName(value = "animeSecond")
    private String animeSecond;

    @SerializedName(value = "animeThird")
    private String animeThird;

    @SerializedName(value = "characterFirst")
    private String characterFirst;

    @SerializedName(value = "characterSecond")
    private String characterSecond;

    @SerializedName(value = "characterThird")
    private String characterThird;

    /**
     * Mapped to the JSON key username, although the Java field is mUser.
     */
    @SerializedName(value = "username")
    private String mUser;

    public Suggestion(String animeFirst, String animeSecond, String animeThird, String characterFirst, String characterSecond, String characterThird) {
        this.animeFirst = animeFirst;
        this.animeSecond = animeSecond;
        this.animeThird = animeThird;
        this.characterFirst = characterFirst;
        this.characterSecond = characterSecond;
        this.characterThird = characterThird;
    }

    /**
     * For a single anime pick: the second and third anime stay null, and Gson leaves null fields
     * out when serializing unless it is configured to include them.
     */
    public Suggestion(String animeFirst, String characterFirst, String characterSecond, String characterThird) {
        this.animeFirst = animeFirst;
        this.characterFirst = characterFirst;
        this.characterSecond = characterSecond;
        this.characterThird = characterThird;
    }

    public String getCharacterFirst() {
        return characterFirst;
    }

    public void setCharacterFirst(String characterFirst) {
        this.characterFirst = characterFirst;
    }

    public String getCharacterSecond() {
        return characterSecond;
    }

    public void setCharacterSecond(String characterSecond) {
        this.characterSecond = characterSecond;
    }

    public String getCharacterThird() {
        return characterThird;
    }

    public void setCharacterThird(String characterThird) {
        this.characterThird = characterThird;
    }

    public String getUser() {
        return mUser;
    }

    public void setUser(String user) {
        mUser = user;
    }

    public String getAnimeFirst() {
        return animeFirst;
    }

    public void setAnimeFirst(String animeFirst) {
        this.animeFirst = animeFirst;
    }

    public String getAnimeSecond() {
        return animeSecond;
    }

    public void setAnimeSecond(String animeSecond) {
        this.animeSecond = animeSecond;
    }

    public String getAnimeThird() {
        return animeThird;
    }

    public void setAnimeThird(String animeThird) {
        this.animeThird = animeThird;
    }
}
