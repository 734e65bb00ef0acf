/*
 * Holds the list of object records that Gson maps under the JSON key object; the list may be null.
 */
package com.zalvitec.kmk.domain.model.object;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JObjectList {

    @SerializedName(value = "object")
    private List<JObject> mJObject;

    public List<JObject> getObject() {
        return mJObject;
    }

    public void setObject(List<JObject> jObject) {
        mJObject = jObject;
    }

}
