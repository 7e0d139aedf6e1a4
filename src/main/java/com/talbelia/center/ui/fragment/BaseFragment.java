/*
 * Base fragment that keeps a title and pushes it to the hosting activity's toolbar.
 */
package com.talbelia.center.ui.fragment;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.talbelia.center.R;

public class BaseFragment extends Fragment {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        // The title is always stored. It reaches the toolbar only when the fragment has an
        // activity and that activity has an R.id.toolbar view.
        Toolbar toolbar = getActivity() == null ? null : getActivity().findViewById(R.id.toolbar);
        if (toolbar != null) toolbar.setTitle(title);
    }

    /**
     * Returns null while the fragment is not attached to an activity.
     */
    @Nullable
    public Activity getLifecycleActivity() {
        return getActivity();
    }
}
