/*
 * Holds one purchasable product as a plain class with value semantics: price, currency, category,
 * badge styling and the bonus amounts that feed the derived bonusPercent. bonusPercent is computed
 * once during construction from the numeric strings and counts, so each instance must receive
 * parseable numbers. New instances come from the full constructor, from the short constructor that
 * blanks or zeroes the display fields, or from withType, which copies an existing product under
 * another category. equals, hashCode and toString are written by hand over the same twenty-three
 * constructor properties, so any added property must go into all three.
 */
package com.elritix.domain.model

class PurchaseProduct(
    val id: String,
    val name: String,
    val premium: String,
    val priceValue: Int,
    val first: Boolean,
    val currencyCode: String,
    val type: ProductType,
    val badgeText: String,
    val badgeColor: String,
    val isOpenVip: Boolean,
    val vipPremium: String,
    val prize: String,
    val coinNum: String,
    val premiumNum: String,
    val isActivity: Boolean,
    val expiryTime: Long,
    val currentTime: Long,
    val isNewUserEvent: Boolean,
    val defaultSelected: Boolean,
    val prizePremium: String,
    val prizePremiumNum: Int,
    val prizeExpireTime: Long,
    val vipPremiumNum: Int,
) {
    /**
     * Adds premiumNum, prizePremiumNum and vipPremiumNum (the last only when isOpenVip) and
     * divides by coinNum, truncating toward zero. For example, 50 + 10 + 20 over 400 gives 20.
     * coinNum and premiumNum must parse as floats, or construction throws NumberFormatException.
     * With the short constructor's zeroes, the result is 0/0, which is NaN and converts to 0.
     */
    val bonusPercent: Int =
        ((premiumNum.toFloat() + prizePremiumNum + (if (isOpenVip) vipPremiumNum else 0)) / coinNum.toFloat() * 100).toInt()

    companion object {
        // Passes every property through unchanged except type. The new instance recomputes
        // bonusPercent from the same inputs, so its value matches the source product.
        fun withType(product: PurchaseProduct, type: ProductType): PurchaseProduct {
            return PurchaseProduct(
                id = product.id,
                name = product.name,
                premium = product.premium,
                priceValue = product.priceValue,
                first = product.first,
                currencyCode = product.currencyCode,
                type = type,
                badgeText = product.badgeText,
                badgeColor = product.badgeColor,
                isOpenVip = product.isOpenVip,
                vipPremium = product.vipPremium,
                prize = product.prize,
                coinNum = product.coinNum,
                premiumNum = product.premiumNum,
                isActivity = product.isActivity,
                expiryTime = product.expiryTime,
                currentTime = product.currentTime,
                isNewUserEvent = product.isNewUserEvent,
                defaultSelected = product.defaultSelected,
                prizePremium = product.prizePremium,
                prizePremiumNum = product.prizePremiumNum,
                prizeExpireTime = product.prizeExpireTime,
                vipPremiumNum = product.vipPremiumNum,
            )
        }
    }

    /**
     * Category carried by each product; equals and hashCode compare it like any other property.
     */
    enum class ProductType {
        RECOMMEND, ACTIVITY, NONE, FUELBAG, MONTH, WEEK,
    }

    /**
     * Builds a product from only id, price, currency and type. Text fields are empty, numeric
     * strings are "0", times and counts are 0, and defaultSelected is true, so bonusPercent comes
     * out as 0.
     */
    constructor(id: String, priceValue: Int, currencyCode: String, type: ProductType) : this(
        id = id,
        name = "",
        premium = "",
        priceValue = priceValue,
        first = false,
        currencyCode = currencyCode,
        type = type,
        badgeText = "",
        badgeColor = "",
        isOpenVip = false,
        vipPremium = "",
        prize = "",
        coinNum = "0",
        premiumNum = "0",
        isActivity = false,
        expiryTime = 0,
        currentTime = 0,
        isNewUserEvent = false,
        defaultSelected = true,
        prizePremium = "0",
        prizePremiumNum = 0,
        prizeExpireTime = 0,
        vipPremiumNum = 0,
    )

    /**
     * Compares every constructor property in declaration order and returns at the first
     * difference. bonusPercent is not compared, but it is derived only from compared properties,
     * so equal products also have equal bonuses.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseProduct) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (premium != other.premium) return false
        if (priceValue != other.priceValue) return false
        if (first != other.first) return false
        if (currencyCode != other.currencyCode) return false
        if (type != other.type) return false
        if (badgeText != other.badgeText) return false
        if (badgeColor != other.badgeColor) return false
        if (isOpenVip != other.isOpenVip) return false
        if (vipPremium != other.vipPremium) return false
        if (prize != other.prize) return false
        if (coinNum != other.coinNum) return false
        if (premiumNum != other.premiumNum) return false
        if (isActivity != other.isActivity) return false
        if (expiryTime != other.expiryTime) return false
        if (currentTime != other.currentTime) return false
        if (isNewUserEvent != other.isNewUserEvent) return false
        if (defaultSelected != other.defaultSelected) return false
        if (prizePremium != other.prizePremium) return false
        if (prizePremiumNum != other.prizePremiumNum) return false
        if (prizeExpireTime != other.prizeExpireTime) return false
        return vipPremiumNum == other.vipPremiumNum
    }

    /**
     * Folds the same properties that equals checks, using multiplier 31 and letting Int overflow
     * wrap. Booleans count as 1 or 0, and Int properties are added as they are. This keeps equal
     * products at equal hash codes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + premium.hashCode()
        result = 31 * result + priceValue
        result = 31 * result + (if (first) 1 else 0)
        result = 31 * result + currencyCode.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + badgeText.hashCode()
        result = 31 * result + badgeColor.hashCode()
        result = 31 * result + (if (isOpenVip) 1 else 0)
        result = 31 * result + vipPremium.hashCode()
        result = 31 * result + prize.hashCode()
        result = 31 * result + coinNum.hashCode()
        result = 31 * result + premiumNum.hashCode()
        result = 31 * result + (if (isActivity) 1 else 0)
        result = 31 * result + expiryTime.hashCode()
        result = 31 * result + currentTime.hashCode()
        result = 31 * result + (if (isNewUserEvent) 1 else 0)
        result = 31 * result + (if (defaultSelected) 1 else 0)
        result = 31 * result + prizePremium.hashCode()
        result = 31 * result + prizePremiumNum
        result = 31 * result + prizeExpireTime.hashCode()
        result = 31 * result + vipPremiumNum
        return result
    }

    /**
     * Lists every constructor property in declaration order, in the style of a generated
     * data-class string; bonusPercent is left out.
     */
    override fun toString(): String {
        return "PurchaseProduct(id=$id, name=$name, premium=$premium, priceValue=$priceValue, first=$first, " +
            "currencyCode=$currencyCode, type=$type, badgeText=$badgeText, badgeColor=$badgeColor, " +
            "isOpenVip=$isOpenVip, vipPremium=$vipPremium, prize=$prize, coinNum=$coinNum, " +
            "premiumNum=$premiumNum, isActivity=$isActivity, expiryTime=$expiryTime, currentTime=$currentTime, " +
            "isNewUserEvent=$isNewUserEvent, defaultSelected=$defaultSelected, prizePremium=$prizePremium, " +
            "prizePremiumNum=$prizePremiumNum, prizeExpireTime=$prizeExpireTime, vipPremiumNum=$vipPremiumNum)"
    }
}
