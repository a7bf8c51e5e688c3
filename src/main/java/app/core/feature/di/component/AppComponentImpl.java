package app.core.feature.di.component;

import app.core.presentation.di.component.AppComponent;

/**
 * The application's object graph as made (BDApplication's appComponent is one of these), so that
 * screens may take it as either name. The providers some screens take from it by this name are
 * added here by the parts that write their types.
 */
public class AppComponentImpl extends AppComponent {
}
