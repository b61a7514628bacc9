/*
 * Drives a five-band equalizer screen: a switch turns the effect on or off, a spinner picks a
 * stored preset, and five vertical seek bars show and change each band's gain. Presets come from
 * an SQLite-backed DAO as a list of objects plus a list of names, and a spinner position i is read
 * as presets.get(i), with the last entry treated as the editable custom preset. User changes are
 * forwarded to the music player service as intents carrying an action string and extras, while the
 * spinner position and the enabled flag live in shared preferences. Gain and seek bar progress
 * differ by an offset of 1500 in both directions, and the custom preset is written back to the
 * database on slider drags, on pause and on destroy.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.fragment.equalizer;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.dravevia.mp3dowload.dowloadmusic.utils.AppUtils;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.adapter.PresetNameAdapter;
import com.dravevia.mp3dowload.dowloadmusic.adapter.SpinnerAdapter;
import com.dravevia.mp3dowload.dowloadmusic.base.BaseFragment;
import com.dravevia.mp3dowload.dowloadmusic.database.EqualizerDao;
import com.dravevia.mp3dowload.dowloadmusic.database.EqualizerSqliteHelper;
import com.dravevia.mp3dowload.dowloadmusic.model.CustomPreset;
import com.dravevia.mp3dowload.dowloadmusic.service.MusicPlayerService;
import com.dravevia.mp3dowload.dowloadmusic.widget.VerticalSeekBar;

import app.util.CommonUtils;

import java.util.ArrayList;

public class FragmentEqualizer extends BaseFragment {
    @BindView(R.id.spiner_equalizer)
    public Spinner spiner;
    @BindView(R.id.sw_equalizer)
    public Switch sw_equalizer;
    @BindView(R.id.slider_1)
    public VerticalSeekBar slider1;
    @BindView(R.id.slider_2)
    public VerticalSeekBar slider2;
    @BindView(R.id.slider_3)
    public VerticalSeekBar slider3;
    @BindView(R.id.slider_4)
    public VerticalSeekBar slider4;
    @BindView(R.id.slider_5)
    public VerticalSeekBar slider5;
    @BindView(R.id.img_save_preset)
    public ImageView img_save_preset;

    @BindView(R.id.tv_slider1)
    public TextView tv_slider1;
    @BindView(R.id.tv_slider2)
    public TextView tv_slider2;
    @BindView(R.id.tv_slider3)
    public TextView tv_slider3;
    @BindView(R.id.tv_slider4)
    public TextView tv_slider4;
    @BindView(R.id.tv_slider5)
    public TextView tv_slider5;

    public EqualizerSqliteHelper sqliteHelper;
    public EqualizerDao equalizerDao;
    /**
     * Preset objects in spinner order; every spinner position is looked up here, so this list must
     * match presetNames in length and order.
     */
    public ArrayList<CustomPreset> presets;
    /**
     * Names shown by the spinner adapter; refreshPresetList refills this same list object rather
     * than replacing it.
     */
    public ArrayList<String> presetNames;
    public SpinnerAdapter spinnerAdapter;
    public Dialog nameDialog;
    public Dialog presetDialog;
    /**
     * Edit target: slider releases write their band gains into it and sendSliderAction sends it to
     * the service; it is replaced on each spinner selection.
     */
    public CustomPreset currentPreset;

    /**
     * Empty public constructor so the framework can recreate the fragment.
     */
    public FragmentEqualizer() {

    }

    /**
     * Names and inserts the preset. A result of -1 is reported as a duplicate name and leaves the
     * dialog open and the DAO as the caller opened it. On success the DAO is closed, the lists are
     * reloaded and the spinner moves to the second-to-last entry; with five entries after the
     * reload that is position 3.
     */
    public void savePreset(Dialog dialog, CustomPreset customPreset, String name) {
        customPreset.name = name;
        long result = equalizerDao.insertPreset(customPreset);
        if (result == -1) {
            AppUtils.showWarning(getContext(), R.string.free_new_preset_duplicate);
        } else {
            dialog.dismiss();
            AppUtils.showSuccess(getContext(), R.string.free_save_preset_success);
            equalizerDao.close();
            refreshPresetList();
            spiner.setSelection(spiner.getCount() - 2); // new preset is previous of custom
        }
    }


    /**
     * Moves a bar to a band gain and sets its dB label at once, before the animation runs. Gain
     * maps to progress by adding 1500, so 1200 goes to 2700 and -600 to 900. The label divides by
     * 100 as integers, truncating toward zero, so -350 shows as -3db.
     */
    @SuppressLint("SetTextI18n")
    public final void animateSliderTo(VerticalSeekBar seekBar, int value) {
        int v2 = value + 1500;
        if (value == 0) {
            v2 = 1500;
        }
        if (seekBar == slider1) {
            tv_slider1.setText(value / 100 + "db");
        } else if (seekBar == slider2) {
            tv_slider2.setText(value / 100 + "db");
        } else if (seekBar == slider3) {
            tv_slider3.setText(value / 100 + "db");
        } else if (seekBar == slider4) {
            tv_slider4.setText(value / 100 + "db");
        } else if (seekBar == slider5) {
            tv_slider5.setText(value / 100 + "db");
        }
        // Animating the "progress" property calls setProgress on the bar each frame, taking it
        // from its current value to the target over one second with a slowing finish.
        ObjectAnimator animator = ObjectAnimator.ofInt(seekBar, "progress", seekBar.getProgress(), v2);
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        seekBar.clearAnimation();
    }

    /**
     * Inflates and binds the views, loads the presets, restores the saved spinner position, switch
     * and slider states, and wires every listener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_equalizer, container, false);
        ButterKnife.bind(this, view);

        // Placeholder so the edit target is not null until the stored preset is picked below.
        currentPreset = new CustomPreset();

        sqliteHelper = new EqualizerSqliteHelper(getContext());
        equalizerDao = new EqualizerDao(sqliteHelper);
        // Names and objects come from two separate queries, so spinner indexes only line up with
        // presets if both return the same order.
        presetNames = equalizerDao.getPresetNames();
        presets = equalizerDao.getPresets();


        spinnerAdapter = new SpinnerAdapter(getContext(), presetNames);
        spiner.setAdapter(spinnerAdapter);
        // The stored position is applied before the listener below is attached.
        spiner.setSelection(appPreferences.getSpinnerPosition());

        spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only a position that differs from the stored one is sent to the service, so a
                // report of the already stored entry only refreshes the edit target and the
                // sliders.
                if (appPreferences.getSpinnerPosition() != i) {
                    Intent intent = new Intent(getContext(), MusicPlayerService.class);
                    intent.setAction("com.dravevia.mp3dowload.dowloadmusic.ACTION.CHANGEPRESET");
                    intent.putExtra("com.dravevia.mp3dowload.dowloadmusic.NUMBER_PRESET", i);
                    intent.putExtra("com.dravevia.mp3dowload.dowloadmusic.PRESET_CUSTOM", presets.get(i));
                    getContext().startService(intent);
                }
                // The position is saved after the comparison above, so the next selection is
                // compared against this one.
                CommonUtils.putIntPreference(appPreferences.sharedPreferences, "com.dravevia.mp3dowload.dowloadmusic.SPINER_POSITION", i);
                currentPreset = presets.get(i);
                //move seekbar
                animateSliderTo(slider1, presets.get(i).band1);
                animateSliderTo(slider2, presets.get(i).band2);
                animateSliderTo(slider3, presets.get(i).band3);
                animateSliderTo(slider4, presets.get(i).band4);
                animateSliderTo(slider5, presets.get(i).band5);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Picks the stored preset as edit target without waiting for a selection callback; the
        // saved position must be a valid index into presets, as nothing checks its range.
        currentPreset = presets.get(appPreferences.getSpinnerPosition());
        // The listener is attached before setChecked below, and a CompoundButton only calls it
        // when its state actually changes.
        sw_equalizer.setOnCheckedChangeListener(this::onEqualizerToggled);
        slider1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Progress becomes gain before display, so progress 2700 shows 12db and 300 shows
                // -12db.
                progress = progressToGain(progress);
                tv_slider1.setText(progress / 100 + "db");
                // Only changes made by the user reach the service; progress set from code only
                // updates the label.
                if (b) {
                    sendSliderAction("com.dravevia.mp3dowload.dowloadmusic.ACTION.SLIDER1", progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The band value in the edit target is taken once the finger lifts, not on every
                // step.
                int progress = progressToGain(seekBar.getProgress());
                currentPreset.band1 = progress;
            }
        });
        slider2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Same handling as the first slider, for band 2 and the SLIDER2 action.
                progress = progressToGain(progress);
                tv_slider2.setText(progress / 100 + "db");
                if (b) {
                    sendSliderAction("com.dravevia.mp3dowload.dowloadmusic.ACTION.SLIDER2", progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = progressToGain(seekBar.getProgress());
                currentPreset.band2 = progress;
            }
        });
        slider3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Same handling as the first slider, for band 3 and the SLIDER3 action.
                progress = progressToGain(progress);
                tv_slider3.setText(progress / 100 + "db");

                if (b) {
                    sendSliderAction("com.dravevia.mp3dowload.dowloadmusic.ACTION.SLIDER3", progress);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = progressToGain(seekBar.getProgress());
                currentPreset.band3 = progress;
            }
        });
        slider4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Same handling as the first slider, for band 4 and the SLIDER4 action.
                progress = progressToGain(progress);
                tv_slider4.setText(progress / 100 + "db");
                if (b) {
                    sendSliderAction("com.dravevia.mp3dowload.dowloadmusic.ACTION.SLIDER4", progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = progressToGain(seekBar.getProgress());
                currentPreset.band4 = progress;
            }
        });
        slider5.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Same handling as the first slider, for band 5 and the SLIDER5 action.
                progress = progressToGain(progress);
                tv_slider5.setText(progress / 100 + "db");
                if (b) {
                    sendSliderAction("com.dravevia.mp3dowload.dowloadmusic.ACTION.SLIDER5", progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = progressToGain(seekBar.getProgress());
                currentPreset.band5 = progress;
            }
        });
        sw_equalizer.setChecked(appPreferences.sharedPreferences.getBoolean("com.dravevia.mp3dowload.dowloadmusic.PREF_ENABLE_EQUALIZER", false));
        // Applies the enabled state directly as well, because setChecked above does not call the
        // listener when the switch already has the stored state.
        setControlsEnabled(appPreferences.sharedPreferences.getBoolean("com.dravevia.mp3dowload.dowloadmusic.PREF_ENABLE_EQUALIZER", false));
        // Thumb offset and padding are cleared so the bars have no inset around their tracks.
        slider1.setThumbOffset(0);
        slider2.setThumbOffset(0);
        slider3.setThumbOffset(0);
        slider4.setThumbOffset(0);
        slider5.setThumbOffset(0);
        slider1.setPadding(0, 0, 0, 0);
        slider2.setPadding(0, 0, 0, 0);
        slider3.setPadding(0, 0, 0, 0);
        slider4.setPadding(0, 0, 0, 0);
        slider5.setPadding(0, 0, 0, 0);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Converts seek bar progress (centered at 1500) into a gain value
    public int progressToGain(int i) {
        // Both branches give progress minus 1500: 2700 gives 1500 - 300 = 1200, 300 gives -1200,
        // and 1500 falls through to 0. An input of -1500 also returns 0.
        int gain = 0;
        if (i != -1500) {
            if (i > 1500) {
                gain = 1500 - (3000 - i);
            } else if (i < 1500) {
                gain = i - 1500;
            }
        }
        return gain;
    }

    /**
     * Enables or disables the five sliders, the preset spinner and the save icon together; the
     * switch is left alone, so it stays usable to turn the equalizer back on.
     */
    public final void setControlsEnabled(boolean is_enable) {
        if (is_enable) {
            slider1.setEnabled(true);
            slider2.setEnabled(true);
            slider3.setEnabled(true);
            slider4.setEnabled(true);
            slider5.setEnabled(true);
            spiner.setEnabled(true);

            img_save_preset.setEnabled(true);

        } else {
            slider1.setEnabled(false);
            slider2.setEnabled(false);
            slider3.setEnabled(false);
            slider4.setEnabled(false);
            slider5.setEnabled(false);
            spiner.setEnabled(false);
            img_save_preset.setEnabled(false);
        }
    }


    /**
     * Reloads presets from the database and builds the names from them, so after this call names
     * and objects line up by index. The old presets list is cleared before being replaced, and
     * presetNames is refilled in place, so any other holder of that name list sees the new names.
     * A fresh adapter is set and callers pick the selection afterwards.
     */
    public void refreshPresetList() {
        presets.clear();
        presetNames.clear();
        presets = equalizerDao.getPresets();
        for (int i = 0; i < presets.size(); i++) {
            presetNames.add(presets.get(i).name);
        }
        spinnerAdapter = new SpinnerAdapter(getContext(), presetNames);
        spiner.setAdapter(spinnerAdapter);
        spinnerAdapter.notifyDataSetChanged();
    }

    /**
     * Click handler that only closes the preset dialog, which must already have been created.
     */
    public void dismissPresetDialog(View view) {
        presetDialog.dismiss();
    }

    /**
     * The single-element arrays act as out parameters: slot 0 of the name array gets the trimmed
     * text and slot 0 of the index array its position in presetNames, or -1 when absent. For input
     * " Rock " with Rock already saved, the name becomes Rock and the button reads update;
     * otherwise it reads save.
     */
    public void updateNameInput(String[] currentPresetNameArr, int[] currentPresetIndex, ArrayList presetNames, ArrayList savedPresetNames, TextView tvSavePreset, String text) {
        currentPresetNameArr[0] = text.trim();
        currentPresetIndex[0] = presetNames.indexOf(currentPresetNameArr[0]);
        if (savedPresetNames.contains(text.trim()))
            tvSavePreset.setText(getString(R.string.free_update_preset));
        else
            tvSavePreset.setText(getString(R.string.free_save));
    }

    /**
     * Shows a title-less, centered, full-width dialog for a new preset name; it is not cancelable,
     * so only its two buttons close it. An accepted name is appended to the given list and becomes
     * both the adapter's selected row and the current name in slot 0.
     */
    public void showPresetNameDialog(ArrayList presetNames, TextView tvSavePreset, PresetNameAdapter presetNameAdapter, RecyclerView recyclerView, String[] currentPresetNameArr, TextView tvHintSelectPreset, View newVH) {
        nameDialog = new Dialog(getContext());
        nameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        nameDialog.setContentView(R.layout.dialog_editext);
        nameDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = nameDialog.getWindow();
        nameDialog.setCancelable(false);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clears just the blur flag, keeping the other window flags.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        nameDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        EditText et_customize_playlist_name = (EditText) nameDialog.findViewById(R.id.et_type_name);
        et_customize_playlist_name.requestFocus();
        et_customize_playlist_name.setHint(getString(R.string.free_please_enter_preset));
        TextView tvYes = (TextView) nameDialog.findViewById(R.id.tv_yes);
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or whitespace-only input keeps the dialog open with a warning.
                if (et_customize_playlist_name.getText().toString().trim().isEmpty()) {
                    AppUtils.showWarning(getContext(), getString(R.string.free_please_enter_preset));
                } else {
                    String s = et_customize_playlist_name.getText().toString();
                    // The duplicate check and the appended entry use the untrimmed text, while the
                    // current name is stored trimmed; after a duplicate warning the dialog still
                    // closes below.
                    if (presetNames.contains(s)) {
                        AppUtils.showWarning(getContext(), getString(R.string.free_new_preset_duplicate));
                    } else {
                        tvSavePreset.setText(getString(R.string.free_save));
                        presetNames.add(s);
                        // Redraws the previously highlighted row before moving the selection to
                        // the new last row and redrawing that one, so only the new name shows as
                        // selected.
                        presetNameAdapter.notifyItemChanged(presetNameAdapter.selectedPosition);
                        presetNameAdapter.selectedPosition = presetNames.size() - 1;
                        presetNameAdapter.notifyItemChanged(presetNameAdapter.selectedPosition);
                        recyclerView.scrollToPosition(presetNames.size() - 1);
                        currentPresetNameArr[0] = s.trim();
                        tvHintSelectPreset.setVisibility(View.GONE);
                        AppUtils.showSuccess(getContext(), getString(R.string.free_create_preset_name_done));
                    }
                    hideKeyboard(et_customize_playlist_name);
                    nameDialog.dismiss();
                }
            }
        });
        TextView tvNo = (TextView) nameDialog.findViewById(R.id.tv_no);
        tvNo.setOnClickListener(view -> {
            hideKeyboard(et_customize_playlist_name);
            nameDialog.dismiss();
        });
        // Asks for the keyboard when the dialog opens, since the text field already has focus.
        nameDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        nameDialog.show();
    }


    /**
     * Saves the preset under the name in slot 0: an empty name only warns, a name in
     * savedPresetNames updates that preset, any other name inserts a new one, and an empty name
     * list just closes the preset dialog. The DAO is opened before either write, and the save and
     * update methods close it only on success.
     */
    public void onSavePresetClicked(String[] currentPresetNameArr, ArrayList presetNames, ArrayList savedPresetNames, CustomPreset currentPresetObj, int[] currentPresetIndex, View view) {
        if (currentPresetNameArr[0].equals("")) {
            AppUtils.showWarning(getContext(), R.string.free_select_preset_to_save);
        } else if (presetNames.size() > 0) {
            if (savedPresetNames.contains(currentPresetNameArr[0])) {
                equalizerDao.open();
                // The spinner index selected after the update is the name's index in presetNames
                // plus 10, so an index of 2 selects entry 12.
                updatePreset(presetDialog, currentPresetObj, currentPresetNameArr[0], currentPresetIndex[0] + 10);
            } else {
                equalizerDao.open();
                savePreset(presetDialog, currentPresetObj, currentPresetNameArr[0]);
            }
        } else {
            presetDialog.dismiss();
        }
    }


    /**
     * Sends a band change to the service and stores it. When the spinner is not on the last entry,
     * editing moves to that last preset: all five slider gains are copied into it, the spinner
     * moves there and the position is saved first, so the selection callback later finds the
     * stored position unchanged and sends no preset change. The database write runs on every call,
     * which happens for each user progress step.
     */
    public void sendSliderAction(String action, int progress) {
        if (spiner.getSelectedItemPosition() != this.presetNames.size() - 1) {
            // Custom takes the bands as they stand, so its selection keeps the drag and the other bands shown
            currentPreset = presets.get(this.presetNames.size() - 1);
            currentPreset.band1 = progressToGain(slider1.getProgress());
            currentPreset.band2 = progressToGain(slider2.getProgress());
            currentPreset.band3 = progressToGain(slider3.getProgress());
            currentPreset.band4 = progressToGain(slider4.getProgress());
            currentPreset.band5 = progressToGain(slider5.getProgress());
            spiner.setSelection(this.presetNames.size() - 1);
            appPreferences.setSpinnerPosition(this.presetNames.size() - 1);
        }
        Intent intent = new Intent(getContext(), MusicPlayerService.class);
        intent.setAction(action);
        // The extra carries only this band's gain, alongside the whole preset.
        intent.putExtra("com.dravevia.mp3dowload.dowloadmusic.STRENGTH_EQUALIZER", progress);
        intent.putExtra("com.dravevia.mp3dowload.dowloadmusic.PRESET_CUSTOM", currentPreset);
        getContext().startService(intent);

        equalizerDao.updatePreset(currentPreset);
    }

    /**
     * Renames the preset and writes it. A result of -1 shows an error and leaves the dialog and
     * the DAO open; on success the DAO is closed, the lists are reloaded and the given index is
     * selected.
     */
    public void updatePreset(Dialog dialog, CustomPreset customPreset, String name, int index) {
        customPreset.name = name;
        long result = equalizerDao.updatePreset(customPreset);
        if (result == -1) {
            AppUtils.showError(getContext(), R.string.free_cant_update);
        } else {
            dialog.dismiss();
            AppUtils.showSuccess(getContext(), R.string.free_preset_update_successfully);
            equalizerDao.close();
            refreshPresetList();
            spiner.setSelection(index);
        }
    }


    /**
     * Saves the custom preset, then dismisses any dialog still showing so none outlives the
     * fragment.
     */
    @Override
    public void onDestroy() {
        saveCustomPreset();
        if (presetDialog != null && presetDialog.isShowing())
            presetDialog.dismiss();
        if (nameDialog != null && nameDialog.isShowing())
            nameDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Writes the edit target only when its name equals the localized custom preset name, so other
     * presets are not written here; the name must not be null for the comparison.
     */
    public final void saveCustomPreset() {
        if (currentPreset.name.equals(getString(R.string.free_effect_custom)))
            equalizerDao.updatePreset(currentPreset);
    }

    /**
     * Pausing saves the custom preset too, so edits are kept when the screen is left without being
     * destroyed.
     */
    @Override
    public void onPause() {
        saveCustomPreset();
        super.onPause();
    }

    /**
     * Reloads the list, then selects index when that entry exists and otherwise the last one; with
     * four entries, index 7 selects 3. Both branches store the chosen position, through two
     * different preference helpers.
     */
    public void selectPreset(int index) {
        refreshPresetList();
        if (index <= spiner.getCount() - 1) {
            spiner.setSelection(index);
            CommonUtils.putIntPreference(appPreferences.sharedPreferences, "com.dravevia.mp3dowload.dowloadmusic.SPINER_POSITION", index);
        } else {
            spiner.setSelection(spiner.getCount() - 1);
            appPreferences.setSpinnerPosition(spiner.getCount() - 1);
        }
    }

    /**
     * Writes the flag and notifies the service only when the new state differs from the stored
     * one, so a restoring call sends nothing; the controls' enabled state is applied on every
     * call.
     */
    public void onEqualizerToggled(CompoundButton buttonView, boolean isChecked) {
        if (appPreferences.sharedPreferences.getBoolean("com.dravevia.mp3dowload.dowloadmusic.PREF_ENABLE_EQUALIZER", false) != isChecked) {
            SharedPreferences.Editor editor = appPreferences.sharedPreferences.edit();
            editor.putBoolean("com.dravevia.mp3dowload.dowloadmusic.PREF_ENABLE_EQUALIZER", isChecked);
            editor.apply();
            Intent intent = new Intent(getContext(), MusicPlayerService.class);
            intent.setAction("com.dravevia.mp3dowload.dowloadmusic.PREF_ENABLE_EQUALIZER");
            intent.putExtra("com.dravevia.mp3dowload.dowloadmusic.PREF_ENABLE_EQUALIZER", isChecked);
            getContext().startService(intent);
        }
        setControlsEnabled(isChecked);
    }


}
