// Stand-in for androidx.databinding.DataBindingUtil (databinding-runtime, not served here): finds the
// binding made for a view; setContentView inflates a screen's layout and binds it with the binding class named
// after the layout (activity_foo_bar: ActivityFooBarBinding, in the binding packages the app's files name).
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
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

    private static final String[] BINDING_PACKAGES = {"app.databinding", "app.layout.binding", "app.layout.databinding", "app.ui.databinding", "com.renrinex.databinding"};

    /** Sets the activity's content to the layout and answers its binding. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        View root = LayoutInflater.from(activity).inflate(layoutId, null, false);
        activity.setContentView(root);
        StringBuilder name = new StringBuilder();
        for (String part : activity.getResources().getResourceEntryName(layoutId).split("_")) {
            if (!part.isEmpty()) name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        name.append("Binding");
        // The library gets the binding from its generated mapper; this stub instead loads the
        // class named after the layout from these packages by reflection, and throws
        // IllegalStateException when none of them has it.
        for (String pkg : BINDING_PACKAGES) {
            try {
                return (T) Class.forName(pkg + "." + name).getMethod("bind", View.class).invoke(null, root);
            } catch (ClassNotFoundException e) {
                // not in this package
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot bind " + name, e);
            }
        }
        throw new IllegalStateException("no binding class " + name);
    }
}
