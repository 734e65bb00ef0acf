package com.zalvitec.kmk.domain.model.bunchesid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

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
     * Equality rests only on the id. A null id on either side makes it unequal, even to itself.
     * Any other type fed in throws ClassCastException, and hashCode is not overridden.
     */
    @Override
    public boolean equals(Object obj) {
        if (mId == null)
            return false;
        if (obj == null)
            return false;

        Long id = ((BunchId)obj).getId();
        if (id == null)
            return false;

        return mId.equals(id);
    }
}
