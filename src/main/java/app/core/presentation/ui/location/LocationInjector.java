/*
 * Checks the target's class and fills its public adapter and presenter fields, giving each screen
 * its own new AddressRepository built from the fragment's context. The result tells the caller
 * whether this injector handled the target.
 */
package app.core.presentation.ui.location;

import com.privalio.presentation.ui.location.map.AddressMapFragment;
import com.privalio.presentation.ui.location.search.AddressSearchFragment;
import com.privalio.presentation.ui.location.setting.AddressSettingFragment;

import app.core.presentation.ui.location.adapter.AddressSearchAdapter;
import app.core.presentation.ui.location.adapter.AddressSettingAdapter;
import app.core.presentation.ui.location.map.AddressMapPresenter;
import app.core.presentation.ui.location.search.SearchPresenter;
import app.core.presentation.ui.location.setting.SettingPresenter;
import app.di.android.support.PlainInjector;
import com.privalio.presentation.ui.location.LocationActivity;

/** The location screens' presenters and adapters, made in plain code. */
public class LocationInjector implements PlainInjector {

    @Override
    public boolean inject(Object target) {
        if (target instanceof LocationActivity) {
            return true; // nothing to hand over: its fragments are served here
        } else if (target instanceof AddressSettingFragment) {
            AddressSettingFragment fragment = (AddressSettingFragment) target;
            fragment.adapter = new AddressSettingAdapter();
            // requireContext throws when the fragment is not attached, so injection must happen
            // once it has a context.
            fragment.presenter = new SettingPresenter(fragment, new AddressRepository(fragment.requireContext()));
            return true;
        } else if (target instanceof AddressSearchFragment) {
            AddressSearchFragment fragment = (AddressSearchFragment) target;
            fragment.adapter = new AddressSearchAdapter();
            // Each call makes a new adapter and presenter, so injecting twice replaces the first
            // pair.
            fragment.presenter = new SearchPresenter(fragment, new AddressRepository(fragment.requireContext()));
            return true;
        } else if (target instanceof AddressMapFragment) {
            AddressMapFragment fragment = (AddressMapFragment) target;
            // The map screen has no list, so only its presenter is set.
            fragment.presenter = new AddressMapPresenter(fragment, new AddressRepository(fragment.requireContext()));
            return true;
        }
        // Not a location screen: nothing was set.
        return false;
    }
}
