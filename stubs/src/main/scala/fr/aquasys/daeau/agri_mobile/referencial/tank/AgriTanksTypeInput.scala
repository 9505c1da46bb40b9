// Stand-in for the maker's AgriTanksTypeInput model.
package fr.aquasys.daeau.agri_mobile.referencial.tank

import play.api.libs.json._

case class AgriTanksTypeInput(name: Option[String])

object AgriTanksTypeInput {
  implicit val accessibilitesWrites: OFormat[AgriTanksTypeInput] = Json.format[AgriTanksTypeInput]
}
