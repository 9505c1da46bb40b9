// Stand-in for the maker's Watershed model.
package fr.aquasys.daeau.referentials.watershed.model

import play.api.libs.json._

case class Watershed(code: String, name: Option[String])

object Watershed {
  implicit val format: OFormat[Watershed] = Json.format[Watershed]
}
