// Stand-in for the maker's Parameter model.
package fr.aquasys.daeau.referentials.parameter.model

import play.api.libs.json._

case class Parameter(code: String, name: Option[String])

object Parameter {
  implicit val format: OFormat[Parameter] = Json.format[Parameter]
}
