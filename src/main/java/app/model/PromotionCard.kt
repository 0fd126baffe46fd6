package app.model

/**
 * A plain class, so two cards compare by identity, not by field values.
 */
class PromotionCard(
    title: String,
    description: String,
    cover: String,
    url: String
)
