/*
 * Opens a curation screen by reading a curation id and an entry source from the intent and passing
 * them to a new CurationFragment, which is added only on first creation. The entry falls back to
 * CurationEntry.UNKNOWN when it is missing or of another type, and the id falls back to UNSET_ID.
 */
package com.privalio.presentation.ui.curation

import android.os.Bundle
import androidx.core.os.bundleOf
import com.renrinex.R
import core.app.model.CurationEntry
import com.privalio.presentation.base.BaseActivity
import com.privalio.presentation.ui.home.CurationFragment
import com.privalio.util.FragmentUtils.addFragment
import app.di.android.support.InjectionHelper
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class CurationActivity : BaseActivity(), HasAndroidInjector {
	companion object {
		const val UNSET_ID = 0

	}

	@Inject
	lateinit var androidInjector: DispatchingAndroidInjector<Any>

	override fun onCreate(savedInstanceState: Bundle?) {
		// Injected before super.onCreate so that a restored CurationFragment can obtain its
		// injector from this activity.
		InjectionHelper.inject(this)
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_curation)

		if (savedInstanceState == null) {
			val curationId = intent.getLongExtra("CURATION_ID", UNSET_ID.toLong())
			val fromHome = intent.getSerializableExtra("CURATION_ENTRY") as? CurationEntry
				?: CurationEntry.UNKNOWN

			val fragment = CurationFragment().apply {
				arguments = bundleOf("CURATION_ID" to curationId, "CURATION_FROM_HOME" to fromHome)
			}

			addFragment(supportFragmentManager, fragment, R.id.curation_fragment_container, false)
		}

	}

	override fun androidInjector(): AndroidInjector<Any> = androidInjector
}
