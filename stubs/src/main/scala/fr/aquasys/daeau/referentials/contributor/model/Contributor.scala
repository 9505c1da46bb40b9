// Stand-in for the maker's Contributor model.
package fr.aquasys.daeau.referentials.contributor.model

import play.api.libs.json._

case class Contributor(code: String, name: Option[String])

object Contributor {
  implicit val format: OFormat[Contributor] = Json.format[Contributor]
}
