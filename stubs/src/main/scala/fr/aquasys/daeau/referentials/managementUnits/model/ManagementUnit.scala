// Stand-in for the maker's ManagementUnit model.
package fr.aquasys.daeau.referentials.managementUnits.model

import play.api.libs.json._

case class ManagementUnit(id: Int, name: Option[String])

object ManagementUnit {
  implicit val managementUnitFormat: OFormat[ManagementUnit] = Json.format[ManagementUnit]
}
