/*
 * Holds an account's profile, VIP and coin fields. equals and copy come from the data class, while
 * hashCode and toString are written by hand over all eighteen properties, so users that are equal
 * still hash alike.
 */
package app.model

data class User (
    val id: Int,
    val nick: String,
    val avatar: String,
    val mobile: String,
    val email: String,
    val vipLevel: Int,
    val regTime: Long,
    val coin: Int,
    val vipTime: Long,
    val vipExpiry: Long,
    val premium: Int,
    val dedicatedPremium: Int,
    val lastLoginType: Int,
    val emailVerify: Boolean,
    val checkIn: Boolean,
    val followAuthorNumber: Int,
    val vipState: Boolean,
    val userIdentity: Int
) {
    // Hashed and printed in stored-field order, which differs from the constructor order.
    override fun hashCode(): Int {
        // Seeds the hash with id, then folds in each field as result = 31 * result + fieldHash;
        // Int overflow just wraps around.
        var result = id
        result = 31 * result + nick.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + mobile.hashCode()
        result = 31 * result + email.hashCode()
        // Booleans count as 1 or 0, so flipping emailVerify changes the hash.
        result = 31 * result + (if (emailVerify) 1 else 0)
        // Long fields use their own hashCode, which folds the high and low 32 bits together.
        result = 31 * result + regTime.hashCode()
        result = 31 * result + vipLevel
        result = 31 * result + vipTime.hashCode()
        result = 31 * result + vipExpiry.hashCode()
        result = 31 * result + coin
        result = 31 * result + premium
        result = 31 * result + dedicatedPremium
        result = 31 * result + (if (checkIn) 1 else 0)
        result = 31 * result + (if (vipState) 1 else 0)
        result = 31 * result + lastLoginType
        result = 31 * result + followAuthorNumber
        result = 31 * result + userIdentity
        return result
    }

    /**
     * Each of the eighteen properties appears exactly once.
     */
    override fun toString(): String {
        return "User(id=$id, nick=$nick, avatar=$avatar, mobile=$mobile, email=$email, " +
            "emailVerify=$emailVerify, regTime=$regTime, vipLevel=$vipLevel, vipTime=$vipTime, " +
            "vipExpiry=$vipExpiry, coin=$coin, premium=$premium, dedicatedPremium=$dedicatedPremium, " +
            "checkIn=$checkIn, vipState=$vipState, lastLoginType=$lastLoginType, " +
            "followAuthorNumber=$followAuthorNumber, userIdentity=$userIdentity)"
    }
}
