/*
 * Listens for a new centre item in a carousel and marks that position as selected in a
 * TimePickerAdapter held inside a Kotlin Ref.ObjectRef. It then redraws every row. Modes 0 and 1
 * behave the same, and other modes throw.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.dialog.timer

import com.azoft.carousellayoutmanager.CarouselLayoutManager
import kotlin.jvm.internal.Ref

class TimePickerSelectionListener(val mode: Int, val target: Any) : CarouselLayoutManager.OnCenterItemSelectionListener {
    override fun onCenterItemChanged(adapterPosition: Int) {
        when (mode) {
            0 -> {
                // The ref's element is read on each callback, so it must already hold the adapter
                // by the time the first item is centred.
                val adapter = (target as Ref.ObjectRef<*>).element as TimePickerAdapter
                adapter.selectedPosition = adapterPosition
                adapter.notifyDataSetChanged()
            }
            1 -> {
                val adapter = (target as Ref.ObjectRef<*>).element as TimePickerAdapter
                adapter.selectedPosition = adapterPosition
                adapter.notifyDataSetChanged()
            }
            else -> throw KotlinNullPointerException()
        }
    }
}
