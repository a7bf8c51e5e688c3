/*
 * Hosts the gallery picker. It reads `GalleryArguments` from the "com.privalio.EXTRA" extra and,
 * on first creation only, puts in a new `GalleryFragment` whose bundle carries the image paths,
 * selection limit and header title. When the activity is recreated, the fragment manager restores
 * the existing fragment, so no new one is added. It also gives Dagger the injector for objects
 * inside it.
 */
package com.privalio.presentation.ui.grallery;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.renrinex.R;

import app.di.android.support.InjectionHelper;
import com.privalio.presentation.base.BaseActivity;
import app.core.presentation.base.BaseArgs;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.ArrayList;

import javax.inject.Inject;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class GalleryActivity extends BaseActivity implements HasAndroidInjector {

    public static final int REQUEST_CODE = 0;

    @Inject
    public DispatchingAndroidInjector<Object> fragmentInjector;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return fragmentInjector;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        InjectionHelper.injectActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        GalleryArguments arguments = (GalleryArguments) getIntent().getSerializableExtra("com.privalio.EXTRA");
        if (arguments == null) {
            // Without the extra, the gallery starts with no preselected paths and a limit of 0,
            // which `GalleryFragment` turns into 5.
            arguments = new GalleryArguments(new ArrayList<String>(), 0);
        }

        // A saved state means the fragment is already restored, and adding another would duplicate
        // it.
        if (savedInstanceState != null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment fragment = new GalleryFragment();
        Bundle fragmentArgs = new Bundle();
        // These keys must match those read in `GalleryFragment.onCreate`.
        fragmentArgs.putStringArrayList("match_image_paths", arguments.images);
        fragmentArgs.putInt("selection_limit", arguments.selectionLimit);
        fragmentArgs.putString("header_attach_button_title", arguments.headerTitle);
        fragment.setArguments(fragmentArgs);
        // The tag lets the fragment be found again by `GalleryFragment.TAG`.
        ft.replace(R.id.fragmentContainer, fragment, GalleryFragment.TAG);
        ft.commit();
    }

    /**
     * Serializable arguments passed through the "com.privalio.EXTRA" intent extra.
     */
    public static class GalleryArguments extends BaseArgs {

        public ArrayList<String> images;
        public int selectionLimit;
        public String headerTitle;

        public GalleryArguments(ArrayList<String> images, int selectionLimit) {
            this.images = images;
            this.selectionLimit = selectionLimit;
        }

        /**
         * The two-argument constructor leaves `headerTitle` null; `GalleryFragment` then uses its
         * default attach text.
         */
        public GalleryArguments(ArrayList<String> images, int selectionLimit, String headerTitle) {
            this.images = images;
            this.selectionLimit = selectionLimit;
            this.headerTitle = headerTitle;
        }
    }
}
