/*
 * Maps a client's network protocol number to the Minecraft release it belongs to. The upper bounds
 * are checked in ascending order, so the first bound above the protocol picks the label.
 */
package me.francesco.hackedserveraddon.util;

import me.francesco.hackedserveraddon.Hackedserveraddon;

public class TranslateProtocolVersion {

    private Hackedserveraddon hackedserveraddon;
    public TranslateProtocolVersion(Hackedserveraddon hackedserveraddon){
        this.hackedserveraddon = hackedserveraddon;
    }

    /**
     * Every bound is exclusive, so protocol 47 gives "1.8", 48 gives "1.9" and 340 gives "1.12".
     * Any value below 6, including a negative one, gives "1.7".
     */
    public String version(int protocol){
        if (protocol < 6)
            return "1.7";
        else
            if (protocol < 48)
                return "1.8";
            else if (protocol < 201)
                return "1.9";
            else if (protocol < 301)
                return "1.10";
            else if (protocol < 317)
                return "1.11";
            else if (protocol < 341)
                return "1.12";
            else if (protocol < 441)
                return "1.13";
            else if (protocol < 550)
                return "1.14";
            else if (protocol < 701)
                return "1.15";
        // Protocols of 701 (the first 1.16 snapshot) and above return the literal text "null", not a
        // null reference.
        return "null";
    }
}
