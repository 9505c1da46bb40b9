// Stand-in for the maker's ManagementUnitRestriction model.
package fr.aquasys.daeau.referentials.managementUnits.model

import play.api.libs.json._

case class ManagementUnitRestriction(id: Int, managementUnit: Int, restriction: Option[String])

object ManagementUnitRestriction {
  implicit val managementUnitFormat: OFormat[ManagementUnitRestriction] = Json.format[ManagementUnitRestriction]
}
