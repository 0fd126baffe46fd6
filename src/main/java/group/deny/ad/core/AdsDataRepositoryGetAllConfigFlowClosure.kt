/*
 * Reads the provider's user id anew on every call, rather than fixing one value when constructed.
 */
package group.deny.ad.core

/**
 * 获取当前用户id
 */
internal class AdsDataRepositoryGetAllConfigFlowClosure(private val repository: AdsDataRepository) : () -> Int {

  override fun invoke(): Int = repository.provider.userId()
}
