/*
 * Fills FragmentBassBosster's view fields from an inflated layout. Each lookup finds the view by
 * id and checks its type. The quoted field name goes into the error that
 * Utils.findRequiredViewAsType throws when a view is missing or of the wrong type. unbind does
 * nothing, so the target's fields keep their views.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.fragment.bassbosster;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.widget.bassview.Croller;

public class FragmentBassBosster_ViewBinding implements Unbinder {
    public FragmentBassBosster_ViewBinding(FragmentBassBosster target, View source) {
        // One local is reused for each lookup, then cast to the field's type.
        View view = Utils.findRequiredViewAsType(source, R.id.slider_strengthbassbosster, "field 'bassSlider'", Croller.class);
        target.bassSlider = (Croller) view;
        view = Utils.findRequiredViewAsType(source, R.id.slider_strengthvirtualizer, "field 'virtualSlider'", Croller.class);
        target.virtualSlider = (Croller) view;
        view = Utils.findRequiredViewAsType(source, R.id.icon_croller_bass, "field 'style1'", ImageView.class);
        target.style1 = (ImageView) view;
        view = Utils.findRequiredViewAsType(source, R.id.icon_croller_1l, "field 'style2'", ImageView.class);
        target.style2 = (ImageView) view;
        view = Utils.findRequiredViewAsType(source, R.id.sw_enablebasbosster, "field 'sw_EnableBass'", Switch.class);
        target.sw_EnableBass = (Switch) view;
        view = Utils.findRequiredViewAsType(source, R.id.tv_safe_music, "field 'tv_title_effect'", TextView.class);
        target.tv_title_effect = (TextView) view;
    }

    @Override
    public void unbind() {
    }
}
