// Stand-in for androidx.databinding.ViewDataBinding (androidx.databinding:databinding-runtime, which
// the registries here do not serve): a binding keeps its root view, its lifecycle owner and the
// variables set on it; subclasses (the app's *Binding classes) apply them to their views.
package androidx.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public abstract class ViewDataBinding {
    private final View root;
    private LifecycleOwner lifecycleOwner;

    /**
     * Ignores the component and field count, which the library keeps; registering the root here is
     * what lets DataBindingUtil.getBinding find this binding.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        DataBindingUtil.register(root, this);
    }

    public View getRoot() {
        return root;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    /** Sets the variable with the BR id; false when this binding has no such variable. */
    public abstract boolean setVariable(int variableId, Object value);

    /** Applies what was set; the plain bindings here apply at once, so this only lets subclasses refresh. */
    public void executePendingBindings() {
    }

    public void unbind() {
        lifecycleOwner = null;
    }
}
