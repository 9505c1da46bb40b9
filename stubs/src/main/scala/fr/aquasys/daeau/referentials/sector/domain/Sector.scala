// Stand-in for the maker's Sector model.
package fr.aquasys.daeau.referentials.sector.domain

import play.api.libs.json._

case class Sector(id: Int, name: Option[String])

object Sector {
  implicit val format: OFormat[Sector] = Json.format[Sector]
}
