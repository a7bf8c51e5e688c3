package core.app.deeplink

/** How a link reached the app: [fromExternal] when it came from outside (a push, a web page, another app). */
class UriEvent(val fromExternal: Boolean)
