// Stand-in for the maker's CultureRPG model.
package fr.aquasys.daeau.referentials.cultures.model

import play.api.libs.json._

case class CultureRPG(code: String, name: Option[String])

object CultureRPG {
  implicit val format: OFormat[CultureRPG] = Json.format[CultureRPG]
}
