package utils

import android.app.Activity
import android.content.Intent

// The started activity answers this activity's caller, as if that caller had started it.
fun Activity.startAndForwardResult(intent: Intent) =
    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
