/*
 * Wraps nextRound as a plain no-argument function value.
 */
package de.norlalia.turnier.admin.ui.steuerung

internal class NextRoundRef(private val viewModel: SteuerungViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.nextRound()
    }
}
