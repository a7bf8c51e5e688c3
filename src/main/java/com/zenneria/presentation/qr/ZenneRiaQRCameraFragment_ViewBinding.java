/*
 * Binds the camera fragment's toolbar, service-guide TextView and DecoratedBarcodeView by looking
 * up each id in the inflated view and casting it to the field's type. A missing id or a view of
 * another type raises an error instead of leaving a field null. The zxing_viewfinder_view id is
 * also looked up and type-checked as a ViewfinderView. The layout must therefore contain it, even
 * though no fragment field receives it.
 */
package com.zenneria.presentation.qr;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.widget.PrivalioToolbar;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.renrinex.R;

public class ZenneRiaQRCameraFragment_ViewBinding implements Unbinder {

    public ZenneRiaQRCameraFragment_ViewBinding(ZenneRiaQRCameraFragment target, View source) {

        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
                R.id.toolbar, "field 'toolbar'", PrivalioToolbar.class);
        target.textViewServiceGuide = Utils.castView(Utils.findRequiredView(source, R.id.textViewServiceGuide, "field 'textViewServiceGuide'"),
                R.id.textViewServiceGuide, "field 'textViewServiceGuide'", TextView.class);
        target.decoratedBarcodeView = Utils.castView(Utils.findRequiredView(source, R.id.qrCodeScanner, "field 'decoratedBarcodeView'"),
                R.id.qrCodeScanner, "field 'decoratedBarcodeView'", DecoratedBarcodeView.class);
        ViewfinderView zxingViewfinderView = Utils.castView(Utils.findRequiredView(source, R.id.zxing_viewfinder_view, "field 'viewfinderView'"),
                R.id.zxing_viewfinder_view, "field 'viewfinderView'", ViewfinderView.class);
    }

    public void unbind() {
    }
}
