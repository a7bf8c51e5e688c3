/*
 * Shows the presenter's item list through three delegates, one for each kind of item the presenter
 * builds: headers, essential groups and optional rows.
 */
package module.smartorder.ui.menu.adapter;

import android.content.Context;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.privalio.presentation.model.ListItem;
import com.zenneria.presentation.menu.adapter.ZenneRiaMenuEssentialOptionGroupAdapterDelegate;
import com.zenneria.presentation.menu.adapter.ZenneRiaMenuNormalOptionAdapterDelegate;
import com.zenneria.presentation.menu.adapter.ZenneRiaMenuOptionHeaderAdapterDelegate;

import module.smartorder.ui.menu.OptionGroupListener;

import java.util.List;

/** The menu detail list: option headers, essential option groups and optional option rows. */
public class MenuDetailAdapter extends ListDelegationAdapter<List<ListItem>> {
    public final Context context;
    public final Runnable onReverse;

    @SuppressWarnings("unchecked")
    public MenuDetailAdapter(Context context, List<ListItem> items, Runnable onReverse, OptionGroupListener listener) {
        this.context = context;
        this.onReverse = onReverse;
        // Both option delegates share one listener, so every option tap reaches the same
        // presenter.
        delegatesManager.addDelegate(new ZenneRiaMenuOptionHeaderAdapterDelegate<>());
        delegatesManager.addDelegate(new ZenneRiaMenuEssentialOptionGroupAdapterDelegate<>(listener));
        delegatesManager.addDelegate(new ZenneRiaMenuNormalOptionAdapterDelegate<>(listener));
        // The given list becomes the adapter's data, and each item is drawn by the delegate that
        // matches its type.
        setItems(items);
    }
}
