/*
 * Holds one object record, mapped by Gson from the JSON keys named on each field and passable
 * through Java serialization. Each field is a nullable wrapper or String with a plain getter and
 * setter. The only logic is in toString, copy and isEmpty, and a missing id is what marks a record
 * as empty.
 */
package com.zalvitec.kmk.domain.model.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JObject implements Serializable {

    /**
     * Image carried as text under the image64 key; image_url is a separate field, and nothing here
     * derives one from the other.
     */
    @SerializedName(value = "image64")
    private String mImage64;

    @SerializedName(value = "id")
    private Long mId;

    @SerializedName(value = "name")
    private String mName;

    @SerializedName(value = "name_local")
    private String mNameLocal;

    @SerializedName(value = "origin")
    private String mOrigin;

    @SerializedName(value = "type")
    private String mType;

    /**
     * The three amount counters are independent nullable Longs; nothing here sums them or keeps
     * them consistent.
     */
    @SerializedName(value = "normal_amount")
    private Long mNormalAmount;

    @SerializedName(value = "good_amount")
    private Long mGoodAmount;

    @SerializedName(value = "bad_amount")
    private Long mBadAmount;

    @SerializedName(value = "author_id")
    private Long mAuthorId;

    @SerializedName(value = "source_url")
    private String mSourceUrl;

    @SerializedName(value = "pinterest_url")
    private String mPinterestUrl;

    @SerializedName(value = "image_url")
    private String mImageUrl;

    public Long getAuthorId() {
        return mAuthorId;
    }

    public void setAuthorId(Long authorId) {
        mAuthorId = authorId;
    }

    public Long getBadAmount() {
        return mBadAmount;
    }

    public void setBadAmount(Long badAmount) {
        mBadAmount = badAmount;
    }

    public Long getGoodAmount() {
        return mGoodAmount;
    }

    public void setGoodAmount(Long goodAmount) {
        mGoodAmount = goodAmount;
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public String getImage64() {
        return mImage64;
    }

    public void setImage64(String image64) {
        mImage64 = image64;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getNameLocal() {
        return mNameLocal;
    }

    public void setNameLocal(String nameLocal) {
        mNameLocal = nameLocal;
    }

    public Long getNormalAmount() {
        return mNormalAmount;
    }

    public void setNormalAmount(Long normalAmount) {
        mNormalAmount = normalAmount;
    }

    public String getOrigin() {
        return mOrigin;
    }

    public void setOrigin(String origin) {
        mOrigin = origin;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getSourceUrl() {
        return mSourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        mSourceUrl = sourceUrl;
    }

    public String getPinterestUrl() {
        return mPinterestUrl;
    }

    public void setPinterestUrl(String pinterestUrl) {
        mPinterestUrl = pinterestUrl;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    @Override
    public String toString() {
        // Returns the name alone, so an unnamed record gives null from toString and prints as null
        // when concatenated.
        return getName();
    }

    /**
     * Copies only name and name_local from the given record; id, amounts, type, origin, URLs and
     * image keep their current values. A null argument throws NullPointerException.
     */
    public void copy(JObject jObject) {
        setName(jObject.getName());
        setNameLocal(jObject.getNameLocal());
    }

    /**
     * Emptiness rests only on the id: a record with a name but no id counts as empty, while one
     * with id 0 does not.
     */
    public boolean isEmpty() {
        return (getId() == null);
    }
}
