// Stand-in for the maker's taxon model.
package fr.aquasys.daeau.referentials.taxon.model

import ai.x.play.json.Encoders.encoder
import ai.x.play.json.Jsonx
import org.joda.time.DateTime
import play.api.libs.json._

case class Taxon(code: String, latinName: Option[String], status: Option[String], creationDate: Option[DateTime],
                 updateDate: Option[DateTime], author: Option[String], sheetWriter: Option[String], internalComment: Option[String],
                 bibliography: Option[String], comment: Option[String], usualName: Option[String], elementOf: Option[String],
                 theme: Option[Int], level: Option[Double], omnidiaCode: Option[String], taxrefCode: Option[String],
                 sieCode: Option[String], ermsCode: Option[String], itisCode: Option[String], wormsCode: Option[String],
                 inpnCode: Option[String], diatomCode: Option[String], invertebrateCode: Option[String], fishCode: Option[String],
                 macrophyteCode: Option[String], algaeCode: Option[String], phytoplanktonCode: Option[String],
                 zooplanktonCode: Option[String], amphibianCode: Option[String], birdCode: Option[String], mammalCode: Option[String],
                 reptileCode: Option[String], bryophyteCode: Option[String], lichenCode: Option[String], fungusCode: Option[String],
                 bacteriaCode: Option[String], otherCode: Option[String], synonymOf: Option[String], referenceCode: Option[String])

object Taxon {
  implicit val dateFormat: Format[DateTime] = Format(JodaReads.DefaultJodaDateTimeReads, JodaWrites.JodaDateTimeNumberWrites)
  implicit val taxonFormat: OFormat[Taxon] = Jsonx.formatCaseClass[Taxon]

  val readCode: Reads[String] = (__ \ "code").read[String]
}
