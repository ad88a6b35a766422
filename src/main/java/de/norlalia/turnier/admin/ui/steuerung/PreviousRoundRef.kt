/*
 * Wraps previousRound as a plain no-argument function value.
 */
package de.norlalia.turnier.admin.ui.steuerung

internal class PreviousRoundRef(private val viewModel: SteuerungViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.previousRound()
    }
}
