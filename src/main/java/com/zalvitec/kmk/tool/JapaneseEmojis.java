/*
 * Supplies a random kaomoji string from a fixed in-memory list, which Toaster appends to some of
 * its messages.
 */
package com.zalvitec.kmk.tool;

import java.util.ArrayList;
import java.util.Random;

public class JapaneseEmojis {

    /**
     * Seeded from the clock once at class load; this one instance serves every call to next.
     */
    private static Random random = new Random(System.currentTimeMillis());

    private static ArrayList<String> emojis = new ArrayList<>();

    static {
        // Filled once at class load. An entry listed twice, such as "(>ω^)", is drawn twice as
        // often as the others.
        emojis.add("(* ^ ω ^)");
        emojis.add("(´ ∀ ` *)");
        emojis.add("٩(◕‿◕｡)۶");
        emojis.add("(o^▽^o)");
        emojis.add("(⌒▽⌒)☆");
        emojis.add("ヽ(・∀・)ﾉ");
        emojis.add("(＠＾◡＾)");
        emojis.add("ヽ(*・ω・)ﾉ");
        emojis.add("(*^‿^*)");
        emojis.add("ヽ(>∀<☆)ノ");
        emojis.add("(♡-_-♡)");
        emojis.add("(≧◡≦) ♡");
        emojis.add("(♡μ_μ)");
        emojis.add("(´｡• ᵕ •｡`) ♡");
        emojis.add("♡( ◡‿◡ )");
        emojis.add("(*♡∀♡)");
        emojis.add("(>ω^)");
        emojis.add("(^_~)");
        emojis.add("(>ω^)");
        emojis.add("(^_<)〜☆");
        emojis.add("(=^･ｪ･^=)");
        emojis.add("(=^‥^=)");
        emojis.add("(= ; ｪ ; =)");
        emojis.add("(=^･ω･^=)");
        emojis.add("／(･ × ･)＼");
    }

    public static String next(){
        // nextInt(size) returns 0..size-1, so with the 25 entries above, each index from 0 to 24
        // has an equal chance.
        return emojis.get(random.nextInt(emojis.size()));
    }
}
