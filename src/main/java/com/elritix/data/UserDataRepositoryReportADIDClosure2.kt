/*
 * Maps a network device-binding model to the app BindDevice and copies isBound and token by name.
 */
package com.elritix.data

import com.elritix.data.network.model.BindDeviceModel
import app.model.BindDevice

internal object UserDataRepositoryReportADIDClosure2 : (BindDeviceModel) -> BindDevice {
    override fun invoke(it: BindDeviceModel): BindDevice = with(it) {
        BindDevice(
            isBound = isBound,
            token = token
        )
    }
}
