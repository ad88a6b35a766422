/*
 * Defines two built-in lane layouts and collects them in a list. Each layout's source text states
 * a name, a mode and its lane groupings.
 */
package de.norlalia.turnier.admin.einrichtung

object LayoutTemplates {
    /**
     * This value differs from both template ids in all.
     */
    const val CUSTOM_ID = "custom"

    /**
     * trimIndent strips the shared indentation, and the appended "\n" makes the source end with a
     * newline.
     */
    val ROTATING_4 = LayoutTemplate(
        id = "4-bahnen-rotierend",
        name = "4 Bahnen (rotierend)",
        source = """
            # 4 Bahnen, rotierend (Standard-Turnierform)
            name: 4 Bahnen (rotierend)
            mode: rotating-pairs
            lanes: pair(1,2), pair(3,4)
        """.trimIndent() + "\n",
    )

    val FIXED_6 = LayoutTemplate(
        id = "6-bahnen-fest",
        name = "6 Bahnen (fest)",
        source = """
            # 6 Bahnen, feste Zuordnung je Mannschaft (Los einmalig zu Turnierbeginn)
            name: 6 Bahnen (fest)
            mode: fixed-per-team
            lanes: lane(1), lane(2), lane(3), lane(4), lane(5), lane(6)
        """.trimIndent() + "\n",
    )

    /**
     * Lists the rotating layout first, then the fixed one.
     */
    val all = listOf(ROTATING_4, FIXED_6)
}
