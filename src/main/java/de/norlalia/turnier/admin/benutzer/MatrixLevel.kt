/*
 * Defines three access levels, declared from no access through read to write.
 */
package de.norlalia.turnier.admin.benutzer

enum class MatrixLevel { NONE, READ, WRITE }
