// Stand-in for androidx's posted animation clean-up: the layer type back to none.
package unnamed;

import android.view.View;

public class AnimationRunnable implements Runnable {
    public final ViewAnimationEndListener owner;

    public AnimationRunnable(ViewAnimationEndListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.view.setLayerType(View.LAYER_TYPE_NONE, null);
    }
}
