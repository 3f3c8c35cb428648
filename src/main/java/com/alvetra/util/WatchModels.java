/*
 * Looks up watch codenames in static tables to find a display name, a maker and screen-shape
 * flags. The first constructor call fills all four maps. Later instances see the maps already set
 * and reuse them. The lookups read the static maps directly, so a WatchModels must be built before
 * any getter runs. For unknown codenames the string lookups return "err" and isRoundScreen returns
 * false.
 */
package com.alvetra.util;

import java.util.HashMap;

public class WatchModels {

    // <editor-fold defaultstate="collapsed" desc="Member Variables">

    private static HashMap modelNames = null;
    /**
     * These are raw HashMaps keyed by codename, holding Strings here and Boolean values in the
     * flag maps, so the getters cast what they read.
     */
    private static HashMap manufacturers = null;
    private static HashMap roundFlags = null;
    private static HashMap squareFlags = null;
    // </editor-fold>

    public WatchModels() {
        // The check skips squareFlags, but all four maps are assigned together in this block.
        if (roundFlags == null || manufacturers == null || modelNames == null) {
            modelNames = new HashMap();
            manufacturers = new HashMap();
            roundFlags = new HashMap();
            squareFlags = new HashMap();

            // Emulator
            modelNames.put("generic", "Emulator");
            manufacturers.put("generic", "Google");
            // true and false are autoboxed to Boolean when stored.
            roundFlags.put("generic", true);
            squareFlags.put("generic", false);

            // Moto 360
            modelNames.put("minnow", "Moto 360");
            manufacturers.put("minnow", "Motorola");
            roundFlags.put("minnow", true);
            squareFlags.put("minnow", false);

            // Moto 360
            modelNames.put("smelt", "Moto 360");
            manufacturers.put("smelt", "Motorola");
            roundFlags.put("smelt", true);
            squareFlags.put("smelt", false);

            // Moto 360
            modelNames.put("carp", "Moto 360");
            manufacturers.put("carp", "Motorola");
            roundFlags.put("carp", true);
            squareFlags.put("carp", false);

            // LG G Watch R
            modelNames.put("lenok", "G Watch R");
            manufacturers.put("lenok", "LG");
            roundFlags.put("lenok", true);
            squareFlags.put("lenok", false);

            // LG G Watch
            modelNames.put("dory", "G Watch");
            manufacturers.put("dory", "LG");
            // dory and anthias are flagged neither round nor square.
            roundFlags.put("dory", false);
            squareFlags.put("dory", false);

            // LG Watch Urbane
            modelNames.put("bass", "Watch Urbane");
            manufacturers.put("bass", "LG");
            roundFlags.put("bass", true);
            squareFlags.put("bass", false);

            // ASUS Zen Watch
            modelNames.put("anthias", "ASUS ZenWatch");
            manufacturers.put("anthias", "ASUS");
            roundFlags.put("anthias", false);
            squareFlags.put("anthias", false);

            // Samsung Gear Live
            modelNames.put("sprat", "Gear Live");
            manufacturers.put("sprat", "Samsung");
            roundFlags.put("sprat", false);
            squareFlags.put("sprat", true);

            // Sony Smartwatch 3
            modelNames.put("tetra", "SmartWatch 3");
            manufacturers.put("tetra", "Sony");
            roundFlags.put("tetra", false);
            squareFlags.put("tetra", true);

            // Huawei Watch
            modelNames.put("sturgeon", "Huawei Watch");
            manufacturers.put("sturgeon", "Huawei");
            roundFlags.put("sturgeon", true);
            squareFlags.put("sturgeon", false);
        }
    }

    /**
     * HashMap accepts a null key, so a null model gives false here instead of throwing.
     */
    public boolean hasModel(final String model) {
        return modelNames.containsKey(model);
    }

    public String getModelName(final String model) {
        String name = "err";

        // Checking containsKey first keeps "err" for unknown codenames: "bass" gives "Watch
        // Urbane", while "foo" gives "err".
        if (modelNames.containsKey(model)) {
            name = (String) modelNames.get(model);
        }

        return name;
    }

    public String getManufacturer(final String model) {
        String manufacturer = "err";

        if (manufacturers.containsKey(model)) {
            manufacturer = (String) manufacturers.get(model);
        }

        return manufacturer;
    }

    public boolean isRoundScreen(final String model) {
        boolean isRound = false;

        if (roundFlags.containsKey(model)) {
            // The cast unboxes the stored Boolean. Unknown models stay false, just like the listed
            // non-round ones such as sprat.
            isRound = (boolean) roundFlags.get(model);
        }

        return isRound;
    }
}
