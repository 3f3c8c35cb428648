/*
 * Backs a RecyclerView of color choices. Callers append ColorItem entries with addItem, and
 * onBindViewHolder fills each ColorViewHolder from its item and from adapter-wide settings. Type-1
 * rows show the item's drawable, and for preview id 998 the item's code is fetched through
 * ColorStore and drawn later by ColorCodeCallback. Rows of types 2 to 4 take the matching
 * setTypeNTint value as their tint, and their background is either the default icon resource or,
 * after loadCustomColors, a bitmap built from two saved colors. loadCustomColors switches custom
 * colors on and setDefaultIconRes switches them off, and either change only affects rows bound
 * afterwards.
 */
package com.alvetra.masque.simplicity.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvetra.masque.simplicity.R;
import com.alvetra.masque.simplicity.cloud.ColorStore;
import com.alvetra.masque.simplicity.ui.task.CustomBackgroundTask;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerAdapter extends RecyclerView.Adapter<ColorViewHolder> {

    static final String TAG = ColorPickerAdapter.class.getSimpleName();

    protected final Context context;
    private final List items = new ArrayList();
    private int type1Tint = 0;
    private int defaultIconRes = 0;
    private int type3Tint = 0;
    private int type2Tint = 0;
    private int type4Tint = 0;
    private int primaryColor;
    private int secondaryColor;
    private ColorMatrix grayscaleMatrix = new ColorMatrix();
    private boolean useCustomColors = false;
    private ColorSelectListener selectListener;
    private ColorStore colorCodeLoader;

    public ColorPickerAdapter(Context context, ColorSelectListener listener) {
        this.context = context;
        this.selectListener = listener;
        colorCodeLoader = new ColorStore();

        grayscaleMatrix.setSaturation(0);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewRecycled(ColorViewHolder holder) {
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        final ColorItem item = (ColorItem) items.get(position);

        holder.type = item.getType();
        // Type-1 rows keep the item's count as their tint index, while types 2 to 4 overwrite it
        // below with the adapter-wide tint for their type.
        holder.tintIndex = item.getCount();
        holder.itemId = item.getPreviewId();

        // Preview 998 rows leave iconRes and the icon image untouched here because their icon is
        // drawn asynchronously from the custom code, so a reused holder keeps its earlier iconRes.
        if (item.getPreviewId() != 998) {
            holder.iconRes = item.getBackgroundRes();
            holder.iconView.setImageResource(item.getBackgroundRes());

        }

        holder.lockView.setVisibility(item.isLocked() ? View.GONE : View.VISIBLE);

        switch (item.getType()) {

            case 1:
                holder.backgroundView.setVisibility(View.GONE);

                if (item.getPreviewId() == 998) {
                    holder.customCode = item.getCustomCode();
                    colorCodeLoader.getColor(item.getCustomCode(), new ColorCodeCallback(this, holder));
                }


                break;

            case 2:
                holder.tintIndex = type2Tint;
                if (useCustomColors) {//if we are using the custom colors, we need to apply a custom background that uses them
                    // The background bitmap is built off the UI thread, and the view is made
                    // visible only when the task sets the image. Until then the view keeps its
                    // previous image and visibility.
                    CustomBackgroundTask task = new CustomBackgroundTask(holder.backgroundView, context.getResources());
                    task.execute(new Integer[]{primaryColor, secondaryColor});
                } else {
                    holder.backgroundView.setImageResource(defaultIconRes);
                    holder.backgroundView.setVisibility(View.VISIBLE);
                }

                // Starts a BitmapTintTask from the holder's iconRes and tintIndex, so both must
                // already be assigned for this bind.
                holder.applyTint();
                break;

            case 3:
                holder.tintIndex = type3Tint;

                if (useCustomColors) {
                    CustomBackgroundTask task = new CustomBackgroundTask(holder.backgroundView, context.getResources());
                    task.execute(new Integer[]{primaryColor, secondaryColor});
                } else {
                    holder.backgroundView.setImageResource(defaultIconRes);
                    holder.backgroundView.setVisibility(View.VISIBLE);
                }
                holder.applyTint();

                break;

            case 4:

                holder.tintIndex = type4Tint;

                if (useCustomColors) {
                    CustomBackgroundTask task = new CustomBackgroundTask(holder.backgroundView, context.getResources());
                    task.execute(new Integer[]{primaryColor, secondaryColor});
                } else {
                    holder.backgroundView.setImageResource(defaultIconRes);
                    holder.backgroundView.setVisibility(View.VISIBLE);
                }

                holder.applyTint();

                break;
        }
        // Assigned on every bind so that any reused holder reports clicks to this adapter's
        // listener.
        holder.selectListener = selectListener;
    }

    public void addItem(ColorItem item) {
        // The new index is the list size before adding. For example, appending to a list of 3
        // items gives position 3, which is also the index reported to notifyItemInserted.
        final int position = items.size();
        item.setPosition(position);
        items.add(item);
        notifyItemInserted(position);
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without attaching to the parent, because RecyclerView adds the item view
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item, viewGroup, false);
        return new ColorViewHolder(this, view);
    }

    /**
     * Reads the saved primary and secondary colors, falling back to fixed defaults when a key is
     * absent, and switches types 2 to 4 to the generated background. Rows that are already bound
     * are not redrawn.
     */
    public void loadCustomColors() { //get the primary and secondary colors
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        primaryColor = sharedPreferences.getInt("watchCustomPrimary", Color.parseColor("#00D2D2"));
        secondaryColor = sharedPreferences.getInt("watchCustomSecondary", Color.parseColor("#00FFFF"));
        useCustomColors = true;
    }

    /**
     * Choosing a default icon turns custom colors off, so loadCustomColors must be called again to
     * switch back.
     */
    public void setDefaultIconRes(int resId) {
        defaultIconRes = resId;
        useCustomColors = false;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Tint values only reach rows bound after the call, because nothing here triggers a rebind.
     */
    public void setType2Tint(int type2Index) {
        this.type2Tint = type2Index;
    }

    public void setType3Tint(int type3Index) {
        this.type3Tint = type3Index;
    }

    public void setType4Tint(int type4Index) {
        this.type4Tint = type4Index;
    }
}
