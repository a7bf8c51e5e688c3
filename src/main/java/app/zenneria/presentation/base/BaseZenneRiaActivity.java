package app.zenneria.presentation.base;

import module.smartorder.ui.base.SmartOrderBaseActivity;

/** Base of the table-order shop page: the table-order screens' base. */
public abstract class BaseZenneRiaActivity extends SmartOrderBaseActivity {
}
