/*
 * Builds a new mutable list holding the single chapter-end ad key on each call.
 */
package app.framework.common.ui.reader_group

fun ChapterEndAdKeys(): ArrayList<String> = arrayListOf("chapter_end")
