// Stand-in for the maker's ReglesRotation model.
package fr.aquasys.daeau.referentials.rotationRule.model

import play.api.libs.json._

case class ReglesRotation(id: Int, name: Option[String])

object ReglesRotation {
  implicit val format: OFormat[ReglesRotation] = Json.format[ReglesRotation]
  val idRead: Reads[Int] = (__ \ "id").read[Int]
}
