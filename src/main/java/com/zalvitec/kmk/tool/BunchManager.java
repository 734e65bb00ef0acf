package com.zalvitec.kmk.tool;

import com.zalvitec.kmk.domain.model.bunch.Bunch;

import java.util.List;

public class BunchManager {

    /**
     * Takes the first bunch out of the list, so the list empties as the game goes on.
     */
    public static Bunch getNext(List<Bunch> bunchList) {
        // Throws IndexOutOfBoundsException on an empty list; the list must be modifiable.
        return bunchList.remove(0);
    }
}
