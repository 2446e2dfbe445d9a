package co.solvaza.library.managers

import androidx.annotation.Keep

/**
 * A request for permissions: the permissions to ask for and a callback taking a boolean result.
 *
 * @property permissionList The list of permissions to request.
 */
@Keep
data class PermissionRequest(
    val permissionList: List<String>,
    val callback: (Boolean) -> Unit
)
