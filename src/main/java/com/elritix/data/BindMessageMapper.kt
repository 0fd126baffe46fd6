/*
 * Builds a BindMessage from a BindMessageModel, keeping only its accounts, usable as a
 * one-argument function.
 */
package com.elritix.data

import com.elritix.data.network.model.BindMessageModel

import app.model.BindMessage

import kotlin.jvm.internal.Lambda

private object BindMessageMapper : Lambda<BindMessage>(1), (BindMessageModel) -> BindMessage {
    override fun invoke(it: BindMessageModel): BindMessage = BindMessage(it.accounts)
}
