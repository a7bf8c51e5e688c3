/*
 * Shows one curation in a single fragment: reads the curation id from the launching intent's
 * CURATION_ID extra, using 0 when it is absent, and adds a CurationFragment for that id to the
 * container.
 */
package com.privalio.presentation.ui.home;

import android.os.Bundle;

import com.privalio.util.FragmentUtils;
import com.privalio.presentation.base.BaseActivity;
import com.renrinex.R;

public class CurationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curation);

        long curationId = getIntent().getLongExtra("CURATION_ID", 0L);
        FragmentUtils.addFragment(getSupportFragmentManager(), CurationFragment.newInstance(curationId), R.id.curation_fragment_container, false);
    }
}
