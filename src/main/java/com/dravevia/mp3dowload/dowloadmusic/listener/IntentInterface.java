package com.dravevia.mp3dowload.dowloadmusic.listener;

import android.content.Intent;

/**
 * An activity that starts an intent on behalf of its fragments.
 */
public interface IntentInterface {
    void launchIntent(Intent intent);
}
