package domain

import preference.PrefersList

/**
 * The reading preferences as PreferenceDataRepository serves them.
 */
interface PreferenceRepository {
    fun savePrefersList(list: List<PrefersList>)
}
