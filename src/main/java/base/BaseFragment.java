/*
 * Splits fragment setup into a required view builder and hooks that run after it: onCreateView
 * delegates to initViewBinding, and onViewCreated then calls initData, initView and
 * loadDataAfterView.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * The app's fragments build their view in initViewBinding; once it exists, initData, initView and
 * loadDataAfterView run in that order.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If initViewBinding returns null, the fragment has no view, so onViewCreated and its
        // hooks never run.
        return initViewBinding(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView(view);
        loadDataAfterView();
    }

    public abstract View initViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initView(View view);

    public void initData() {
    }

    public void loadDataAfterView() {
    }
}
