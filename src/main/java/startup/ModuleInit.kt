package startup

import group.deny.google.GooglePushModule
import group.deny.platform_api.PlatformApi
import group.deny.platform_api.PlatformRegistry
import push.MessagingTopicHelper

/**
 * Registers the platform modules before SdkManager starts them: Firebase messaging as "Google".
 */
object ModuleInit {
    fun init() {
        val messaging = MessagingTopicHelper()
        PlatformRegistry.platforms["Google"] = messaging
        PlatformApi.addGoogleListener(GooglePushModule(messaging))
    }
}
