/*
 * Fills CurationFragment's three view fields from its inflated view and clears them on unbind,
 * which lets the fragment drop its references to those views.
 */
package com.privalio.presentation.ui.home;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;
import com.dalberio.library.design.widget.LoadingFailView;

/**
 * Binds the toolbar, the list and the load failure view for CurationFragment. The ids are required
 * in the inflated layout.
 */
public class CurationFragment_ViewBinding implements Unbinder {
  private CurationFragment target;

  public CurationFragment_ViewBinding(CurationFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.curation_toolbar, "field 'toolbar'", PrivalioToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.curation_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.loadFailView = Utils.findRequiredViewAsType(source, R.id.curation_load_fail_view, "field 'loadFailView'", LoadingFailView.class);
  }

  @Override
  public void unbind() {
    CurationFragment target = this.target;
    // Unbinding twice fails, as the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.loadFailView = null;
  }
}
