package com.zalvitec.kmk.domain.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Gson model of one anime (an origin of objects) with the type it belongs to: "anime_male",
 * "anime" or, in the filter, "both".
 */
public class Anime {

    /**
     * Gson fills the fields by reflection under these JSON keys, not through the constructor.
     */
    @SerializedName("name")
    private String mName;

    @SerializedName("type")
    private String mType;

    public Anime(String name, String type) {
        mName = name;
        mType = type;
    }

    public String getName() {
        return mName;
    }

    public String getType() {
        return mType;
    }

    /**
     * Name and type both count, so one name under two types gives two unequal entries.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Anime anime = (Anime) o;
        return Objects.equals(mName, anime.mName) && Objects.equals(mType, anime.mType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mName, mType);
    }
}
