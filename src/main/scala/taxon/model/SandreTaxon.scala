/*
 * Reads a JSON array of SANDRE AppelTaxon entries into SandreTaxon values. The parent, the theme
 * and the taxonomic level each sit in their own nested object.
 */
package taxon.model

import play.api.libs.json.{Json, Reads}

/**
 * The parent's code may be missing, even when the parent object is present.
 */
case class SandreTaxonParent(CdAppelTaxon: Option[Int])

/**
 * Unlike the other nested codes, the theme code must be present whenever the theme object is.
 */
case class SandreTaxonTheme(CdThemeTaxon: Int)

case class SandreTaxonLevel(AbTax: Option[Int])

/** One AppelTaxon of a SANDRE taxa file, as org.json turns it into JSON. */
case class SandreTaxon(CdAppelTaxon: Int, NomLatinAppelTaxon: Option[String], StAppelTaxon: Option[String],
                       DateCreationAppelTaxon: Option[String], DateMajAppelTaxon: Option[String], AuteurAppelTaxon: Option[String],
                       RedacteurFicheAppelTaxon: Option[String], RefBiblioAppelTaxon: Option[String], ComAppelTaxon: Option[String],
                       AppelTaxonParent: Option[SandreTaxonParent], ThemeTaxonAppel: Option[SandreTaxonTheme],
                       NiveauTaxonomique: Option[SandreTaxonLevel])

object SandreTaxon {
  implicit val parentReads: Reads[SandreTaxonParent] = Json.reads[SandreTaxonParent]
  implicit val themeReads: Reads[SandreTaxonTheme] = Json.reads[SandreTaxonTheme]
  implicit val levelReads: Reads[SandreTaxonLevel] = Json.reads[SandreTaxonLevel]
  /**
   * Fails the whole array if any entry lacks an integer CdAppelTaxon. The nested readers come from
   * the implicits above.
   */
  val read: Reads[Seq[SandreTaxon]] = Reads.seq(Json.reads[SandreTaxon])
}
