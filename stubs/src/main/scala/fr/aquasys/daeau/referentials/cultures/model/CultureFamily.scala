// Stand-in for the maker's CultureFamily model.
package fr.aquasys.daeau.referentials.cultures.model

import play.api.libs.json._

case class CultureFamily(id: Int, name: Option[String])

object CultureFamily {
  implicit val format: OFormat[CultureFamily] = Json.format[CultureFamily]
}
