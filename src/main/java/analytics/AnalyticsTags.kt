package analytics

import ads.slugify

// Category labels become tags such as "abonne_premium"; a blank label gives no tag
fun formatAnalyticsTag(value: String?): String? = value?.trim()?.takeIf { it.isNotEmpty() }?.slugify()
