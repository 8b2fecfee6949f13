/*
 * Holds the animation resource names that, when missing, resolve to an empty animation resource
 * instead of id zero.
 */
package unnamed;

import java.util.HashSet;

public class AnimWhitelist extends HashSet<String> {

    /**
     * Entries are bare names, matched after the package and type prefix are stripped from the
     * lookup name.
     */
    public AnimWhitelist() {
        add("cycle_interpolator");
        add("drive_result_alpha_out");
        add("fade_in_from_bottom");
        add("fade_out_to_bottom");
        add("h5_fading_out");
        add("pull_to_refresh_anim");
        add("tips_hiding");
        add("tips_list_hiding");
        add("tips_showing");
    }
}
