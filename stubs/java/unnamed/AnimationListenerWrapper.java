// Stand-in for androidx's forwarding animation listener.
package unnamed;

import android.view.animation.Animation;

public class AnimationListenerWrapper implements Animation.AnimationListener {
    public final Animation.AnimationListener listener;

    public AnimationListenerWrapper(Animation.AnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (listener != null) {
            listener.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (listener != null) {
            listener.onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        if (listener != null) {
            listener.onAnimationRepeat(animation);
        }
    }
}
