package app.net.json

import mn.Json
import vk.b_2
import xk.a_2
import yk.c_2

/**
 * Built once and shared by every call that keeps the default.
 */
private val DEFAULT_JSON: Json = Json {
    f(true)
    i(true)
    c(true)
    d(true)
    j(false)
    m(false)
}

fun a_2.configureJson(
    json: Json = DEFAULT_JSON,
    contentType: b_2 = b_2.a_2.a()
) {
    c_2.a(this, contentType, json)
}
