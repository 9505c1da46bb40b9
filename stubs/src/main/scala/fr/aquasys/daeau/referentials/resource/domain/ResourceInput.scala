// Stand-in for the maker's ResourceInput model.
package fr.aquasys.daeau.referentials.resource.domain

import play.api.libs.json._

case class ResourceInput(name: Option[String], user: String, module: String)

object ResourceInput {
  implicit val resourceInputWrites: OFormat[ResourceInput] = Json.format[ResourceInput]
}
