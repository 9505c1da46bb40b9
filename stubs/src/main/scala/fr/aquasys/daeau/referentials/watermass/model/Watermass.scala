// Stand-in for the maker's Watermass model.
package fr.aquasys.daeau.referentials.watermass.model

import play.api.libs.json._

case class Watermass(code: String, name: Option[String])

object Watermass {
  implicit val format: OFormat[Watermass] = Json.format[Watermass]
}
