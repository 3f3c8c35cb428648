package android.support.v7.widget;

import android.view.ViewGroup;

/**
 * Stand-in for the support library's RecyclerView.Adapter (obfuscated name {@code bz}):
 * {@code a()} is getItemCount, {@code a(ViewGroup, int)} onCreateViewHolder,
 * {@code a(cy, int)} onBindViewHolder and {@code a(cy)} onViewRecycled; {@code c(int)}
 * (notifyItemInserted) and {@code c()} (notifyDataSetChanged) rebind the attached view.
 */
public abstract class bz {
    RecyclerView recyclerView;

    public abstract int a();

    public abstract cy a(ViewGroup parent, int viewType);

    public abstract void a(cy holder, int position);

    public void a(cy holder) {
    }

    public void c() {
        if (recyclerView != null) {
            recyclerView.bindItems();
        }
    }

    public void c(int position) {
        c();
    }
}
