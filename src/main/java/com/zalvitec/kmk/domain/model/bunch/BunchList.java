/*
 * Wraps the list of bunches found under the "bunch" key of a JSON response, for Gson to fill.
 */
package com.zalvitec.kmk.domain.model.bunch;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BunchList {

    @SerializedName("bunch")
    private List<Bunch> mBunch;

    public List<Bunch> getBunch() {
        return mBunch;
    }

    public void setBunch(List<Bunch> mBunch) {
        this.mBunch = mBunch;
    }

}
