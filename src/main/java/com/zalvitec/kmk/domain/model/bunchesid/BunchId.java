package com.zalvitec.kmk.domain.model.bunchesid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class BunchId implements Serializable {

    @SerializedName(value = "id")
    private Long mId;

    public BunchId(Long id) {
        mId = id;
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    /**
     * Equality and the hash rest only on the id. A null id on either side makes it unequal, even
     * to itself, and any other type is unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (mId == null)
            return false;
        if (!(obj instanceof BunchId))
            return false;

        Long id = ((BunchId)obj).getId();
        if (id == null)
            return false;

        return mId.equals(id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(mId);
    }
}
