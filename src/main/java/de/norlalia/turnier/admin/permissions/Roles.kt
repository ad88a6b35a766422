/*
 * Authority names that Permissions checks for the fixed admin and display roles.
 */
package de.norlalia.turnier.admin.permissions

internal const val ROLE_ADMIN = "ROLE_ADMIN"

internal const val ROLE_DISPLAY = "ROLE_DISPLAY"
