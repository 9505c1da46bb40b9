// Stand-in for the maker's Fraction model.
package fr.aquasys.daeau.referentials.fraction.model

import play.api.libs.json._

case class Fraction(code: String, name: Option[String])

object Fraction {
  implicit val format: OFormat[Fraction] = Json.format[Fraction]
}
