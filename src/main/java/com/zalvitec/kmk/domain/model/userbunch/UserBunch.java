/*
 * Describes a named bunch of three objects referenced by their ids, with a type and a score; it is
 * Serializable and mapped by Gson. Its own id is a String kept apart from the object ids. The
 * argument constructor leaves that id null, so it is set only through setId or by deserialization.
 */
package com.zalvitec.kmk.domain.model.userbunch;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserBunch implements Serializable {

    @SerializedName(value = "id")
    private String mId;

    @SerializedName(value = "name")
    private String mName;

    @SerializedName(value = "obj1Id")
    private Long mObj1Id;

    @SerializedName(value = "obj2Id")
    private Long mObj2Id;

    @SerializedName(value = "obj3Id")
    private Long mObj3Id;

    @SerializedName(value = "type")
    private String mType;

    @SerializedName(value = "score")
    private Long mScore;

    /**
     * Leaves every field null.
     */
    public UserBunch() {

    }

    public UserBunch(String name, Long obj1Id, Long obj2Id, Long obj3Id, String type, Long score) {
        mName = name;
        mObj1Id = obj1Id;
        mObj2Id = obj2Id;
        mObj3Id = obj3Id;
        mType = type;
        mScore = score;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public Long getObj1Id() {
        return mObj1Id;
    }

    public void setObj1Id(Long obj1Id) {
        mObj1Id = obj1Id;
    }

    public Long getObj2Id() {
        return mObj2Id;
    }

    public void setObj2Id(Long obj2Id) {
        mObj2Id = obj2Id;
    }

    public Long getObj3Id() {
        return mObj3Id;
    }

    public void setObj3Id(Long obj3Id) {
        mObj3Id = obj3Id;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    /**
     * Builds a key that ignores slot order by sorting the three object ids in ascending order and
     * joining them with fixed letters: ids 7, 3, 5 give Ua3b5c7, and so do 3, 5, 7. Duplicates are
     * kept, so 4, 4, 9 gives Ua4b4c9. All three ids must be non-null, because sorting compares
     * them and throws NullPointerException on a null.
     */
    public String generateUniqueId() {
        List<Long> ids = new ArrayList<>();
        ids.add(getObj1Id());
        ids.add(getObj2Id());
        ids.add(getObj3Id());

        Collections.sort(ids);

        return "Ua" + ids.get(0) + "b" + ids.get(1) + "c" + ids.get(2);
    }

    @Override
    public String toString() {
        // Renders as id - name, printing null for either part that is unset.
        return getId() + " - " + getName();
    }

    public Long getScore() {
        return mScore;
    }

    public void setScore(Long score) {
        mScore = score;
    }
}
