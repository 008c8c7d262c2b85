/*
 * Gives activities a fixed chain of empty hooks that onCreate calls right after the superclass, so
 * a subclass overrides only the steps it needs and gets them in a known order.
 */
package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's activities override the hooks they need; onCreate runs them in this order: layout,
 * models and parameters, views, then data.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        initBinding();
        setContentLayout();
        inflateLayout();
        initViewModel(savedInstanceState);
        initViewModels(savedInstanceState);
        initParams(savedInstanceState);
        // initData(Bundle) runs before any view hook and initData() runs after them, so loading
        // that needs views belongs in the no-argument one.
        initData(savedInstanceState);
        initView();
        initViews();
        initData();
        // The VIP listener and the permission check come last, once views and data are ready.
        registerVipListener();
        checkPermissions();
    }

    public void initLayout() {
    }

    public void initBinding() {
    }

    public void setContentLayout() {
    }

    public void inflateLayout() {
    }

    public void initViewModel(Bundle savedInstanceState) {
    }

    public void initViewModels(Bundle savedInstanceState) {
    }

    public void initParams(Bundle savedInstanceState) {
    }

    public void initData(Bundle savedInstanceState) {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void registerVipListener() {
    }

    public void checkPermissions() {
    }
}
