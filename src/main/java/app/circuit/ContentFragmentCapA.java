/*
 * Supplies one static content page: inflates its layout and returns the view, doing nothing else.
 */
package app.circuit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Content page of its wrapper: shows the page's heading.
 */
public class ContentFragmentCapA extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // False: the fragment manager attaches the returned view to the container itself.
        return inflater.inflate(R.layout.fragment_content_cap_a, container, false);
    }
}
