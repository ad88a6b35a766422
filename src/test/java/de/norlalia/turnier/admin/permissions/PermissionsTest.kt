/*
 * Checks how sets of authority strings turn into permissions: view and edit rights per Feature,
 * admin access, the dynamic-user flag, which Menu entries open, the start destination, and each
 * Feature's API key and authority names. Every case builds its Permissions from plain strings
 * through perms, so no server or session is needed.
 */
package de.norlalia.turnier.admin.permissions

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PermissionsTest {

    /**
     * Duplicate strings collapse in the set, and calling it with no argument gives an empty set.
     */
    private fun perms(vararg authorities: String) = Permissions(authorities = authorities.toSet())

    @Test
    fun `view and edit follow admin role, read and write authorities`() {
        val admin = perms("ROLE_ADMIN")
        // ROLE_ADMIN alone is expected to grant view and edit on every Feature, without any PERM_
        // entry.
        Feature.entries.forEach {
            assertTrue(admin.canView(it))
            assertTrue(admin.canEdit(it))
        }
        // A READ authority only allows viewing, while the WRITE authority below is expected to
        // imply viewing as well.
        val lesen = perms("PERM_KOPFDATEN_READ")
        assertTrue(lesen.canView(Feature.KOPFDATEN))
        assertFalse(lesen.canEdit(Feature.KOPFDATEN))
        val schreiben = perms("PERM_KOPFDATEN_WRITE")
        assertTrue(schreiben.canView(Feature.KOPFDATEN))
        assertTrue(schreiben.canEdit(Feature.KOPFDATEN))
        // Rechte gelten nur für ihr eigenes Feature.
        assertFalse(schreiben.canView(Feature.BAHN_LAYOUT))
        // ROLE_DISPLAY is expected to carry no feature rights at all.
        assertFalse(perms("ROLE_DISPLAY").canView(Feature.KOPFDATEN))
    }

    @Test
    fun `admin access and dynamic user come from the static roles`() {
        assertTrue(perms("ROLE_ADMIN").hasAdminAccess())
        // PERM_ANY_READ alone is enough for admin access, even without a feature-specific
        // authority.
        assertTrue(perms("PERM_ANY_READ").hasAdminAccess())
        assertFalse(perms("ROLE_DISPLAY").hasAdminAccess())
        assertFalse(Permissions.EMPTY.hasAdminAccess())

        // The dynamic-user flag is expected for no authorities and for PERM_ entries, but not once
        // ROLE_ADMIN or ROLE_DISPLAY is present.
        assertTrue(Permissions.EMPTY.isDynamicUser())
        assertTrue(perms("PERM_ANY_READ", "PERM_SOUND_READ").isDynamicUser())
        assertFalse(perms("ROLE_ADMIN").isDynamicUser())
        assertFalse(perms("ROLE_DISPLAY").isDynamicUser())
    }

    @Test
    fun `each feature opens its own menu, MANNSCHAFTEN_SPIELPLAN also SPIELPLAN`() {
        // Each feature is tried alone with its read authority against every menu, so a wrong extra
        // menu fails as well as a missing one.
        Feature.entries.forEach { feature ->
            val p = perms(feature.readAuthority)
            Menu.entries.forEach { menu ->
                val erwartet = menu == feature.menu ||
                    (feature == Feature.MANNSCHAFTEN_SPIELPLAN && menu == Menu.SPIELPLAN)
                // The message names the feature and menu pair, so a failure shows which
                // combination broke.
                assertEquals("$feature -> $menu", erwartet, p.canAccess(menu))
            }
        }
        Menu.entries.forEach {
            assertTrue(perms("ROLE_ADMIN").canAccess(it))
            assertFalse(Permissions.EMPTY.canAccess(it))
        }
    }

    @Test
    fun `first destination follows the menu order and never picks SPIELPLAN`() {
        assertEquals(Menu.STEUERUNG, perms("ROLE_ADMIN").firstAllowedDestination())
        // ERGEBNISSE_READ alone gives ERGEBNISSE (see below), and adding QR_CODES moves the result
        // to STEUERUNG, so STEUERUNG is expected to rank first.
        assertEquals(
            Menu.STEUERUNG,
            perms("PERM_ERGEBNISSE_READ", "PERM_QR_CODES_READ").firstAllowedDestination(),
        )
        assertEquals(
            Menu.EINRICHTUNG,
            perms("PERM_ERGEBNISSE_READ", "PERM_SOUND_READ", "PERM_TURNIERE_WRITE").firstAllowedDestination(),
        )
        // MANNSCHAFTEN_SPIELPLAN also opens SPIELPLAN, yet the result is EINRICHTUNG because
        // SPIELPLAN is never picked.
        assertEquals(Menu.EINRICHTUNG, perms("PERM_MANNSCHAFTEN_SPIELPLAN_READ").firstAllowedDestination())
        // SOUND_WRITE opens DESIGN, which is expected to come before ERGEBNISSE in the order.
        assertEquals(Menu.DESIGN, perms("PERM_ERGEBNISSE_READ", "PERM_SOUND_WRITE").firstAllowedDestination())
        assertEquals(Menu.ERGEBNISSE, perms("PERM_ERGEBNISSE_READ").firstAllowedDestination())
        // ROLE_DISPLAY opens no menu, so there is no destination.
        assertNull(perms("ROLE_DISPLAY").firstAllowedDestination())
    }

    @Test
    fun `api keys and authority names match the server`() {
        // Round trip: every apiKey must map back to its own Feature.
        Feature.entries.forEach { assertEquals(it, Feature.fromApiKey(it.apiKey)) }
        // Keys use lower case with hyphens, so the enum name itself is not accepted.
        assertEquals(Feature.QR_CODES, Feature.fromApiKey("qr-codes"))
        assertNull(Feature.fromApiKey("QR_CODES"))
        assertNull(Feature.fromApiKey("unbekannt"))
        // Authority names are PERM_ plus the enum name, underscores kept, plus _READ or _WRITE.
        assertEquals("PERM_QR_CODES_READ", Feature.QR_CODES.readAuthority)
        assertEquals("PERM_MANNSCHAFTEN_SPIELPLAN_WRITE", Feature.MANNSCHAFTEN_SPIELPLAN.writeAuthority)
    }
}
