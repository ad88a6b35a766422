/*
 * Unit tests for matrixFrom and MatrixLevel.toEntry, which turn an account's permission list into
 * a level for each Feature and turn a level back into an API entry. No Android or network is
 * involved.
 */
package de.norlalia.turnier.admin.benutzer

import de.norlalia.turnier.admin.data.AppUserDto
import de.norlalia.turnier.admin.data.PermissionEntryDto
import de.norlalia.turnier.admin.permissions.Feature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BenutzerMatrixTest {

    @Test
    fun `matrix holds every feature, write wins only for write, unknown keys ignored`() {
        // The inputs are: "ergebnisse" with write gives WRITE, "sound" with read gives READ, and
        // "kopfdaten" with upper-case "WRITE" gives only READ, so only the exact "write" grants
        // writing. The unknown key "gibt-es-nicht" is dropped.
        val matrix = matrixFrom(
            AppUserDto(
                username = "kasse",
                permissions = listOf(
                    PermissionEntryDto("ergebnisse", "write"),
                    PermissionEntryDto("sound", "read"),
                    PermissionEntryDto("kopfdaten", "WRITE"),
                    PermissionEntryDto("gibt-es-nicht", "write"),
                ),
            ),
        )
        // Every Feature gets a key, including those the account has no entry for.
        assertEquals(Feature.entries.toSet(), matrix.keys)
        assertEquals(MatrixLevel.WRITE, matrix[Feature.ERGEBNISSE])
        assertEquals(MatrixLevel.READ, matrix[Feature.SOUND])
        assertEquals(MatrixLevel.READ, matrix[Feature.KOPFDATEN])
        Feature.entries.filter { it !in setOf(Feature.ERGEBNISSE, Feature.SOUND, Feature.KOPFDATEN) }
            .forEach { assertEquals(it.name, MatrixLevel.NONE, matrix[it]) }
    }

    @Test
    fun `toEntry sends nothing for NONE and the api key with read or write`() {
        // NONE maps to null, so that feature is left out of the list sent. READ and WRITE use the
        // feature's API key, for example QR_CODES becomes "qr-codes".
        assertNull(MatrixLevel.NONE.toEntry(Feature.SOUND))
        assertEquals(PermissionEntryDto("qr-codes", "read"), MatrixLevel.READ.toEntry(Feature.QR_CODES))
        assertEquals(PermissionEntryDto("qr-codes", "write"), MatrixLevel.WRITE.toEntry(Feature.QR_CODES))
    }
}
