// Stand-in for the maker's Culture model.
package fr.aquasys.daeau.referentials.cultures.model

import play.api.libs.json._

case class Culture(id: Int, name: Option[String], idFamily: Option[Int])

object Culture {
  implicit val format: OFormat[Culture] = Json.format[Culture]
  val idsRead: Reads[Option[Seq[Int]]] = (__ \ "ids").readNullable[Seq[Int]]
}
