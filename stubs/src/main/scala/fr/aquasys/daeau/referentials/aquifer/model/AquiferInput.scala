// Stand-in for the maker's AquiferInput model.
package fr.aquasys.daeau.referentials.aquifer.model

import play.api.libs.json._

case class AquiferInput(name: Option[String])

object AquiferInput {
  implicit val format: OFormat[AquiferInput] = Json.format[AquiferInput]
  def readAquifer(): Reads[AquiferInput] = format
  def readUpdateAquifer(): Reads[Aquifer] = Aquifer.format
}
