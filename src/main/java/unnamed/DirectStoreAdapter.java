package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrilin.podcastmaker.R;

import java.util.ArrayList;

/**
 * The benefit lines of the direct store (DS_ITEMS), one row of layoutRes each with a check icon
 * when showIcon is set.
 */
public final class DirectStoreAdapter extends ProductAdapter<String> {
    public final Context context;
    public final boolean showIcon;

    public DirectStoreAdapter(Context context, int layoutRes, boolean showIcon) {
        // Starts with an empty list.
        super(new ArrayList<String>(), layoutRes);
        this.context = context;
        this.showIcon = showIcon;
    }

    @Override
    public void bindItem(View itemView, int position, String item) {
        ImageView icon = itemView.findViewById(R.id.icon);
        // The icon is set on every bind, even when hidden, so a recycled row always shows the
        // check.
        icon.setImageResource(R.drawable.ic_check);
        // GONE rather than INVISIBLE, so the icon takes no space in the row.
        icon.setVisibility(this.showIcon ? View.VISIBLE : View.GONE);
        ((TextView) itemView.findViewById(R.id.textView)).setText(item);
    }
}
