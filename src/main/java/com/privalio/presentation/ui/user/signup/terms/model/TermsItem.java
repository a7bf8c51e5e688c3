package com.privalio.presentation.ui.user.signup.terms.model;

import com.privalio.presentation.model.ListItem;

/** A row of the sign-up terms list: a term to agree to, the agree-all row or a link row. */
public interface TermsItem extends ListItem {
}
