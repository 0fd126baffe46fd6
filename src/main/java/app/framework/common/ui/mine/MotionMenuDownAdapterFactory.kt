/*
 * Supplies a new MineFragment.MotionMenuAdapter each time this function object is invoked.
 */
package app.framework.common.ui.mine

object MotionMenuDownAdapterFactory : () -> MineFragment.MotionMenuAdapter {
  override fun invoke(): MineFragment.MotionMenuAdapter {
    return MineFragment.MotionMenuAdapter()
  }
}
