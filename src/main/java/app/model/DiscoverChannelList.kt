package app.model

// Discovery channel list
data class DiscoverChannelList(
    val list: List<DiscoverChannel>,
)
