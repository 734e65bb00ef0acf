/*
 * Holds the list of bunch ids that Gson reads from and writes to the JSON key bunch; the list may
 * be null.
 */
package com.zalvitec.kmk.domain.model.bunchesid;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BunchIdList {

    @SerializedName(value = "bunch")
    private List<BunchId> mBunchIds;

    public List<BunchId> getBunch() {
        return mBunchIds;
    }

    public void setBunch(List<BunchId> bunchIds) {
        mBunchIds = bunchIds;
    }

}
