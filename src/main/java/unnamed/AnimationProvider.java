/*
 * Supplies the animations for a view within its container: entering and exiting, and entering and
 * exiting on pop.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public interface AnimationProvider {
    Animation getEnterAnimation(ViewGroup viewGroup, View view);

    Animation getExitAnimation(ViewGroup viewGroup, View view);

    Animation getPopEnterAnimation(ViewGroup viewGroup, View view);

    Animation getPopExitAnimation(ViewGroup viewGroup, View view);
}
