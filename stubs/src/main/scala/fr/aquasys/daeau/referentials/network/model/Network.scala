// Stand-in for the maker's Network model.
package fr.aquasys.daeau.referentials.network.model

import play.api.libs.json._

case class Network(code: String, name: Option[String])

object Network {
  implicit val format: OFormat[Network] = Json.format[Network]
}
