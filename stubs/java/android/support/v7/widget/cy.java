package android.support.v7.widget;

import android.view.View;

/**
 * Stand-in for the support library's RecyclerView.ViewHolder (obfuscated name {@code cy}).
 */
public class cy {
    public final View itemView;

    public cy(View itemView) {
        this.itemView = itemView;
    }
}
