package com.elritix.data

import app.model.ShareInfo as ShareContent
import com.elritix.data.network.model.ShareContentModel

object UserDataRepositoryGetShareContentClosure : Function1<ShareContentModel, ShareContent> {
    override fun invoke(shareContentModel: ShareContentModel): ShareContent {
        // The model's description becomes the share text, its cover the image and its url the link.
        return ShareContent(
            content = shareContentModel.description,
            title = shareContentModel.title,
            img = shareContentModel.cover,
            link = shareContentModel.url
        )
    }
}
