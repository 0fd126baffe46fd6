/*
 * Converts the discount detail response into DiscountDetailInfo: scalar fields are copied across,
 * the rank and privilege lists are mapped item by item, the banner is rebuilt from three of its
 * fields and the recommends go through mapStoreRecommend.
 */
package com.elritix.data

import app.mapper.mapStoreRecommend
import app.model.DialogRecommendBanner
import app.model.DiscountDetailInfo
import app.model.DiscountRank
import app.model.Privilege
import com.elritix.data.network.model.DiscountDetailInfoModel

object UserDataRepositoryGetUserDiscountDetailInfoClosure : Function1<DiscountDetailInfoModel, DiscountDetailInfo> {
    override fun invoke(discountDetailInfoModel: DiscountDetailInfoModel): DiscountDetailInfo {
        return DiscountDetailInfo(
            productId = discountDetailInfoModel.productId,
            price = discountDetailInfoModel.price,
            currencyCode = discountDetailInfoModel.currencyCode,
            discount = discountDetailInfoModel.discount,
            discountDesc = discountDetailInfoModel.discountDesc,
            isBought = discountDetailInfoModel.isBought,
            expiryTime = discountDetailInfoModel.expiryTime,
            averageReduction = discountDetailInfoModel.averageReduction,
            totalReductionCoin = discountDetailInfoModel.totalReductionCoin,
            totalReplaceText = discountDetailInfoModel.totalReplaceText,
            buyImageUrl = discountDetailInfoModel.buyImageUrl,
            boughtImageUrl = discountDetailInfoModel.boughtImageUrl,
            ruleDesc = discountDetailInfoModel.ruleDesc,
            discountRank = discountDetailInfoModel.discountRank.map {
                // reductionCoin and reductionChapter are passed by position, so they must remain
                // the first two parameters of DiscountRank in that order; the remaining fields are
                // named.
                DiscountRank(
                    it.reductionCoin,
                    it.reductionChapter,
                    date = it.date,
                    userId = it.userId,
                    siteId = it.siteId,
                    userNick = it.userNick
                )
            },
            privileges = discountDetailInfoModel.privileges.map {
                // Each privilege keeps only its image URL, name and intro.
                Privilege(imageUrl = it.imageUrl, name = it.name, intro = it.intro)
            },
            banner = discountDetailInfoModel.banner.run {
                // Inside run the receiver is the banner model, so url, title and imageUrl are its
                // properties, passed positionally to DialogRecommendBanner in that order.
                DialogRecommendBanner(url, title, imageUrl)
            },
            recommends = discountDetailInfoModel.recommends.mapStoreRecommend()
        )
    }
}
