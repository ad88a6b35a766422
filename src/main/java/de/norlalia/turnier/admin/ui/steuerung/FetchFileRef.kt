/*
 * Wraps the view model's fetchFile as a suspend function value.
 */
package de.norlalia.turnier.admin.ui.steuerung

internal class FetchFileRef(private val viewModel: SteuerungViewModel) : suspend (String) -> ByteArray {
    override suspend fun invoke(path: String) = viewModel.fetchFile(path)
}
