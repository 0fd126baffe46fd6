package com.welvano.app.view

/** WelvaNoFragment's name for the callback ReaderView asks at chapter edges ([ReaderCallback]). */
typealias PageTurnCallback = ReaderCallback
