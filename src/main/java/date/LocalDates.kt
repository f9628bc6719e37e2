package date

import java.time.LocalDate

// Birthdays come as "yyyy-MM-dd"
fun parseLocalDate(value: String): LocalDate = LocalDate.parse(value)
