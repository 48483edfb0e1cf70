/*
 * Lists the notification icon styles, giving each a stored code, a localized title and a pair of
 * drawable resources chosen by an enabled flag; a nested adapter is registered with EnumAdapters
 * when the enum class loads.
 */
package com.dalrimex.SmokingLog.models

import android.content.Context
import com.dalrimex.SmokingLog.R
import enums.EnumAdapter
import enums.EnumAdapters
import enums.Titled
import resources.getString

enum class NotificationIcon(val code: Int) : Titled {

    Cigarette(0),
    Circle(1),
    Cloud(2),
    /**
     * Face is declared before Square but has the higher code, so positions (Face 3, Square 4)
     * differ from codes (Face 4, Square 3), and the two cannot be used interchangeably.
     */
    Face(4),
    Square(3);

    override fun getId(): Int {
        return code
    }

    override fun getTitle(context: Context): String {
        return when (this) {
            Cigarette -> getString(context, R.string.cigarette)
            Circle -> getString(context, R.string.circle)
            Cloud -> getString(context, R.string.cloud)
            Square -> getString(context, R.string.square)
            Face -> getString(context, R.string.face)
        }
    }

    /**
     * @return resource ID.
     */
    fun getIconResourceId(isEnabled: Boolean): Int {
        return when (this) {
            Cigarette -> {
                if (isEnabled) {
                    R.drawable.ic_baseline_smoking_24
                } else {
                    R.drawable.ic_baseline_no_smoking_24
                }
            }
            Circle -> {
                if (isEnabled) {
                    R.drawable.ic_outline_circle_24
                } else {
                    R.drawable.ic_outline_circle_off_24
                }
            }
            Cloud -> {
                if (isEnabled) {
                    R.drawable.ic_outline_cloud_24
                } else {
                    R.drawable.ic_outline_cloud_off_24
                }
            }
            Square -> {
                if (isEnabled) {
                    R.drawable.ic_outline_square_24
                } else {
                    R.drawable.ic_outline_square_off_24
                }
            }
            Face -> {
                if (isEnabled) {
                    R.drawable.ic_outline_emoticon_happy_24
                } else {
                    R.drawable.ic_outline_emoticon_sad_24
                }
            }
        }
    }

    class Adapter : EnumAdapter<NotificationIcon>(NotificationIcon::class.java, NotificationIcon.values())

    companion object {
        init {
            EnumAdapters.register(Adapter())
        }
    }
}
