/*
 * Supplies set D's tick-mark drawables for round and square faces. Each is built from its own
 * image resource.
 */
package com.alvetra.tickmarks;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.alvetra.resources.DrawableIds;

public class TickMarkSetD extends TickMarkSet {

	public TickMarkSetD(Resources _resources) {
		super(_resources);
	}

	/**
	 * A new bitmap is decoded each time this is called.
	 */
	@Override
	public BitmapDrawable getRoundTickMarks() {
		return new BitmapDrawable(resources, BitmapFactory.decodeResource(
				resources, DrawableIds.tickmarks_d_round));
	}

	@Override
	public BitmapDrawable getSquareTickMarks() {
		return new BitmapDrawable(resources, BitmapFactory.decodeResource(
				resources, DrawableIds.tickmarks_d_square));
	}
}
