package de.norlalia.turnier.admin.meinkonto

import androidx.compose.runtime.Composable


@Composable
fun MeinKontoScreen() {
}
