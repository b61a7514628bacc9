/*
 * Screen with a bass-boost knob, a virtualizer knob and a switch that turns both effects on or
 * off. onCreateView binds the views, attaches a listener to each knob, and then restores the
 * switch and knob positions from PreferenceUtils. Knob turns are handled by BassSliderListener and
 * VirtualizerSliderListener, which read and write this fragment's public fields. Switch changes go
 * through onBassSwitchChanged, which saves the flag and tells MusicPlayerService. Levels run in
 * knob units; preferences hold them × 100, and each unit rotates its icon by 18 degrees.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.fragment.bassbosster;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.base.BaseFragment;
import com.dravevia.mp3dowload.dowloadmusic.service.MusicPlayerService;
import com.dravevia.mp3dowload.dowloadmusic.utils.PreferenceUtils;
import com.dravevia.mp3dowload.dowloadmusic.widget.bassview.Croller;

import java.util.Objects;

public class FragmentBassBosster extends BaseFragment {

    @BindView(R.id.slider_strengthbassbosster)
    public Croller bassSlider;
    @BindView(R.id.slider_strengthvirtualizer)
    public Croller virtualSlider;

    /**
     * Icon turned with the bass knob; style2 below does the same for the virtualizer knob.
     */
    @BindView(R.id.icon_croller_bass)
    public ImageView style1;
    @BindView(R.id.icon_croller_1l)
    public ImageView style2;
    @BindView(R.id.sw_enablebasbosster)
    public Switch sw_EnableBass;
    @BindView(R.id.tv_safe_music)
    public TextView tv_title_effect;

    /**
     * Set in onCreateView, and read by both slider listeners, so those listeners must not run
     * before it.
     */
    public PreferenceUtils preferenceUtils;
    /**
     * Last knob level handled by each listener, used to drop repeated callbacks; starts at 0
     * whatever is stored.
     */
    public int bassLevel = 0;
    public int virtualLevel = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View views = inflater.inflate(R.layout.fragment_bassbosster, container, false);
        ButterKnife.bind(this, views);

        preferenceUtils = PreferenceUtils.getInstance(getContext());
        // Listeners are attached before the knobs are set from preferences below.
        bassSlider.setOnProgressChangedListener(new BassSliderListener(this));
        virtualSlider.setOnProgressChangedListener(new VirtualizerSliderListener(this));
        tv_title_effect.setText(getString(R.string.free_bass_boost)
                + " & "
                + getString(R.string.free_effect_3d));
        // The switch listener is attached before setChecked below. When the saved flag is true,
        // the state changes and onBassSwitchChanged runs, sees the pref already matches, and only
        // enables the sliders.
        sw_EnableBass.setOnCheckedChangeListener(this::onBassSwitchChanged);

        // The effects start off when the flag was never saved.
        boolean isEnabled = preferenceUtils.sharedPreferences.getBoolean("com.dravevia.mp3dowload.dowloadmusic.PREF_ENABLE_BASSBOSSTER", false);
        bassSlider.setEnabled(isEnabled);
        virtualSlider.setEnabled(isEnabled);
        sw_EnableBass.setChecked(isEnabled);
        // Stored strength 750 becomes level 7.5, and the cast below truncates it to 7.
        double indicatorProgressVal = (double) preferenceUtils.getBassStrength() / 100;

        bassSlider.setProgress((int) indicatorProgressVal);

        double ind = (double) preferenceUtils.getVirtualizerStrength() / 100;
        virtualSlider.setProgress((int) ind);

        // Integer arithmetic: 750 / 100 = 7, times 18 gives 126 degrees, which matches the knob's
        // restored level.
        style1.setRotation(preferenceUtils.getBassStrength() / 100 * 18);
        style2.setRotation(preferenceUtils.getVirtualizerStrength() / 100 * 18);

        return views;
    }

    public void onBassSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // Writes and notifies the service only when the new state differs from the saved one, so
        // restoring the switch at start-up sends nothing.
        if (preferenceUtils.sharedPreferences.getBoolean("com.dravevia.mp3dowload.dowloadmusic.PREF_ENABLE_BASSBOSSTER", false) != isChecked) {
            SharedPreferences.Editor editor = preferenceUtils.sharedPreferences.edit();
            editor.putBoolean("com.dravevia.mp3dowload.dowloadmusic.PREF_ENABLE_BASSBOSSTER", isChecked);
            editor.apply();
            Intent intent = new Intent(getContext(), MusicPlayerService.class);
            // The same preference key serves as both the intent action and the extra name.
            intent.setAction("com.dravevia.mp3dowload.dowloadmusic.PREF_ENABLE_BASSBOSSTER");
            intent.putExtra("com.dravevia.mp3dowload.dowloadmusic.PREF_ENABLE_BASSBOSSTER", isChecked);
            Objects.requireNonNull(getContext()).startService(intent);
        }
        // The knobs follow the switch on every change, even when nothing was saved.
        bassSlider.setEnabled(isChecked);
        virtualSlider.setEnabled(isChecked);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
