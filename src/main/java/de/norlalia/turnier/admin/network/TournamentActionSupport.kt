/*
 * Runs tournament actions as coroutines, setting busy while each runs and sending their results to
 * the repository. act wraps the call in safeApiCall. A returned state is applied on success. On
 * failure, the error message is posted, and if the error is an ApiCallException carrying a state,
 * that state is applied as well.
 */
package de.norlalia.turnier.admin.network

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.norlalia.turnier.admin.data.StateDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * Runs state-mutating actions in the given ViewModel's scope. Holds the shared
 * `busy` and `message` flows so a screen can read them.
 */
class TournamentActionSupport(
    viewModel: ViewModel,
    private val json: Json,
    private val tournamentRepository: TournamentRepository,
) {
    private val scope = viewModel.viewModelScope
    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message.asStateFlow()
    private val _busy = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = _busy.asStateFlow()

    fun dismissMessage() { _message.value = null }
    fun postMessage(message: String?) { _message.value = message }

    fun run(block: suspend () -> Unit) {
        scope.launch {
            _busy.value = true
            block()
            _busy.value = false
        }
    }

    /**
     * The block must return the full StateDto, since that object is what the repository applies.
     */
    fun act(block: suspend () -> StateDto) = run {
        safeApiCall(json) { block() }
            .onSuccess { tournamentRepository.apply(it) }
            .onFailure { err ->
                _message.value = err.message
                ((err as? ApiCallException)?.state)?.let { tournamentRepository.apply(it) }
            }
    }
}
