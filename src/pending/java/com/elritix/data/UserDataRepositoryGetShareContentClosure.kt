package com.elritix.data

import model.ShareContent
import com.elritix.data.network.model.ShareContentModel

object UserDataRepositoryGetShareContentClosure : Function1<ShareContentModel, ShareContent> {
    override fun invoke(shareContentModel: ShareContentModel): ShareContent {
        // The target parameter is spelled descripsion; it receives the model's description.
        return ShareContent(
            descripsion = shareContentModel.description,
            title = shareContentModel.title,
            cover = shareContentModel.cover,
            url = shareContentModel.url
        )
    }
}
