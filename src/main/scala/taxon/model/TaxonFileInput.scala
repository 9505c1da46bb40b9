/*
 * Turns one parsed taxa CSV line into a daeau Taxon.
 */
package taxon.model

import fr.aquasys.daeau.referentials.taxon.model.Taxon
import org.joda.time.DateTime

/** One line of a taxa CSV file, its columns in order. */
case class TaxonFileInput(code: String, latinName: String, status: Option[String], creationDate: Option[DateTime],
                          updateDate: Option[DateTime], author: Option[String], sheetWriter: Option[String],
                          internalComment: Option[String], bibliography: Option[String], comment: Option[String],
                          level: Option[Double], theme: Double, usualName: Option[String], elementOf: Option[String],
                          omnidiaCode: Option[String], taxrefCode: Option[String], sieCode: Option[String],
                          ermsCode: Option[String], itisCode: Option[String])

object TaxonFileInput {
  /**
   * Fills Taxon's leading arguments from the nineteen columns, though not in column order:
   * usualName and elementOf go before theme, and level goes after it. latinName is wrapped in
   * Some. theme is truncated by toInt, so 3.0 becomes 3 and 12.9 becomes 12. Every later Taxon
   * argument is None.
   */
  def toTaxon(input: TaxonFileInput): Taxon = Taxon(input.code, Some(input.latinName), input.status, input.creationDate,
    input.updateDate, input.author, input.sheetWriter, input.internalComment, input.bibliography, input.comment, input.usualName,
    input.elementOf, Some(input.theme.toInt), input.level, input.omnidiaCode, input.taxrefCode, input.sieCode, input.ermsCode,
    input.itisCode, None, None, None, None, None, None, None, None, None, None, None, None, None, None, None, None, None, None, None, None)
}
