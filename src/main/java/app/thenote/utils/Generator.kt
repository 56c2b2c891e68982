/*
 * Builds random ids, reads the current wall-clock time in milliseconds or seconds, and formats a
 * millisecond duration as a short English age label. An item id is the user id, an underscore and
 * a ten-character random suffix.
 */
package app.thenote.utils

import java.util.concurrent.TimeUnit

fun generateRandomItemId(userId: String): String {
    return userId + "_" + generateRandomString(10)
}

fun generateRandomString(maxCount: Int): String {
    var result = ""
    val randomStringChars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
    var textLength = 0
    while (textLength < maxCount) {
        // Math.random() lies in [0, 1), so the index is 0..61, matching the 62 characters. A
        // maxCount of zero or less yields an empty string.
        val rnd = Math.floor(Math.random() * 62).toInt()
        result += randomStringChars.toCharArray()[rnd].toString()
        textLength++
    }
    return result
}

fun getCurrentTimeInMillis(): Long {
    return System.currentTimeMillis()
}

fun getCurrentTimeInSeconds(): Long {
    return System.currentTimeMillis() / 1000
}


/**
 * The largest unit that reaches 1 wins. For example, 45 days gives months 1.48 and "1 month", 90
 * days gives 2.96 and "2 months", and 5400000 ms gives "1 hour". Under one second, or for a
 * negative dif, the result is empty.
 */
fun getDifHuman(dif: Long): String {

    val seconds: Long = TimeUnit.MILLISECONDS.toSeconds(dif)
    val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(dif)
    val hours: Long = TimeUnit.MILLISECONDS.toHours(dif)
    val days: Long = TimeUnit.MILLISECONDS.toDays(dif)

    val months: Float = days / 30.43685f//moneth in average contains 30.43685 days

    //     dif < 60 * 1000 ->"12 sec"
    //     dif < 60 * 60 * 1000 ->"22 min"
    //     diffIn > 60*60*1000 -> "12 hrs"
    // diff >24hrs -> 8 days
    // diff > 30 days -> 2 monh
    var value = ""
    if (months >= 1){
        val monthsInt = (months).toInt()
        if (monthsInt == 1) {
            value = "1 month"
        } else {
            value = monthsInt.toString() + " months"
        }
    } else if ( days >= 1) {


        if (days == 1L) {
          value = "1 day"
        } else {
          value = days.toString() + " days"
        }

    } else if ( hours >=  1){

        if (hours == 1L) {
            value = "1 hour"
        } else {
            value = hours.toString() + " hrs"
        }
    } else if ( minutes >= 1){

        if (minutes == 1L) {
            value = "1 min"
        } else {
            value = minutes.toString() + " mins"
        }
    } else if ( seconds >= 1) {

        value = seconds.toString() + " sec"
    }




    return  value
}
