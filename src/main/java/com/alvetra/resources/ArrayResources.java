package com.alvetra.resources;

import com.alvetra.masque.simplicity.R;

/**
 * String-array resource ids, read with resources.getStringArray.
 */
public final class ArrayResources {
    public static final int days_of_week = R.array.days_of_week;
    public static final int weather_conditions = R.array.weather_conditions;
}
