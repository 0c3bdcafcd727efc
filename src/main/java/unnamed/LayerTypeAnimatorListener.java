/*
 * Switches a view to a hardware layer while an animation runs and back to no layer when it ends,
 * then removes itself from the animator so it reacts to only one run.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class LayerTypeAnimatorListener extends AnimatorListenerAdapter {

    public View view;

    public LayerTypeAnimatorListener(final View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        this.view.setLayerType(View.LAYER_TYPE_NONE, null);
        animation.removeListener(this);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }
}
