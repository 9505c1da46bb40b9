// Stand-in for the maker's Indicateurs model.
package fr.aquasys.daeau.referentials.indicator.model

import play.api.libs.json._

case class Indicateurs(id: Int, name: Option[String])

object Indicateurs {
  implicit val format: OFormat[Indicateurs] = Json.format[Indicateurs]
  val idRead: Reads[Int] = (__ \ "id").read[Int]
  val seqIdRead: Reads[Seq[Int]] = Reads.seq[Int]
}
