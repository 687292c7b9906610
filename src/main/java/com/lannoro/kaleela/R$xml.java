/*
 * Holds int identifiers for XML resources, so code refers to them by name.
 */
package com.lannoro.kaleela;

public final class R$xml {
    /**
     * Private so the class is never instantiated.
     */
    private R$xml() {}

    /**
     * Values rise by one per field and stay distinct.
     */
    public static final int file_provider_paths = 2132082688;
    public static final int mlkitbcrimagepicker = 2132082689;
    public static final int rn_dev_preferences = 2132082690;
    public static final int standalone_badge = 2132082691;
    public static final int standalone_badge_gravity_bottom_end = 2132082692;
    public static final int standalone_badge_gravity_bottom_start = 2132082693;
    public static final int standalone_badge_gravity_top_start = 2132082694;
}
