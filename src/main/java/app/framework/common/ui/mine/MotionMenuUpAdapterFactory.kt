package app.framework.common.ui.mine

/**
 * Returns a new MineFragment.MotionMenuAdapter every time it is invoked as a function.
 */
object MotionMenuUpAdapterFactory : () -> MineFragment.MotionMenuAdapter {
  override fun invoke(): MineFragment.MotionMenuAdapter {
    return MineFragment.MotionMenuAdapter()
  }
}
