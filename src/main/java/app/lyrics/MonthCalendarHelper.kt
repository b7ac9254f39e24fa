/*
 * Works out elapsed spans in milliseconds from one Calendar snapshot taken when the helper is
 * built, so every method measures against that same instant, not the current time.
 * getTimeOfDayMillis gives the time since midnight, and getElapsedMillisThisMonth adds the whole
 * days since the first of the month. The two longer spans add the full lengths of earlier months
 * on top of that.
 */
package app.lyrics

import android.text.format.DateUtils
import java.util.Calendar
import java.util.GregorianCalendar

class MonthCalendarHelper {
    private val calendar = Calendar.getInstance()

    fun getElapsedMillisThisMonth(): Long {
        val dayAdjustment = getTimeOfDayMillis()
        // Day 1 counts zero full days; for example, the 3rd at 06:00 gives 2 days plus 6 hours,
        // which is 194,400,000 ms.
        val totalElapsedDays = calendar.get(Calendar.DAY_OF_MONTH) - 1
        return ((totalElapsedDays * DateUtils.DAY_IN_MILLIS) + dayAdjustment)
    }

    fun getTimeOfDayMillis(): Long {
        val hourMinutes = calendar.get(Calendar.HOUR_OF_DAY) * 60
        val minutes = calendar.get(Calendar.MINUTE)
        val minutesOfDay = minutes + hourMinutes
        return minutesOfDay * DateUtils.MINUTE_IN_MILLIS + calendar.get(Calendar.SECOND)
            .times(DateUtils.SECOND_IN_MILLIS) + calendar.get(Calendar.MILLISECOND)
    }

    fun getPreviousMonthsInYearMillis(): Long {
        val currentYear = calendar[Calendar.YEAR]

        var totalDays = 0L
        var startMonth = calendar[Calendar.MONTH]

        // Months are zero-based, so in January the loop never runs and only this month's time
        // counts; in March it adds January and February.
        startMonth -= 1
        while (startMonth >= 0) {
            val startCal = GregorianCalendar(currentYear, startMonth, 1)

            val daysInMonth = startCal.getActualMaximum(Calendar.DAY_OF_MONTH)
            totalDays += daysInMonth

            startMonth--
        }
        val millis = getElapsedMillisThisMonth()
        return millis + (totalDays * DateUtils.DAY_IN_MILLIS)
    }

    fun getPreviousThreeMonthsMillis(): Long {

        var totalDays = 0L

        var month = calendar[Calendar.MONTH]
        val currentYear = calendar[Calendar.YEAR]

        var monthsToFetch = 3

        while (monthsToFetch > 0) {
            month--
            // Wrap from January back to December
            if (month < 0) {
                month = Calendar.DECEMBER
            }
            // Wrapped months still use the current year, so in February the span counts January,
            // then December and November of this year.
            val startCal = GregorianCalendar(currentYear, month, 1)
            val daysInMonth = startCal.getActualMaximum(Calendar.DAY_OF_MONTH)
            totalDays += daysInMonth
            monthsToFetch--
        }

        val millis = getElapsedMillisThisMonth()
        return millis + (totalDays * DateUtils.DAY_IN_MILLIS)
    }
}
