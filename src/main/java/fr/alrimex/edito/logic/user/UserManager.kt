/*
 * Wraps calls to UserDataSource in cold flows for session refresh, the login variants, sign-up,
 * profile update, logout and password reset, so each data-source call runs only when the returned
 * flow is collected. Login and refresh paths map the returned user to an entity and pass it to
 * FeatureFlags.setUser before emitting it. The logout paths call FeatureFlags.clearUser, so the
 * feature-flag user follows the latest outcome. Profile updates and data posts chain into
 * refreshSession(true), so what they emit reflects server state after the write. Error text in a
 * returned DTO becomes an exception thrown into the flow.
 */
package fr.alrimex.edito.logic.user

import app.login2.LoginProvider
import extensions.unquote
import fr.alrimex.edito.core.rest.exception.KnownRestException
import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.data.user.UserDataSource
import fr.alrimex.edito.logic.user.entity.UserEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.LocalDate
import session.FeatureFlags

class UserManager(
    internal val dataSource: UserDataSource
) {
    /**
     * Thrown by logout when the server answers with any code other than USER_LOGGED_OUT, carrying
     * the unquoted server message.
     */
    class DisconnectionFailedException(private val serverMessage: String) :
        Exception("Fail to disconnect, return message $serverMessage")

    suspend fun refreshSession(shouldThrowOnServerError: Boolean): Flow<UserEntity?> {
        return flow {
            // A missing user maps to null, which is both passed to FeatureFlags.setUser and
            // emitted, so callers must treat null as a logged-out result rather than an error.
            val entity = dataSource.getCurrentUser(shouldThrowOnServerError).user?.toEntity()
            FeatureFlags.setUser(entity)
            emit(entity)
        }
    }

    suspend fun disconnectAndDeleteUserData(): Flow<String?> {
        return flow {
            val dto = dataSource.disconnectAndDelete()
            FeatureFlags.clearUser()
            // A null server message is emitted as an empty string, so this flow never actually
            // emits null despite its nullable type.
            emit(dto.message.orEmpty())
        }
    }

    suspend fun updateUserPost(
        pseudo: String?,
        title: String?,
        firstName: String?,
        lastName: String?,
        email: String?,
        inseecode: String?,
        postalCode: String?,
        city: String?,
        birthDate: LocalDate?,
        password: String?
    ): Flow<UserEntity?> {
        return flow {
            // The old password is always sent as null from this path.
            val dto = dataSource.updateUser(
                pseudo = pseudo,
                title = title,
                firstName = firstName,
                lastName = lastName,
                email = email,
                inseeCode = inseecode,
                postalCode = postalCode,
                city = city,
                birthdate = birthDate,
                oldPassword = null,
                password = password
            )
            // Non-blank error text aborts the flow before refreshSession runs, while null or blank
            // text counts as success.
            if (!dto.errors?.error.isNullOrBlank())
                throw KnownRestException(KnownRestException.KnownError.UNKNOWN, dto.errors.error)
            emit(dto)
        }.flatMapConcat {
            refreshSession(true)
        }
    }

    suspend fun createUser(
        login: String?, password: String?,
        pseudo: String?, optIn: Boolean
    ): Flow<Boolean> = flow {
        val dto = dataSource.createUser(login, password, pseudo, optIn)
        if (!dto.errors?.error.isNullOrBlank())
            throw KnownRestException(KnownRestException.KnownError.UNKNOWN, dto.errors.error)
        emit(true)
    }

    suspend fun logInUser(login: String?, password: String?): Flow<UserEntity> = flow {
        // Unlike refreshSession, a missing user is an error here, so a successful flow always
        // emits a non-null entity.
        val entity = dataSource.logIn(login, password).user?.toEntity()
            ?: throw DataIntegrityException("User missing")
        FeatureFlags.setUser(entity)
        emit(entity)
    }

    suspend fun logInWithToken(token: String?): Flow<UserEntity> = flow {
        val entity = dataSource.logInWithToken(token).user?.toEntity()
            ?: throw DataIntegrityException("User missing")
        FeatureFlags.setUser(entity)
        emit(entity)
    }

    suspend fun logInWithProvider(token: String?, provider: LoginProvider?): Flow<UserEntity> = flow {
        val entity = dataSource.logInWithProvider(token, provider).user?.toEntity()
            ?: throw DataIntegrityException("User missing")
        FeatureFlags.setUser(entity)
        emit(entity)
    }

    suspend fun logout(): Flow<String> {
        return flow {
            val dto = dataSource.disconnect()
            // The flag user is cleared before the response code is checked, so it is cleared even
            // when the disconnect then fails.
            FeatureFlags.clearUser()
            if (dto.code != "USER_LOGGED_OUT"){
                throw DisconnectionFailedException(dto.message.unquote())
            }  else {
                emit(dto.message.unquote())
            }
        }
    }

    suspend fun recoverPassWord(email: String?): Flow<String?> {
        return flow {
                val dto = dataSource.resetPassword(email)
                emit(dto.message.orEmpty())
            }
    }

    suspend fun sendPostData(user: MutableMap<String?, Any?>?): Flow<Any?> {
        // Refreshes the session first, then sends the given data
        return refreshSession(true)
            .flatMapConcat { flow { emit(dataSource.sendPostData(user)) } }
    }
}
