/*
 * Turns failed REST responses into one typed, serializable exception that carries a KnownError
 * category and the server's message text. Callers build it through one of two companion factories:
 * one keyed on the numeric HTTP status, the other on a textual status key sent by the server. The
 * status-code factory always returns an exception. The status-key factory returns null for keys it
 * does not recognise, so a caller can try it first and fall back to the status code.
 */
package fr.alrimex.edito.core.rest.exception

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization encodes only the two constructor properties. serverMessage is also handed
 * to Exception, so the thrown message is the server text. Data-class equality compares category
 * and message only.
 */
@Serializable
data class KnownRestException(
    val knownError: KnownError,
    val serverMessage: String?,
) : Exception(serverMessage) {

    companion object {
        /**
         * Only 400, 401, 403 and 404 get a specific category. Any other code, including null,
         * becomes UNKNOWN. For example, 500 with "oops" yields UNKNOWN and "oops".
         */
        fun fromStatusCode(code: Int?, message: String?): KnownRestException {
            return when (code) {
                400 -> KnownRestException(KnownError.BAD_REQUEST, message)
                401 -> KnownRestException(KnownError.UNAUTHORIZED, message)
                403 -> KnownRestException(KnownError.FORBIDDEN, message)
                404 -> KnownRestException(KnownError.NOT_FOUND, message)
                else -> KnownRestException(KnownError.UNKNOWN, message)
            }
        }

        /**
         * Matching is exact and case-sensitive, so "notfound" returns null rather than NOT_FOUND.
         * A null key also returns null. Every KnownError except UNKNOWN has exactly one key here,
         * so a new server key needs both an enum entry and a branch.
         */
        fun fromStatusKey(statusKey: String?, errorMessage: String?): KnownRestException? {
            return when (statusKey) {
                "DownloadLimitReached" -> KnownRestException(KnownError.DOWNLOAD_LIMIT_REACHED, errorMessage)
                "AccessUnauthorized" -> KnownRestException(KnownError.UNAUTHORIZED, errorMessage)
                "TooMuchDevices" -> KnownRestException(KnownError.TOO_MUCH_DEVICES, errorMessage)
                "CommentsClosed" -> KnownRestException(KnownError.COMMENTS_CLOSED, errorMessage)
                "UnknownVendor" -> KnownRestException(KnownError.UNKNOWN_VENDOR, errorMessage)
                "WrongCredentials" -> KnownRestException(KnownError.WRONG_CREDENTIALS, errorMessage)
                "MissingParameter" -> KnownRestException(KnownError.MISSING_PARAMETER, errorMessage)
                "UnknownApplication" -> KnownRestException(KnownError.UNKNOWN_APP, errorMessage)
                "UnknownTopic" -> KnownRestException(KnownError.UNKNOWN_TOPIC, errorMessage)
                "UnknownComment" -> KnownRestException(KnownError.UNKNOWN_COMMENT, errorMessage)
                "UnknownItem" -> KnownRestException(KnownError.UNKNOWN_ITEM, errorMessage)
                "UnknownPack" -> KnownRestException(KnownError.UNKNOWN_PACK, errorMessage)
                "UnknownUser" -> KnownRestException(KnownError.UNKNOWN_USER, errorMessage)
                "MissingValue" -> KnownRestException(KnownError.MISSING_VALUE, errorMessage)
                "UnknownCustomer" -> KnownRestException(KnownError.UNKNOWN_CUSTOMER, errorMessage)
                "AccessForbidden" -> KnownRestException(KnownError.FORBIDDEN, errorMessage)
                "InvalidPurchase" -> KnownRestException(KnownError.INVALID_PURCHASE, errorMessage)
                "SupplementLocked" -> KnownRestException(KnownError.SUPPLEMENT_LOCKED, errorMessage)
                "MailUserInvalided" -> KnownRestException(KnownError.MAIL_USER_INVALIDATED, errorMessage)
                "NoCredit" -> KnownRestException(KnownError.NO_CREDIT, errorMessage)
                "SubscriberAlreadyJoin" -> KnownRestException(KnownError.SUBSCRIBER_ALREADY_JOIN, errorMessage)
                "WrongFormat" -> KnownRestException(KnownError.WRONG_FORMAT, errorMessage)
                "DisconnectError" -> KnownRestException(KnownError.DISCONNECT_ERROR, errorMessage)
                "UnknownEdition" -> KnownRestException(KnownError.UNKNOWN_EDITION, errorMessage)
                "WrongSignature" -> KnownRestException(KnownError.WRONG_SIGNATURE, errorMessage)
                "UnknownArticle" -> KnownRestException(KnownError.UNKNOWN_ARTICLE, errorMessage)
                "NotFound" -> KnownRestException(KnownError.NOT_FOUND, errorMessage)
                "BadRequest" -> KnownRestException(KnownError.BAD_REQUEST, errorMessage)
                "UserAlreadyJoin" -> KnownRestException(KnownError.USER_ALREADY_JOIN, errorMessage)
                "UnknownNewspaper" -> KnownRestException(KnownError.UNKNOWN_NEWSPAPER, errorMessage)
                "UnknownProduct" -> KnownRestException(KnownError.UNKNOWN_PRODUCT, errorMessage)
                "UnknownDevice" -> KnownRestException(KnownError.UNKNOWN_DEVICE, errorMessage)
                "UnknownEditor" -> KnownRestException(KnownError.UNKNOWN_EDITOR, errorMessage)
                else -> null
            }
        }
    }

    /**
     * kotlinx.serialization encodes enum entries by name, so reordering them keeps serialized data
     * readable, but renaming an entry breaks it.
     */
    @Suppress("unused")
    enum class KnownError {
        BAD_REQUEST,
        COMMENTS_CLOSED,
        DISCONNECT_ERROR,
        DOWNLOAD_LIMIT_REACHED,
        FORBIDDEN,
        INVALID_PURCHASE,
        MAIL_USER_INVALIDATED,
        MISSING_PARAMETER,
        MISSING_VALUE,
        NO_CREDIT,
        NOT_FOUND,
        SUBSCRIBER_ALREADY_JOIN,
        SUPPLEMENT_LOCKED,
        TOO_MUCH_DEVICES,
        UNAUTHORIZED,
        UNKNOWN_APP,
        UNKNOWN_ARTICLE,
        UNKNOWN_COMMENT,
        UNKNOWN_CUSTOMER,
        UNKNOWN_DEVICE,
        UNKNOWN_EDITION,
        UNKNOWN_EDITOR,
        UNKNOWN_ITEM,
        UNKNOWN_NEWSPAPER,
        UNKNOWN_PACK,
        UNKNOWN_PRODUCT,
        UNKNOWN_TOPIC,
        UNKNOWN_USER,
        UNKNOWN_VENDOR,
        USER_ALREADY_JOIN,
        WRONG_CREDENTIALS,
        WRONG_FORMAT,
        WRONG_SIGNATURE,
        /**
         * Only fromStatusCode produces UNKNOWN, as its fallback; fromStatusKey returns null
         * instead.
         */
        UNKNOWN
    }
}
