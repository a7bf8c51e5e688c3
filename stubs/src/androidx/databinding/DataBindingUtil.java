// Stand-in for androidx.databinding.DataBindingUtil (databinding-runtime, not served here): finds the
// binding made for a view.
package androidx.databinding;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class DataBindingUtil {
    private static final Map<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();

    static void register(View root, ViewDataBinding binding) {
        BINDINGS.put(root, binding);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) BINDINGS.get(view);
    }
}
