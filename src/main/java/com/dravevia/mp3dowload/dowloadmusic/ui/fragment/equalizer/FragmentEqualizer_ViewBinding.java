/*
 * Binds the equalizer screen's views to fragment fields and wires up the save-preset button. The
 * constructor looks up the five band sliders, their labels, the switch and the spinner by id. A
 * debounced click on the save icon reads the current slider gains into a CustomPreset, builds a
 * save dialog and fills its list from the fragment's DAO. It then hands the dialog's clicks to
 * methods on the fragment. The save view is kept so that unbind can detach its listener
 * afterwards.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.fragment.equalizer;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.adapter.PresetNameAdapter;
import com.dravevia.mp3dowload.dowloadmusic.model.CustomPreset;
import com.dravevia.mp3dowload.dowloadmusic.widget.VerticalSeekBar;

import java.util.ArrayList;

public class FragmentEqualizer_ViewBinding implements Unbinder {

    /**
     * Held only so unbind can reach the view that got the click listener.
     */
    public View savePresetView;

    public FragmentEqualizer_ViewBinding(FragmentEqualizer fragment, View view) {
        fragment.slider1 = Utils.findRequiredViewAsType(view, R.id.slider_1, "field 'slider1'", VerticalSeekBar.class);
        fragment.slider2 = Utils.findRequiredViewAsType(view, R.id.slider_2, "field 'slider2'", VerticalSeekBar.class);
        fragment.slider3 = Utils.findRequiredViewAsType(view, R.id.slider_3, "field 'slider3'", VerticalSeekBar.class);
        fragment.slider4 = Utils.findRequiredViewAsType(view, R.id.slider_4, "field 'slider4'", VerticalSeekBar.class);
        fragment.slider5 = Utils.findRequiredViewAsType(view, R.id.slider_5, "field 'slider5'", VerticalSeekBar.class);
        // Looked up as a plain View first, so the same instance can be both cast into the fragment
        // field and given the click handler.
        View saveButton = Utils.findRequiredView(view, R.id.img_save_preset, "field 'img_save_preset' and method 'saveCustomPreset'");
        fragment.img_save_preset = Utils.castView(saveButton, R.id.img_save_preset, "field 'img_save_preset'", ImageView.class);
        savePresetView = saveButton;
        // The debouncing listener's doClick holds the work, which is then routed to doClick rather
        // than onClick.
        saveButton.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                FragmentEqualizer equalizer = fragment;
                // The preset is filled before the dialog is built, so it keeps the gains the
                // sliders had at the moment of the tap, even if the sliders change while the
                // dialog is open.
                CustomPreset customPreset = new CustomPreset();
                customPreset.band1 = equalizer.progressToGain(equalizer.slider1.getProgress());
                customPreset.band2 = equalizer.progressToGain(equalizer.slider2.getProgress());
                customPreset.band3 = equalizer.progressToGain(equalizer.slider3.getProgress());
                customPreset.band4 = equalizer.progressToGain(equalizer.slider4.getProgress());
                customPreset.band5 = equalizer.progressToGain(equalizer.slider5.getProgress());
                (equalizer.presetDialog = new Dialog(equalizer.getContext())).requestWindowFeature(Window.FEATURE_NO_TITLE);
                equalizer.presetDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                equalizer.presetDialog.setContentView(R.layout.dialog_save_preset);
                Window window = equalizer.presetDialog.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = 17;
                // Clears only that one bit of the window flags and leaves the other flags as they
                // were.
                attributes.flags &= ~4;
                window.setAttributes(attributes);
                equalizer.presetDialog.getWindow().setLayout(-1, -2);
                RecyclerView presetList = (RecyclerView) equalizer.presetDialog.findViewById(R.id.rcv_preset);
                ArrayList<CustomPreset> presets = equalizer.equalizerDao.getCustomPresets();
                ArrayList presetNames = new ArrayList<String>();
                int count = presets.size();
                int index = 10;
                // names of the presets from index 10 on, leaving out the last one
                if (count > 10) {
                    // With 13 stored presets, index runs 10 and 11 and adds two names; with 11,
                    // the bound is 10, so nothing is added.
                    for (; index < presets.size() - 1; index++) {
                        presetNames.add(presets.get(index).name);
                    }
                }

                // The DAO's preset names are fetched twice; one list goes to the callbacks and the
                // other seeds the default name.
                ArrayList dataList = equalizer.equalizerDao.getPresetNames();
                ArrayList<String> savedNames = equalizer.equalizerDao.getPresetNames();
                TextView emptyText = (TextView) equalizer.presetDialog.findViewById(R.id.tv_empty);
                // Starts as the first name from the DAO and is replaced by the first listed custom
                // preset name when the list is not empty.
                final String[] nameHolder = {savedNames.get(0)};
                if (presetNames.size() > 0) {
                    nameHolder[0] = (String) presetNames.get(0);
                }
                // Single-element arrays let the lambdas below share and change the chosen name and
                // index, since captured locals must be effectively final.
                final int[] selectedHolder = new int[1];
                selectedHolder[0] = 0;
                final int[] selectedArr = selectedHolder;
                TextView nameInput = (TextView) equalizer.presetDialog.findViewById(R.id.edt_input_name);
                ((ImageView) equalizer.presetDialog.findViewById(R.id.img_clear_text)).setOnClickListener(view -> equalizer.dismissPresetDialog(view));
                PresetNameAdapter presetAdapter;
                // A chosen name goes to updateNameInput with the shared holders and both name
                // lists; a chosen index goes to selectPreset.
                presetAdapter = new PresetNameAdapter(equalizer.getContext(), equalizer.equalizerDao, presetNames, name -> equalizer.updateNameInput(nameHolder, selectedArr, presetNames, dataList, nameInput, name), presetIndex -> equalizer.selectPreset(presetIndex));

                LinearLayoutManager layoutManager = new LinearLayoutManager(equalizer.getContext());
                emptyText.setVisibility(presetNames.size() > 0 ? 8 : 0);
                PresetNameAdapter adapter = presetAdapter;
                // The same adapter is set both before and after the layout manager is attached.
                presetList.setAdapter(adapter);
                presetList.setHasFixedSize(true);
                presetList.setLayoutManager(layoutManager);
                presetList.setAdapter(adapter);
                TextView saveDialogButton = (TextView) equalizer.presetDialog.findViewById(R.id.tv_save);
                FragmentEqualizer fragment1 = equalizer;
                // The dialog's save text passes the list, adapter, input and empty label to
                // showPresetNameDialog, so that method can refresh what the dialog shows.
                saveDialogButton.setOnClickListener(view -> fragment1.showPresetNameDialog(presetNames, nameInput, adapter, presetList, nameHolder, emptyText, view));
                // A tap on the name input passes the captured gains in customPreset, plus the
                // shared name and index holders, to onSavePresetClicked.
                nameInput.setOnClickListener(view -> fragment1.onSavePresetClicked(nameHolder, presetNames, dataList, customPreset, selectedArr, view));
                equalizer.presetDialog.show();
                // The soft input mode is applied after show(), on the window of the dialog that is
                // now visible.
                equalizer.presetDialog.getWindow().setSoftInputMode(4);
            }

        });
        // These lookups run after the click wiring; findRequiredViewAsType throws if a view is
        // missing or has the wrong type.
        fragment.sw_equalizer = Utils.findRequiredViewAsType(view, R.id.sw_equalizer, "field 'sw_equalizer'", Switch.class);
        fragment.tv_slider1 = Utils.findRequiredViewAsType(view, R.id.tv_slider1, "field 'tv_slider1'", TextView.class);
        fragment.tv_slider2 = Utils.findRequiredViewAsType(view, R.id.tv_slider2, "field 'tv_slider2'", TextView.class);
        fragment.tv_slider3 = Utils.findRequiredViewAsType(view, R.id.tv_slider3, "field 'tv_slider3'", TextView.class);
        fragment.tv_slider4 = Utils.findRequiredViewAsType(view, R.id.tv_slider4, "field 'tv_slider4'", TextView.class);
        fragment.tv_slider5 = Utils.findRequiredViewAsType(view, R.id.tv_slider5, "field 'tv_slider5'", TextView.class);
        fragment.spiner = Utils.findRequiredViewAsType(view, R.id.spiner_equalizer, "field 'spiner'", Spinner.class);
    }

    @Override
    public void unbind() {
        // Only the listener and this reference are cleared; the fields set on the fragment still
        // point at their views.
        savePresetView.setOnClickListener(null);
        savePresetView = null;
    }

}
