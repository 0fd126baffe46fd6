package deeplink

/** The authority of the app's own cozyread:// links: the in-app navigator that DeepLinkRouter opens. */
object DeepLinkConfig {
    const val AUTHORITY = "navigator"
}
