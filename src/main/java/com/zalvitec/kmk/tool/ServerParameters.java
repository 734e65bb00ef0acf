/*
 * Holds remote configuration as static values with local defaults. The loader passes each
 * key/value pair to init, which parses it into the matching field. It then calls loadFinished so
 * that isLoaded reports true. Getters read the current values from anywhere. The ad button map is
 * set separately through configAdButton and stays null until then.
 */
package com.zalvitec.kmk.tool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServerParameters {

    /**
     * Stays false until loadFinished is called; init alone never changes it.
     */
    private static Boolean isLoaded = false;

    private static Map<String, String> adButtonConfig = null;

    private static Boolean firstAdPremiumAvailability = true;
    private static Integer firstAdFrequency = 2;
    private static Float adReloadProbability = 0.5f;

    private static Integer adFrequency = 4;

    private static String version;
    private static String versionUserBunch;

    private static List<String> topMaleIdsList = new ArrayList<>();
    private static List<String> topFemaleIdsList = new ArrayList<>();
    private static List<String> topCustomIdsList = new ArrayList<>();

    public static void init(String key, String value) {
        try {
            // Keys not listed here fall through and are ignored. A value that fails to parse, for
            // example "abc" for AdFrequency, throws before the assignment, so the field keeps its
            // previous value. The error is only printed.
            switch (key) {
                //FIRST AD BLOCK
                case "FirstAdPremiumAvailability":
                    // Boolean.valueOf does not throw: anything other than "true" in any letter
                    // case yields false.
                    firstAdPremiumAvailability = Boolean.valueOf(value);
                    break;
                case "FirstAdFrequency":
                    firstAdFrequency = Integer.valueOf(value);
                    break;

                case "AdReloadProbability":
                    adReloadProbability = Float.valueOf(value);
                    break;

                //AD BLOCK
                case "AdFrequency":
                    adFrequency = Integer.valueOf(value);
                    break;

                case "Version":
                    version = value;
                    break;
                case "VersionUserBunch":
                    versionUserBunch = value;
                    break;
                case "MaleCharactersTop":
                    // Each top list is replaced wholesale by the newly parsed one, not merged with
                    // the old one.
                    topMaleIdsList = parseString(value);
                    break;
                case "FemaleCharactersTop":
                    topFemaleIdsList = parseString(value);
                    break;
                case "CustomCharactersTop":
                    topCustomIdsList = parseString(value);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits on commas and trims each piece: " 12, 7 ,3" becomes [12, 7, 3]. Empty pieces between
     * commas are kept as empty strings, while trailing empty pieces are dropped by split. An empty
     * input gives a list holding one empty string.
     */
    private static List<String> parseString(String orig) {
        List<String> ids = new ArrayList<>();
        String[] tempStringArray = orig.split(",");
        for (String aTempStringArray : tempStringArray) {
            ids.add(aTempStringArray.trim());
        }
        return ids;
    }

    public static Integer getAdFrequency() {
        return adFrequency;
    }

    /**
     * These getters return the stored list itself, so callers share whichever instance init last
     * assigned.
     */
    public static List<String> getTopFemaleIdsList() {
        return topFemaleIdsList;
    }

    public static List<String> getTopMaleIdsList() {
        return topMaleIdsList;
    }

    public static List<String> getTopCustomIdsList() {
        return topCustomIdsList;
    }

    public static Boolean getFirstAdPremiumAvailability() {
        return firstAdPremiumAvailability;
    }

    public static Integer getFirstAdFrequency() {
        return firstAdFrequency;
    }

    public static Map<String, String> getAdButtonConfig() {
        return adButtonConfig;
    }

    public static Boolean isLoaded() {
        return isLoaded;
    }

    public static void loadFinished() {
        isLoaded = true;
    }

    public static String getVersion() {
        return version;
    }

    public static String getVersionUserBunch() {
        return versionUserBunch;
    }

    public static void configAdButton(Map<String, String> config) {
        adButtonConfig = config;
    }

    public static Float getAdReloadProbability() {
        return adReloadProbability;
    }
}
