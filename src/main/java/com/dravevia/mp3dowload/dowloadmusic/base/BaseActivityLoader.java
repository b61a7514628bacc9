package com.dravevia.mp3dowload.dowloadmusic.base;

/**
 * Screen that loads its list (albums, artists, folders) through {@link #loadData()}.
 */
public abstract class BaseActivityLoader extends BaseActivity {

    public abstract void loadData();
}
