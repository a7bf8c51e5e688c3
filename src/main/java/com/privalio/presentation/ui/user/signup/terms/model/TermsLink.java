package com.privalio.presentation.ui.user.signup.terms.model;

/** The age row of the terms list: its link starts the identification of a member under 14. */
public class TermsLink implements TermsItem {
}
