package core.main.data.profile

/** The server profiles the app can run against, and the one in use. */
class ProfileList(val items: List<String>, val selectedIndex: Int)
