// Stub: the files of the stand-in server — schedule, results and help as PDF, the help page and QR images.
package de.norlalia.turnier.stub

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import de.norlalia.turnier.admin.data.StateDto
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts

private val HILFE = listOf(
    "Steuerung: Runden weiterschalten, Anzeigemodus wählen, Text-Overlay zeigen, Zugangscodes vergeben.",
    "Einrichtung: Mannschaften, Spielplan, Bahn-Layout, Kopfdaten, Testmodus und Konfiguration.",
    "Design: Schriften, Farben und Signalton der Anzeige.",
    "Ergebnisse: Scheiben je Schütze erfassen, Streichergebnisse markieren, Ergebnisliste als PDF.",
    "Benutzer: Konten anlegen und ihre Rechte je Funktion (lesen/schreiben) festlegen.",
)

/** Ein einfaches A4-Dokument: Titel, dann Zeile für Zeile, mit Seitenumbruch. */
internal fun pdf(title: String, lines: List<String>): ByteArray = PDDocument().use { doc ->
    val font = PDType1Font(Standard14Fonts.FontName.HELVETICA)
    val bold = PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD)
    // Zeichen außerhalb von WinAnsi kann Helvetica nicht darstellen.
    fun safe(text: String) = text.map { c -> if (runCatching { font.encode(c.toString()) }.isSuccess) c else '?' }.joinToString("")
    var stream: PDPageContentStream? = null
    var y = 0f
    fun line(text: String, f: PDType1Font = font, size: Float = 11f) {
        if (stream == null || y < 50f) {
            stream?.apply { endText(); close() }
            val page = PDPage(PDRectangle.A4).also { doc.addPage(it) }
            y = page.mediaBox.height - 50f
            stream = PDPageContentStream(doc, page).apply { beginText(); newLineAtOffset(50f, y) }
        }
        stream!!.apply { setFont(f, size); showText(safe(text)); newLineAtOffset(0f, -(size + 5f)) }
        y -= size + 5f
    }
    line(title, bold, 16f)
    lines.forEach { line(it) }
    stream!!.apply { endText(); close() }
    ByteArrayOutputStream().also { doc.save(it) }.toByteArray()
}

internal fun spielplanPdf(s: StateDto) = pdf(
    "Spielplan – ${s.tournamentName}",
    if (!s.scheduleReady) listOf("Es ist noch kein Spielplan erstellt.")
    else s.rounds.flatMap { round ->
        listOf("", "Runde ${round.number}") + round.pairs.flatMap { it.lanes }.map { lane ->
            if (lane.free) "    Bahn ${lane.lane}: frei" else "    Bahn ${lane.lane}: ${lane.playerName} (${lane.teamName})"
        }
    },
)

internal fun ergebnissePdf(s: StateDto) = pdf(
    "Ergebnisse – ${s.tournamentName}",
    s.results.sortedBy { it.place }.flatMap { team ->
        listOf("", "${team.place}. ${team.name}: ${team.total} Ringe, ${team.tens} Zehner, ${team.scoredCount} gewertet") +
            team.shooters.map { sh ->
                val discs = sh.discs.joinToString(" ") { it?.toString() ?: "–" }
                val mark = if (sh.struck) " (gestrichen)" else ""
                "    ${sh.number}. ${sh.name}: ${sh.rings ?: "–"}  [$discs]$mark"
            }
    },
)

internal fun hilfePdf() = pdf("Hilfe zur Turnier-Verwaltung", HILFE)

internal fun hilfeHtml() =
    "<html><head><meta charset=\"utf-8\"><title>Hilfe</title></head><body><h1>Hilfe zur Turnier-Verwaltung</h1><ul>" +
        HILFE.joinToString("") { "<li>$it</li>" } + "</ul></body></html>"

/** QR-Code von [text] als PNG, [size] Pixel breit und hoch. */
internal fun qrPng(text: String, size: Int): ByteArray {
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
    val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
    for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
        image.setRGB(x, y, if (matrix[x, y]) 0x000000 else 0xffffff)
    }
    return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}
