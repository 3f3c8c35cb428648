package com.alvetra.masque.simplicity.ui.activities;

import android.content.Intent;

import com.alvetra.masque.simplicity.R;
import com.alvetra.masque.simplicity.cloud.ColorLoadedListener;
import com.alvetra.masque.simplicity.support.ShareLinks;

/**
 * Offers the loaded kit's share link, built from the editor's current code, through the share
 * chooser.
 */
class ShareCallback implements ColorLoadedListener {
    final CustomColorActivity activity;

    ShareCallback(CustomColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorLoaded(String title, String code) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, title);
        share.putExtra(Intent.EXTRA_TEXT, ShareLinks.buildShareUrl(activity.renderer.getShareCode()));
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share)));
    }
}
