/*
 * Forwards each pair, an Int with a String-to-Int map, unchanged to the fragment's
 * onParagraphCommentsReady.
 */
package app.framework.common.ui.reader_group

internal class WelvaNoFragmentEnsureSubscribeParagraphCommentsReadyClosure(
	private val fragment: WelvaNoFragment
) : (Pair<Int, Map<String, Int>>) -> Unit {
	override fun invoke(pair: Pair<Int, Map<String, Int>>) {
		fragment.onParagraphCommentsReady(pair)
	}
}
