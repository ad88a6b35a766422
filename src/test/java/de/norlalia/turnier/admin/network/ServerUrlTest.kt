/*
 * Checks validateBaseUrl: accepted addresses are trimmed and lose trailing slashes while port and
 * path stay; anything lacking an http or https scheme with a host fails with one fixed hint.
 */
package de.norlalia.turnier.admin.network

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ServerUrlTest {

    @Test
    fun `accepted address is trimmed and loses its trailing slashes`() {
        assertEquals("https://turnier.example.de", validateBaseUrl("  https://turnier.example.de/  ").getOrThrow())
        assertEquals("http://turnier.example.de:8080/liga", validateBaseUrl("http://turnier.example.de:8080/liga//").getOrThrow())
    }

    @Test
    fun `address without scheme or garbage is refused with a hint`() {
        // Covers a missing scheme, a wrong scheme, a scheme without host, a bare word and empty
        // input; each input is passed as assertion message so a failure names its case.
        listOf("turnier.example.de", "ftp://turnier.example.de", "https://", "irgendwas", "").forEach {
            val fehler = validateBaseUrl(it).exceptionOrNull()
            assertTrue(it, fehler is IllegalArgumentException)
            assertEquals(
                "Das ist keine gültige Adresse. Bitte mit http:// oder https:// beginnen, z. B. https://turnier.mein-verein.de",
                fehler!!.message,
            )
        }
    }
}
