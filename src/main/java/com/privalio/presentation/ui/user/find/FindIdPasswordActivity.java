/*
 * An activity that adds nothing of its own to BaseWebActivity.
 */
package com.privalio.presentation.ui.user.find;

import com.privalio.presentation.webview.BaseWebActivity;

public class FindIdPasswordActivity extends BaseWebActivity {
}
