package app.core.widget;

import android.text.method.PasswordTransformationMethod;

/** Shows a password field's characters as dots. */
public class PasswordTransformation extends PasswordTransformationMethod {
}
