// Stand-in for the maker's Zones model.
package fr.aquasys.daeau.referentials.zone.model

import play.api.libs.json._

case class Zones(id: Int, name: Option[String])

object Zones {
  implicit val format: OFormat[Zones] = Json.format[Zones]
  val idRead: Reads[Int] = (__ \ "id").read[Int]
  val idsRead: Reads[Option[Seq[Int]]] = (__ \ "ids").readNullable[Seq[Int]]
  val seqIdRead: Reads[Seq[Int]] = Reads.seq[Int]
}
