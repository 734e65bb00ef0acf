/*
 * Records choices for three numbered objects as string counters in a map whose keys are bad,
 * normal or good followed by 1 to 3, and nests that map under the id for serialization. Each
 * setObj method marks one choice with "1", and modify merges counts from another map into this
 * one.
 */
package com.zalvitec.kmk.domain.model.answer;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class UserAnswer {

    @SerializedName("id")
    private String mId;
    @SerializedName("map")
    private Map<String, String> map = new HashMap<>();

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    // 1 - kill  2 - kiss  3 - marry

    public void setObj1(int val) {

        // Values outside 1 to 3 are ignored, and a second call with a different value adds a
        // second key instead of replacing the first.
        switch (val) {
            case 1:
                map.put("bad1", "1");
                break;
            case 2:
                map.put("normal1", "1");
                break;
            case 3:
                map.put("good1", "1");
                break;
        }
    }

    public void setObj2(int val) {

        switch (val) {
            case 1:
                map.put("bad2", "1");
                break;
            case 2:
                map.put("normal2", "1");
                break;
            case 3:
                map.put("good2", "1");
                break;
        }
    }

    public void setObj3(int val) {

        switch (val) {
            case 1:
                map.put("bad3", "1");
                break;
            case 2:
                map.put("normal3", "1");
                break;
            case 3:
                map.put("good3", "1");
                break;
        }
    }

    public Map<String, String> getMap() {
        return map;
    }

    /**
     * Nests the live map, not a copy, under the id; a null id becomes the key "null" through
     * String.valueOf.
     */
    public Map<String, Map<String, String>> getObject() {
        Map<String, Map<String, String>> first = new HashMap<>();
        first.put(String.valueOf(getId()), getMap());
        return first;
    }

    /**
     * Runs each of the nine keys through inc. For example, own {bad1:"1"} with incoming {bad1:"4",
     * good2:"2"} gives bad1 "5" and good2 "2", and each key absent from both maps is put with a
     * null value.
     */
    public void modify(Map<String, String> map) {
            inc("bad1", map.get("bad1"));
            inc("normal1", map.get("normal1"));
            inc("good1", map.get("good1"));
            inc("bad2", map.get("bad2"));
            inc("normal2", map.get("normal2"));
            inc("good2", map.get("good2"));
            inc("bad3", map.get("bad3"));
            inc("normal3", map.get("normal3"));
            inc("good3", map.get("good3"));

    }

    /**
     * A key already present takes the incoming value plus one, not its own count plus one, while
     * an absent key copies the incoming value unchanged. A non-numeric incoming value makes
     * Integer.valueOf throw a NumberFormatException.
     */
    private void inc(String key, String value) {
        if (!map.containsKey(key)) map.put(key, value);
        else if (value != null) {
            String str = String.valueOf(Integer.valueOf(value) + 1);
            map.remove(key);
            map.put(key, str);
        }
    }
}
