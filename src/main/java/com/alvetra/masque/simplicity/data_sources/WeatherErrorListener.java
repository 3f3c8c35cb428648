package com.alvetra.masque.simplicity.data_sources;

import com.a.b.ab;
import com.a.b.v;
import com.alvetra.util.Logger;

/**
 * Only logs. The snapshot keeps its previous weather values and nothing is saved.
 */
class WeatherErrorListener implements v{

    final BackgroundUpdate owner;

    WeatherErrorListener(BackgroundUpdate o){
        this.owner = o;
    }

    @Override
    public void a(ab error) {
        Logger.error("BackgroundUpdate Receiver", "Error retrieving weather", error);
    }
}
