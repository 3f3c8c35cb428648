/*
 * Holds the three image views of one picker row plus the values the adapter writes on each bind. A
 * click on the row, icon or lock becomes a ColorSelectListener call. applyTint renders the tinted
 * icon in the background from iconRes and tintIndex, which the adapter sets before calling it.
 */
package com.alvetra.masque.simplicity.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alvetra.masque.simplicity.R;
import com.alvetra.masque.simplicity.ui.task.BitmapTintTask;

public class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ImageView backgroundView;
    public final ImageView iconView;
    public final ImageView lockView;
    public int type;
    public int tintIndex = 0;
    public int iconRes;
    public int itemId;
    public ColorSelectListener selectListener;
    public  String customCode;
    final ColorPickerAdapter adapter;

    public ColorViewHolder(ColorPickerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        backgroundView = (ImageView) itemView.findViewById(R.id.background);
        iconView = (ImageView) itemView.findViewById(R.id.image);
        lockView = (ImageView) itemView.findViewById(R.id.unlock_icon);

        // All three views share this handler, so a tap anywhere on the row reports the same
        // selection.
        itemView.setOnClickListener(this);
        iconView.setOnClickListener(this);
        lockView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (itemId == 998 ){ //Custom color item
            selectListener.onItemSelected(type, itemId, customCode);
        } else {
            selectListener.onItemSelected(type, itemId, null);
        }
    }

    public void applyTint() {
        BitmapTintTask task = new BitmapTintTask(iconView, adapter.context.getResources());
        // The values are boxed in an Integer array because BitmapTintTask casts its parameter
        // array to Integer[].
        task.execute(new Integer[]{iconRes, tintIndex});
    }
}
