/*
 * Extension getters that give TextWord, TextLine and TextPage second names; each getter only
 * returns one existing property, so a name and its source always agree.
 */
package textlayout

// The names under which the reader's layout code reads these models.
val TextWord.start get() = offsetInText
val TextWord.lineStart get() = startOfParagraph
val TextWord.endsParagraph get() = endOfParagraph
val TextWord.breakable get() = allowBreak
val TextWord.justifiable get() = allowJustify
val TextWord.hyphenated get() = hyphen

val TextLine.runs get() = words
val TextLine.endsParagraph get() = endOfParagraph
/**
 * Same value as endsParagraph above, as both read endOfParagraph.
 */
val TextLine.isLastTextLine get() = endOfParagraph
val TextLine.contentWidth get() = width

val TextPageBase.TextPage.height get() = totalHeight
val TextPageBase.TextPage.bottom get() = totalHeight
val TextPageBase.TextPage.startOffset get() = offsetInText
val TextLine.paragraphIndex get() = indexOfParagraph
