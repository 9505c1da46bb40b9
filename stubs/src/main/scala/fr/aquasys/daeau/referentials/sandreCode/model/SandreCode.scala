// Stand-in for the maker's SandreCode model.
package fr.aquasys.daeau.referentials.sandreCode.model

import play.api.libs.json._

case class SandreCode(field: String, code: String, name: Option[String])

object SandreCode {
  implicit val format: OFormat[SandreCode] = Json.format[SandreCode]
}
