/*
 * Supplies set B's tick-mark images, one for round faces and one for square faces. Each is decoded
 * from drawable resources through the inherited Resources.
 */
package com.alvetra.tickmarks;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.alvetra.resources.DrawableIds;

public class TickMarkSetB extends TickMarkSet{
	
	public TickMarkSetB(Resources _resources) {
		super(_resources);
	}

	/* (non-Javadoc)
	 * @see com.alvetra.tickmarks.TickMarkSet#getRoundTickMarks()
	 */
	@Override
	public BitmapDrawable getRoundTickMarks() {
		// Passing resources to the drawable sets its density from the display metrics.
		return new BitmapDrawable(resources, BitmapFactory.decodeResource(
				resources, DrawableIds.tickmarks_b_round));
	}

	/* (non-Javadoc)
	 * @see com.alvetra.tickmarks.TickMarkSet#getSquareTickMarks()
	 */
	@Override
	public BitmapDrawable getSquareTickMarks() {
		return new BitmapDrawable(resources, BitmapFactory.decodeResource(
				resources, DrawableIds.tickmarks_b_square));
	}
}
