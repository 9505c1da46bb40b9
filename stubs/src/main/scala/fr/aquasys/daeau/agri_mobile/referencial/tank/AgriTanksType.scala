// Stand-in for the maker's AgriTanksType model.
package fr.aquasys.daeau.agri_mobile.referencial.tank

import play.api.libs.json._

case class AgriTanksType(id: Int, name: Option[String])

object AgriTanksType {
  implicit val accessibilitesWrites: OFormat[AgriTanksType] = Json.format[AgriTanksType]
}
