// Stand-in for the maker's Country model.
package fr.aquasys.daeau.referentials.country.model

import play.api.libs.json._

case class Country(code: String, name: Option[String])

object Country {
  implicit val format: OFormat[Country] = Json.format[Country]
}
