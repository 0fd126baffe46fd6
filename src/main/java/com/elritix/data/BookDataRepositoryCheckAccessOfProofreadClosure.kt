/*
 * Maps the server's proofread-access reply to the app's UserProofread model, imported here as
 * ProofreadAccess, carrying over only its access value.
 */
package com.elritix.data

import app.model.UserProofread as ProofreadAccess
import com.elritix.data.network.model.UserProofreadModel

/**
 * @see[BookDataRepository.checkAccessOfProofread]
 */
internal object BookDataRepositoryCheckAccessOfProofreadClosure : (UserProofreadModel) -> ProofreadAccess {
    override fun invoke(it: UserProofreadModel): ProofreadAccess {
        return ProofreadAccess(it.access)
    }
}
