// Stand-in for the maker's Usage model.
package fr.aquasys.daeau.referentials.agri.model

import play.api.libs.json._

case class Usage(id: Int, name: Option[String])

object Usage {
  implicit val accessibilitesWrites: OFormat[Usage] = Json.format[Usage]
}
