/*
 * Copies desc, dailyReceive, status and expired from the network fuel package model into the app
 * FuelPackage, field for field.
 */
package com.elritix.data

import com.elritix.data.network.model.FuelPackageModel
import app.model.FuelPackage

object FuelPackageMapper : (FuelPackageModel) -> FuelPackage {
    override fun invoke(it: FuelPackageModel): FuelPackage {
        return it.run {
            FuelPackage(desc = desc, dailyReceive = dailyReceive, status = status, expired = expired)
        }
    }
}
