package group.deny.platform_api

/**
 * The push platforms in the app, keyed by platform name ("Google"); ModuleInit fills it.
 */
object PlatformRegistry {
    val platforms = mutableMapOf<String, PlatformMessaging>()
}
