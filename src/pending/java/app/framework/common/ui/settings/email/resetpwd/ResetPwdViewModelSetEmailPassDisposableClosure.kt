/*
 * Pushes a password-change result into the model's emailPassSubject unchanged.
 */
package app.framework.common.ui.settings.email.resetpwd

class ResetPwdViewModelSetEmailPassDisposableClosure(private val model: ResetPwdViewModel) :
    (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        model.emailPassSubject.onNext(result)
    }

}
