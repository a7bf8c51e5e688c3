/*
 * Has one abstract method, so a lambda can implement it.
 */
package core.main.presentation.web.internal.client.chrome;

import app.core.domain.usecase.WebEvent;

/** Told of what a page's chrome reports (its title, as a "title" event). */
public interface WebEventListener {
    void onWebEvent(WebEvent event);
}
