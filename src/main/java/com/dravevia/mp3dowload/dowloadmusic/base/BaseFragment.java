/*
 * Base for fragments: it loads the preferences when attached and subscribes to the default
 * EventBus between onStart and onStop. It also offers toast and keyboard helpers.
 */
package com.dravevia.mp3dowload.dowloadmusic.base;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dravevia.mp3dowload.dowloadmusic.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;

public class BaseFragment extends Fragment {
    public PreferenceUtils appPreferences;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        appPreferences = PreferenceUtils.getInstance(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus.register throws for a class with no @Subscribe methods and for an object
        // already registered, so both cases are checked first.
        if (BaseActivity.hasSubscriberMethods(this) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // Unregisters before super.onStop so that events stop reaching the fragment as it stops.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void hideKeyboard(EditText editText) {
        // requireContext throws IllegalStateException when the fragment is not attached.
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
