// Stand-in for the maker's measure unit model.
package fr.aquasys.daeau.referentials.unit.model

import play.api.libs.json._

case class MeasureUnit(code: String, name: Option[String])

object MeasureUnit {
  implicit val format: OFormat[MeasureUnit] = Json.format[MeasureUnit]
}
