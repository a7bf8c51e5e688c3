package app.core.ui.intro

/** The intro's permission notice (PermissionCheckFragment). */
interface PermissionCheckView
