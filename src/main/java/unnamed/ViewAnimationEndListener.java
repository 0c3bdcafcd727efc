/*
 * Wraps an animation listener so that, when an animation ends, the view's layer type is handled
 * before the wrapped listener is notified. The handling is posted through the view when it is
 * attached or when running on API 24 or higher.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.animation.Animation;

import androidx.core.view.ViewCompat;

public class ViewAnimationEndListener extends AnimationListenerWrapper {
    public View view;

    public ViewAnimationEndListener(View view, Animation.AnimationListener animationListener) {
        super(animationListener);
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The posted runnable runs from the view's message queue, after this callback returns.
        if (ViewCompat.isAttachedToWindow(this.view) || Build.VERSION.SDK_INT >= 24) {
            this.view.post(new AnimationRunnable(this));
        } else {
            // Otherwise the layer type is reset to none right away.
            this.view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        // A null wrapped listener is simply skipped.
        if (this.listener != null) {
            this.listener.onAnimationEnd(animation);
        }
    }
}
