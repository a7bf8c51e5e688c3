package shared.adapter.delegate;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

/**
 * A delegate asked with the whole list and a position (isForViewType(items, position)); the list
 * is whatever the adapter holds.
 */
public abstract class BaseAdapterDelegate extends AdapterDelegate<Object> {
}
