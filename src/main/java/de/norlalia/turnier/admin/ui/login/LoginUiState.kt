package de.norlalia.turnier.admin.ui.login

/** Eingaben und Zustand des Login-Formulars. */
data class LoginUiState(
    val username: String = "",
    val password: String = "",
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
)
