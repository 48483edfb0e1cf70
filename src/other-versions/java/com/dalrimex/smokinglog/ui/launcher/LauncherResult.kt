package com.dalrimex.SmokingLog.ui.launcher

import android.content.Context
import enums.Describable
import enums.EnumRegistry
import enums.EnumValues

/**
 * The [LauncherResult] enum represents the result of this application's launch process.
 *
 * @property id
 * The result's id
 */
enum class LauncherResult(override val id: Int) : Describable
{
  /** Initial state */
  Pending(1),
  /** Launch sequence completed successfully */
  Success(1 shl 1),
  /** Launch sequence failed */
  Failure(1 shl 2),
  /** An error occurred and the launch sequence can be retried */
  Retry(1 shl 3);

  override fun describe(context: Context): String
  {
    return super.describe(context)
  }

  /**
   * The [LauncherResultValues] class is responsible for supplying [LauncherResult] values to
   * [EnumRegistry]
   */
  class LauncherResultValues : EnumValues<LauncherResult>(
    type = LauncherResult::class.java,
    values = LauncherResult.values()
  )

  companion object
  {
    // Companion init blocks run in the enum's static initializer, so registration happens once,
    // when LauncherResult is first loaded.
    init
    {
      // Registers all four results, whose ids 1, 2, 4 and 8 each set a single distinct bit.
      EnumRegistry.register(LauncherResultValues())
    }
  }
}
