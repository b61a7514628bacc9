/*
 * Binds FragmentPermission1's image, text and button by resource id, and sends the button's
 * debounced clicks to onCheckPermissionClick. The binder keeps only the button view, not the
 * fragment, so unbind can only detach that listener.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.activity.permission.child;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevia.mp3dowload.dowloadmusic.R;

public class FragmentPermission1_ViewBinding implements Unbinder {
  public View btnCheckPerView;

  /**
   * Each lookup throws through ButterKnife's Utils if the id is missing or has the wrong view
   * type. The button is looked up once and then cast, so the same view serves as field and click
   * source.
   */
  public FragmentPermission1_ViewBinding(final FragmentPermission1 target, View source) {

    target.imgBground = Utils.findRequiredViewAsType(source, R.id.img_bground, "field 'imgBground'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_check_per, "field 'btnCheckPer' and method 'OnClick'");
    target.btnCheckPer = Utils.castView(view, R.id.btn_check_per, "field 'btnCheckPer'", Button.class);
    btnCheckPerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckPermissionClick();
      }
    });
  }

  @Override
  public void unbind() {
    // After this the button ignores taps. The fragment's own view fields keep their references.
    btnCheckPerView.setOnClickListener(null);
    btnCheckPerView = null;
  }
}
