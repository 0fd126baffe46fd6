package com.welvano.app.model

// The names under which the reader's view model builds these page sources.

/** A chapter's text pages. */
typealias ContentPage = ChapterContent

/** The placeholder shown while a chapter loads. */
typealias LoadingPage = LoadingPageSource
