/*
 * Holds a list row's title, subtitle, checkbox and icon views; the fields start null and the
 * adapter argument is ignored.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

    public class ViewHolder {
        public TextView title;
        public TextView subtitle;
        public CheckBox checkBox;
        public ImageView icon;

        public ViewHolder(ItemAdapter adapter) {
        }
    }
