package com.privalio.extras;

import java.io.Serializable;

/** What a screen hands a shop page to open it with (the page's extra "extraData"). */
public interface ShopExtras extends Serializable {
}
