/*
 * Builds a proxy for any view interface. The proxy answers getPresenter and getContext from the
 * public fields presenter and context and logs every other call, with its arguments, into two
 * lists that are appended together. Tests read the log through last, and toString prints it as an
 * assertion message.
 */
package module.smartorder;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A view interface whose calls are recorded ("name" and arguments); getters answer null, or the given context. */
public final class Recorder {
    public final List<String> calls = new ArrayList<>();
    public final List<Object[]> args = new ArrayList<>();
    public Object presenter;
    public Object context;

    @SuppressWarnings("unchecked")
    public <T> T of(Class<T> type) {
        // Object's own methods also arrive through this handler. Answering them here keeps them
        // out of the log and gives the proxy identity equality.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, a) -> {
            switch (method.getName()) {
                // The fields are read at each call, so they can be set after of() has returned.
                case "getPresenter": return presenter;
                case "getContext": return context;
                case "hashCode": return System.identityHashCode(proxy);
                case "equals": return proxy == a[0];
                case "toString": return "Recorder";
                default:
                    calls.add(method.getName());
                    // A call with no arguments arrives with null, so an empty array is stored to
                    // keep every logged entry indexable.
                    args.add(a == null ? new Object[0] : a);
                    return null;
            }
        });
    }

    /** Arguments of the last call of that name, or null. */
    public Object[] last(String name) {
        // Searches from the end, so a call made several times yields its latest arguments.
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).equals(name)) return args.get(i);
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < calls.size(); i++) b.append(calls.get(i)).append(Arrays.toString(args.get(i))).append('\n');
        return b.toString();
    }
}
