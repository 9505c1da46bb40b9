// Stand-in for the maker's CultureInput model.
package fr.aquasys.daeau.referentials.cultures.model.input

import play.api.libs.json._

case class CultureInput(name: Option[String], idFamily: Option[Int])

object CultureInput {
  implicit val format: OFormat[CultureInput] = Json.format[CultureInput]
}
